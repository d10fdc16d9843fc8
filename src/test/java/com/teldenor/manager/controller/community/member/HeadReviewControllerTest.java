/*
 * Tests the head review endpoints: the review configuration with its auto-audit switch, and a
 * pending application that is listed, read and passed into a head, with a second pass refused.
 */
package com.teldenor.manager.controller.community.member;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class HeadReviewControllerTest extends MembersTestBase {

    private static final String URL = "/manager/community/member/reviewHead/";

    @Test
    public void reviewSettingsAndAutoAudit() throws Exception {
        // Removing config row 1 makes get answer 500 with a not-found message; save then creates
        // the row again.
        jdbcTemplate.update("DELETE FROM community.u_user_member_review_config WHERE id = 1");
        postJson(URL + "getReviewConfig", "{}").andExpect(jsonPath("$.status").value(500))
                .andExpect(jsonPath("$.msg").value("直邮团长审核配置不存在"));
        postJson(URL + "saveReviewConfig", "{\"isAutoAudit\":0,\"buyLowerLimit\":3}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "getReviewConfig", "{}").andExpect(jsonPath("$.data.buyLowerLimit").value(3));
        // doAutoAudit with id 1 turns auto audit on and with id 0 off, leaving buyLowerLimit as
        // saved.
        postJson(URL + "doAutoAudit", "{\"id\":1}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "isAutoAudit", "{}").andExpect(jsonPath("$.data").value(true));
        postJson(URL + "getReviewConfig", "{}").andExpect(jsonPath("$.data.isAutoAudit").value(1))
                .andExpect(jsonPath("$.data.buyLowerLimit").value(3));
        postJson(URL + "doAutoAudit", "{\"id\":0}");
        postJson(URL + "isAutoAudit", "{}").andExpect(jsonPath("$.data").value(false));
    }

    @Test
    public void aPendingReviewIsListedReadAndPassedOnceIntoAHead() throws Exception {
        String id = "rv" + tag;
        member(id, "申请人", "135" + tag);
        member("rc" + tag, "推荐", "134" + tag);
        // The recommender is both a member (mobile 134…) and a head with number T1 and head mobile
        // 133.
        jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, head_num, mobile, status, is_delete)"
                + " VALUES (?, '推荐团长', 'T1', '133', 0, 0)", "rc" + tag);
        // district answers the adcode of a district made for this test; the passed head takes it.
        int area = district(1, 1, true);
        // review inserts the application row with recommend and is_virtual columns added, taking
        // the recommender and 0 as their values, and answers its id.
        long review = review("u_user_member_head_review", id, "审" + tag, ", recommend, is_virtual", "rc" + tag, 0);
        String name = "\"realName\":\"审" + tag + "\"";

        // headType 100 with auditStatus 0 finds the pending review; recommendHeadInfo joins the
        // recommender's head name, number and head mobile.
        postJson(URL + "list", "{" + name + ",\"headType\":100,\"auditStatus\":0}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].recommendHeadInfo").value("推荐团长-[T1]-133"))
                .andExpect(jsonPath("$.data.list[0].auditStatusText").value("待审核"));
        // info's recommendInfo uses the recommender's member mobile (134…) instead, and
        // registerMobile is the applicant's.
        postJson(URL + "info", "{\"id\":" + review + "}").andExpect(jsonPath("$.data.registerMobile").value("135" + tag))
                .andExpect(jsonPath("$.data.recommendInfo").value("推荐团长[T1]-134" + tag));

        // The head part reuses the review's id and gives the adcode; auditStatus 1 passes the
        // review.
        String audit = "{\"auditStatus\":1,\"auditView\":\"好\",\"head\":{\"id\":" + review + ",\"memberId\":\"" + id + "\",\"isVirtual\":0,\"adcode\":" + area
                + ",\"realName\":\"审" + tag + "\",\"community\":\"小区\"}}";
        postJson(URL + "audit", audit).andExpect(jsonPath("$.status").value(200));
        // The new head's district and adcode come from the district made above.
        postJson("/manager/community/member/head/info", "{\"memberId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.head.district").value("区" + tag))
                .andExpect(jsonPath("$.data.head.adcode").value(area));
        // The auditor recorded is the test's admin account.
        postJson(URL + "list", "{" + name + ",\"auditStatus\":1}").andExpect(jsonPath("$.data.list[0].auditor").value(MEMBERS_ADMIN));

        // Passing the same review again answers 500, and the head table still holds one row for
        // the member.
        postJson(URL + "audit", audit).andExpect(jsonPath("$.status").value(500)).andExpect(jsonPath("$.msg").value("审核无效，该团长已审核"));
        assertEquals(1, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.u_user_member_head WHERE member_id = ?", Integer.class, id));
        // The export ignores paging: page 3 of size 1 would be empty, yet the one match is
        // exported.
        assertEquals(1, exportedRows(postJson(URL + "export", "{" + name + ",\"currentPage\":3,\"pageSize\":1}")));
    }
}
