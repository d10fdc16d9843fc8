/*
 * Tests the head endpoints on members made through MembersTestBase helpers. A member is first
 * promoted through the info controller's memberToHead, then the head is listed, read, edited,
 * stopped, resumed, checked for open orders and disabled. Further tests cover the paging rules,
 * the bind history, a recommender change by spreadsheet upload, the geo data repair, export and
 * notice settings. tag keeps each test's rows apart, and the base mobile (138…) differs from the
 * head mobile (139…), so replies show which one they carry.
 */
package com.teldenor.manager.controller.community.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class HeadControllerTest extends MembersTestBase {

    private static final String URL = "/manager/community/member/head/";

    /**
     * Makes a plain member, then promotes it with isVirtual 1 and adcode 42; answers the member
     * id, which the head endpoints take as their key.
     */
    private String head(String memberId, String realName) throws Exception {
        member(memberId, "昵称" + tag, "138" + tag);
        postJson("/manager/community/member/info/memberToHead", "{\"memberId\":\"" + memberId + "\",\"realName\":\"" + realName
                + "\",\"mobile\":\"139" + tag + "\",\"community\":\"小区" + tag + "\",\"isVirtual\":1,\"adcode\":42}")
                .andExpect(jsonPath("$.status").value(200));
        return memberId;
    }

    /**
     * Counts the member's rows in uc_tag_user, which promotion adds and disabling removes once the
     * tag row exists.
     */
    private int tagged(String memberId) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.uc_tag_user WHERE user_id = ?", Integer.class, memberId);
    }

    /**
     * Posts the given fields wrapped in braces and answers the reply's data object, holding list,
     * totalCount and pageSize.
     */
    private JSONObject list(String filter) throws Exception {
        return data(postJson(URL + "list", "{" + filter + "}")).getJSONObject("data");
    }

    @Test
    public void aHeadIsListedEditedStoppedResumedAndDisabled() throws Exception {
        // INSERT IGNORE keeps a single tag row across tests; the count of 1 below depends on it
        // being there.
        jdbcTemplate.update("INSERT IGNORE INTO community.uc_tag (id, tag_title, app_id) VALUES ('members-head-tag', '团长', 'manager')");
        String id = head("h" + tag, "张" + tag);
        assertEquals(1, tagged(id));
        // Binding one member to the head makes memberCount 1 in both the list and info.
        bind("c" + tag, id);
        JSONObject row = list("\"memberId\":\"" + id + "\"").getJSONArray("list").getJSONObject(0);
        assertEquals("张" + tag, row.getString("realName"));
        assertEquals(1, row.getIntValue("memberCount"));

        // info carries the head row and the base member; the mobile checked is the base one (138),
        // not the head's (139).
        postJson(URL + "info", "{\"memberId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.head.realName").value("张" + tag))
                .andExpect(jsonPath("$.data.base.mobile").value("138" + tag))
                .andExpect(jsonPath("$.data.memberCount").value(1));

        // adcode 0 in an edit leaves the stored adcode at 42, as the query below checks.
        postJson(URL + "edit", "{\"memberId\":\"" + id + "\",\"realName\":\"李" + tag + "\",\"adcode\":0}")
                .andExpect(jsonPath("$.status").value(200));
        assertEquals("李" + tag, list("\"realName\":\"李" + tag + "\"").getJSONArray("list").getJSONObject(0).getString("realName"));
        assertEquals("42", jdbcTemplate.queryForObject("SELECT adcode FROM community.u_user_member_head WHERE member_id = ?", String.class, id));
        // The first modify log entry's diff names the old and the new real name.
        String diff = data(postJson(URL + "modifyLog", "{\"memberId\":\"" + id + "\"}")).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("diff");
        assertTrue(diff, diff.contains("姓名【由张" + tag + "改为李" + tag + "】"));

        // stop sets status 1 and resume sets it back to 0, each checked through the list's status
        // filter.
        postJson(URL + "stop", "{\"memberId\":\"" + id + "\",\"reason\":\"休假\"}").andExpect(jsonPath("$.status").value(200));
        assertEquals(1, list("\"memberId\":\"" + id + "\",\"status\":1").getIntValue("totalCount"));
        postJson(URL + "resume", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        assertEquals(1, list("\"memberId\":\"" + id + "\",\"status\":0").getIntValue("totalCount"));

        // The reply turns from false to true once an order with status 1 led by this head exists.
        postJson(URL + "hasNoFinishOrder", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.data").value(false));
        jdbcTemplate.update("INSERT INTO community.fw_order (id, leader_id, order_status, order_type) VALUES (?, ?, 1, 1)",
                "o" + tag, id);
        postJson(URL + "hasNoFinishOrder", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.data").value(true));

        // A disabled head drops out of the list and loses its tag row.
        postJson(URL + "disable", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        assertEquals(0, list("\"memberId\":\"" + id + "\"").getIntValue("totalCount"));
        assertEquals(0, tagged(id));
        // 再取消一次：失败原样返回
        postJson(URL + "disable", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(500));
    }

    @Test
    public void pagingNeedsBothPageAndSizeAndStatus100MeansAll() throws Exception {
        // Both heads share a real name so one filter finds them; the second is stopped to split
        // the statuses.
        head("p1" + tag, "页" + tag);
        head("p2" + tag, "页" + tag);
        postJson(URL + "stop", "{\"memberId\":\"p2" + tag + "\"}");
        String name = "\"realName\":\"页" + tag + "\",\"mobile\":\"\"";
        // status 100 takes both statuses, and a pageSize without currentPage does not page: both
        // rows come back and pageSize reads 2.
        JSONObject all = list(name + ",\"status\":100,\"pageSize\":1");
        assertEquals(2, all.getJSONArray("list").size());
        assertEquals(2, all.getIntValue("pageSize"));
        // With currentPage 2 and pageSize 1 one row comes back out of 2, so leaving status out
        // here does not drop the stopped head.
        JSONObject page = list(name + ",\"currentPage\":2,\"pageSize\":1");
        assertEquals(1, page.getJSONArray("list").size());
        assertEquals(2, page.getIntValue("totalCount"));
        // status 1 finds only the stopped head.
        assertEquals(1, list(name + ",\"status\":1").getIntValue("totalCount"));
    }

    @Test
    public void bindHistoryNamesTheCommunityHead() throws Exception {
        String id = head("b" + tag, "绑" + tag);
        // The bind history of member c+tag is empty until a log row is put in directly.
        postJson(URL + "bindList", "{\"memberId\":\"c" + tag + "\"}").andExpect(jsonPath("$.data.length()").value(0));
        jdbcTemplate.update("INSERT INTO community.u_user_head_bind_log (member_id, curr_head_id, link, create_date) VALUES (?, ?, '分享', NOW())",
                "c" + tag, id);
        // headName comes from the head's real name and headMobile from its base member's mobile
        // (138), not the head's own 139.
        postJson(URL + "bindList", "{\"memberId\":\"c" + tag + "\"}")
                .andExpect(jsonPath("$.data[0].headName").value("绑" + tag))
                .andExpect(jsonPath("$.data[0].headMobile").value("138" + tag));
    }

    @Test
    public void recommenderFixDataExportAndNoticeSettings() throws Exception {
        String id = head("r" + tag, "荐" + tag);
        // member answers a number, which the sheet carries in the recommender column beside the
        // head's row id.
        long recommender = member("rr" + tag, "推荐人", "137" + tag);
        long headId = jdbcTemplate.queryForObject("SELECT id FROM community.u_user_member_head WHERE member_id = ?", Long.class, id);
        // The upload is a spreadsheet with a header row and one data row; afterwards the list
        // reports the recommender's member id.
        mockMvc.perform(fileUpload(URL + "modifyRecommend").file(xlsx(new Object[]{"团长ID", "更改后推荐人ID"},
                new Object[]{headId, recommender})).header("token", token())).andExpect(jsonPath("$.status").value(200));
        assertEquals("rr" + tag, list("\"memberId\":\"" + id + "\"").getJSONArray("list").getJSONObject(0).getString("recommendId"));

        jdbcTemplate.update("UPDATE community.u_user_member_head SET is_virtual = 0, longitude = 113.3, latitude = 23.1 WHERE id = ?", headId);
        postJson(URL + "fixData", "{}").andExpect(jsonPath("$.status").value(200));
        // Polls up to 50 times, 100 ms apart, about five seconds in all, so the test does not rely
        // on the geo hash being written before fixData replies.
        for (int i = 0; i < 50 && jdbcTemplate.queryForObject("SELECT geo_hash FROM community.u_user_member_head WHERE id = ?", String.class, headId) == null; i++) {
            Thread.sleep(100);
        }
        // Only the prefix of the hash is checked.
        assertTrue(jdbcTemplate.queryForObject("SELECT geo_hash FROM community.u_user_member_head WHERE id = ?", String.class, headId).startsWith("ws0"));

        // exportedRows counts the rows of the export filtered to this head.
        assertEquals(1, exportedRows(postJson(URL + "export", "{\"memberId\":\"" + id + "\"}")));

        // The storeId 99 in the body is not kept: the settings read back carry store 0.
        postJson(URL + "saveNoticeConf", "{\"storeId\":99,\"orderNotice\":1,\"arriveNotice\":0}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "getNoticeConf", "{}").andExpect(jsonPath("$.data.storeId").value(0))
                .andExpect(jsonPath("$.data.orderNotice").value(1)).andExpect(jsonPath("$.data.arriveNotice").value(0));
    }
}
