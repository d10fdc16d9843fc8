/*
 * Walks a direct-mail head through its lifecycle over the zhiyou head endpoints. A member is
 * promoted, listed, read, edited, exported and disabled, and promotion is repeated after
 * disabling. row() reads the first list entry for a head id so that each step can check the stored
 * state. The third test seeds a zhiyou review row carrying company and online ids, so promotion
 * yields the operator type; it then flips the isOpen switch both ways.
 */
package com.teldenor.manager.controller.community.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class ZhiyouHeadControllerTest extends MembersTestBase {

    private static final String URL = "/manager/zhiyou/member/head/";

    /**
     * Takes the first entry of the list filtered by head id with memberType 100, and fails if the
     * list is empty.
     */
    private JSONObject row(String memberId) throws Exception {
        return data(postJson(URL + "list", "{\"headId\":\"" + memberId + "\",\"memberType\":100}")).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void aMemberWithoutOnlineRoleBecomesADirectMailHeadIsEditedAndDisabled() throws Exception {
        String id = "z" + tag;
        member(id, "直" + tag, "131" + tag);
        // No review row exists for this member, and the assertions below show its nickname taken
        // as realName.
        postJson(URL + "memberToHead", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        JSONObject row = row(id);
        assertEquals("直" + tag, row.getString("realName"));
        assertEquals("超级会员", row.getString("memberType"));
        assertEquals("正常", row.getString("statusText"));
        postJson(URL + "list", "{\"headId\":\"" + id + "\",\"memberType\":0}").andExpect(jsonPath("$.data.totalCount").value(1));

        // A customer whose fake_head_id is this head makes info report memberCount 1.
        jdbcTemplate.update("INSERT INTO community.u_user_member_customer (member_id, fake_head_id, is_delete) VALUES (?, ?, 0)", "c" + tag, id);
        postJson(URL + "info", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.data.memberCount").value(1))
                .andExpect(jsonPath("$.data.base.mobile").value("131" + tag));

        postJson(URL + "edit", "{\"memberId\":\"" + id + "\",\"weixin\":\"wx" + tag + "\"}").andExpect(jsonPath("$.status").value(200));
        assertEquals("wx" + tag, row(id).getString("weixin"));
        // The newest modify log entry records the weixin change from empty to the new value.
        String diff = data(postJson(URL + "modifyLog", "{\"memberId\":\"" + id + "\",\"currentPage\":1,\"pageSize\":5}"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("diff");
        assertTrue(diff, diff.contains("微信号【由无改为wx" + tag + "】"));

        assertEquals(1, exportedRows(postJson(URL + "export", "{\"headId\":\"" + id + "\"}")));
        postJson(URL + "disable", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        assertEquals("已取消", row(id).getString("statusText"));
    }

    @Test
    public void aDisabledDirectMailHeadIsPromotedAgainIntoItsOwnRow() throws Exception {
        String id = "za" + tag;
        member(id, "再" + tag, "133" + tag);
        postJson(URL + "memberToHead", "{\"memberId\":\"" + id + "\"}");
        postJson(URL + "disable", "{\"memberId\":\"" + id + "\"}");
        // A second promotion of the disabled head succeeds, and its status reads normal again.
        postJson(URL + "memberToHead", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "info", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200))
                .andExpect(jsonPath("$.data.base.mobile").value("133" + tag));
        assertEquals("正常", row(id).getString("statusText"));
    }

    @Test
    public void anOperatorWithAnOnlineRoleIsAddedWithCompanyAndTheSwitchIsStored() throws Exception {
        String id = "zo" + tag;
        long online = System.nanoTime();
        member(id, "运营" + tag, "132" + tag);
        jdbcTemplate.update("INSERT INTO community.u_hsrj_company (id, name) VALUES (?, ?)", online, "中心" + tag);
        // The review's hsrj_user_id and operator_long_id both use the company id. Its mobile
        // becomes the operatorTel shown after promotion.
        review("u_user_member_head_review_zhiyou", id, "运营", ", mobile, hsrj_user_id, operator_long_id, company_name",
                "132" + tag, online, online, "中心" + tag);
        postJson(URL + "memberToHead", "{\"memberId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "list", "{\"headId\":\"" + id + "\",\"memberType\":1,\"companyName\":\"中心" + tag + "\"}")
                .andExpect(jsonPath("$.data.list[0].memberType").value("运营商"))
                .andExpect(jsonPath("$.data.list[0].operatorTel").value("132" + tag));

        // The switch is not tied to a head. The test sets it, then ends by setting it back to 0
        // and reading false.
        postJson(URL + "setIsOpen", "{\"id\":1}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "isOpen", "{}").andExpect(jsonPath("$.data").value(true));
        postJson(URL + "setIsOpen", "{\"id\":0}");
        postJson(URL + "isOpen", "{}").andExpect(jsonPath("$.data").value(false));
    }
}
