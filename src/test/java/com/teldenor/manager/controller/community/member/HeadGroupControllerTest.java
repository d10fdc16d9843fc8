/*
 * Tests head groups on heads put straight into the tables. One test adds a group of two heads,
 * finds it through the group list and the head list, replaces its members and deletes it twice.
 * The other checks that a bad member id leaves no group behind, that a group with no member rows
 * still reads back, and the replies on a deleted group.
 */
package com.teldenor.manager.controller.community.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class HeadGroupControllerTest extends MembersTestBase {

    private static final String URL = "/manager/community/member/headGroup/";

    /**
     * Inserts a base member and a head row directly and answers the head row's id, which the group
     * endpoints take in memberIds in place of the member id.
     */
    private long head(String memberId) {
        member(memberId, "昵称", "136" + tag);
        jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, head_num, status, is_virtual, is_delete)"
                + " VALUES (?, ?, ?, 0, 1, 0)", memberId, "团长" + memberId, "N" + memberId);
        return jdbcTemplate.queryForObject("SELECT id FROM community.u_user_member_head WHERE member_id = ?", Long.class, memberId);
    }

    @Test
    public void aGroupIsAddedListedEditedWithANewMemberSetAndDeleted() throws Exception {
        long a = head("ga" + tag);
        long b = head("gb" + tag);
        // memberIds is a comma-separated string of head row ids.
        postJson(URL + "addGroup", "{\"name\":\"组" + tag + "\",\"description\":\"说明\",\"memberIds\":\"" + a + "," + b + "\"}")
                .andExpect(jsonPath("$.status").value(200));
        JSONObject row = data(postJson(URL + "list", "{\"name\":\"组" + tag + "\"}")).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(2, row.getIntValue("memberCount"));
        long id = row.getLongValue("id");
        // The head list's groupName filter finds both members of the group.
        postJson("/manager/community/member/head/list", "{\"groupName\":\"组" + tag + "\"}").andExpect(jsonPath("$.data.totalCount").value(2));

        // editGroup replaces the member set, so b alone remains.
        postJson(URL + "editGroup", "{\"id\":" + id + ",\"name\":\"组" + tag + "\",\"memberIds\":\"" + b + "\"}")
                .andExpect(jsonPath("$.status").value(200));
        // The heads read back carry the member id and the base member's mobile.
        postJson(URL + "get", "{\"id\":" + id + "}")
                .andExpect(jsonPath("$.data.heads.length()").value(1))
                .andExpect(jsonPath("$.data.heads[0].memberId").value("gb" + tag))
                .andExpect(jsonPath("$.data.heads[0].mobile").value("136" + tag));

        postJson(URL + "delGroup", "{\"id\":" + id + "}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "list", "{\"name\":\"组" + tag + "\"}").andExpect(jsonPath("$.data.totalCount").value(0));
        // Deleting the same group again answers 500.
        postJson(URL + "delGroup", "{\"id\":" + id + "}").andExpect(jsonPath("$.status").value(500));
    }

    @Test
    public void aNonNumericMemberRollsTheAddBackAndAnEmptyGroupReadsBack() throws Exception {
        long a = head("gc" + tag);
        // The non-numeric id makes the controller throw; MockMvc wraps the exception in
        // NestedServletException, whose cause is checked.
        try {
            postJson(URL + "addGroup", "{\"name\":\"错" + tag + "\",\"memberIds\":\"" + a + ",x\"}");
            fail("a non-numeric member id must throw");
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof NumberFormatException);
        }
        // No group with that name is left after the failed add.
        postJson(URL + "list", "{\"name\":\"错" + tag + "\"}").andExpect(jsonPath("$.data.totalCount").value(0));

        postJson(URL + "addGroup", "{\"name\":\"空" + tag + "\",\"memberIds\":\"" + a + "\"}");
        long id = data(postJson(URL + "list", "{\"name\":\"空" + tag + "\"}")).getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("id");
        // Removing the relation rows directly leaves a group with no heads, which get answers with
        // an empty array.
        jdbcTemplate.update("DELETE FROM community.u_user_member_head_group_rel WHERE group_id = ?", id);
        postJson(URL + "get", "{\"id\":" + id + "}").andExpect(jsonPath("$.data.heads.length()").value(0));
        // a removed group is answered, not a server error
        postJson(URL + "delGroup", "{\"id\":" + id + "}");
        // get on a deleted group answers 500 with a failure message.
        postJson(URL + "get", "{\"id\":" + id + "}").andExpect(jsonPath("$.status").value(500)).andExpect(jsonPath("$.msg").value("操作失败"));
    }
}
