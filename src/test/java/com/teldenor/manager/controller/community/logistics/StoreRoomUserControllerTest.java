/*
 * Checks the store-room user endpoints with the LogisticsTestBase user. A user-centre user is
 * linked to a room under their real name, listed, renamed, read, exported and unlinked, and
 * linking an unknown user fails without writing a row. Ids come from n, and the room id is only a
 * number with no room row behind it.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class StoreRoomUserControllerTest extends LogisticsTestBase {

    private static final String URL = "/manager/community/logistics/storeRoomUser/";

    /**
     * The clock in hundredths of a second kept to eight digits, e.g. 12345678, giving room
     * 123456785 and user lsr-u12345678.
     */
    private final long n = System.currentTimeMillis() / 10 % 100_000_000;

    private JSONObject call(String path, Object body) throws Exception {
        return JSON.parseObject(postJson(URL + path, body).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void aRoomUserIsAddedUnderTheirNameListedEditedReadExportedAndDeleted() throws Exception {
        long room = n * 10 + 5;
        // The user row's real_name 保管员 + n is what the link takes as its userName, as the list
        // below shows.
        jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, real_name, app_id) VALUES (?, ?, ?, 'manager')",
                "lsr-u" + n, "lsr-u" + n, "保管员" + n);
        long id = call("add", new JSONObject().fluentPut("storeRoomId", room).fluentPut("userId", "lsr-u" + n)).getLong("data");

        JSONObject page = call("list", new JSONObject().fluentPut("storeRoomId", room)).getJSONObject("data");
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals("保管员" + n, page.getJSONArray("list").getJSONObject(0).getString("userName"));

        // The edit changes only the name kept on the link; the detail reads it back along with the
        // unchanged room.
        call("edit", new JSONObject().fluentPut("storeRoomUserId", id).fluentPut("userName", "新名" + n));
        // detial here takes id as a request parameter, not a JSON body, so the request is built by
        // hand with token().
        JSONObject user = JSON.parseObject(mockMvc.perform(post(URL + "detial").header("token", token()).param("id", "" + id))
                .andReturn().getResponse().getContentAsString()).getJSONObject("data");
        assertEquals("新名" + n, user.getString("userName"));
        assertEquals(room, (long) user.getLong("storeRoomId"));

        String type = postJson(URL + "export", new JSONObject().fluentPut("storeRoomId", room)).andReturn().getResponse().getContentType();
        assertTrue(type.startsWith("application/vnd.ms-excel"));

        call("del", new JSONObject().fluentPut("id", id));
        assertEquals(0, call("list", new JSONObject().fluentPut("storeRoomId", room)).getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void anUnknownUserIsAnsweredWithTheUserCentresFailure() throws Exception {
        // Room 1 with a user id no row has; any status but 200 passes, and the count below shows
        // nothing was linked.
        JSONObject reply = call("add", new JSONObject().fluentPut("storeRoomId", 1).fluentPut("userId", "lsr-nobody-" + n));
        assertNotEquals(200, reply.getIntValue("status"));
        assertEquals(0, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_store_room_user WHERE user_id = ?",
                Integer.class, "lsr-nobody-" + n));
    }
}
