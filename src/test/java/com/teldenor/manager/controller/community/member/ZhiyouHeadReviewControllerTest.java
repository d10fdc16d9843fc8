/*
 * Checks the zhiyou head review endpoints. A pending review row built by review() is found by
 * name, contact and status, then read, approved into a direct-mail head and exported; a second
 * approval is refused. Contact search is shown to match a fragment of the mobile. The import test
 * uploads a sheet built by xlsx(), then sends bytes that are not a sheet, expecting the request to
 * throw and the imported companies to remain.
 */
package com.teldenor.manager.controller.community.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class ZhiyouHeadReviewControllerTest extends MembersTestBase {

    private static final String URL = "/manager/zhiyou/member/reviewHead/";

    @Test
    public void aReviewIsListedReadAndPassedOnceIntoADirectMailHead() throws Exception {
        String id = "zr" + tag;
        long no = member(id, "昵" + tag, "137" + tag);
        // The review contact 136 differs from the registered mobile 137, so the list shows the two
        // sources apart.
        long review = review("u_user_member_head_review_zhiyou", id, "邮" + tag, ", mobile, hsrj_user_id, operator_long_id, company_name",
                "136" + tag, 5L, 6L, "中心");
        String name = "\"realName\":\"邮" + tag + "\"";
        // memberNo in the row equals the number member() returned for the base row.
        postJson(URL + "list", "{" + name + ",\"contact\":\"136" + tag + "\",\"memberType\":0,\"auditStatus\":100}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].memberNo").value(no))
                .andExpect(jsonPath("$.data.list[0].type").value("超级会员"))
                .andExpect(jsonPath("$.data.list[0].registerMobile").value("137" + tag));
        postJson(URL + "info", "{\"id\":" + review + "}").andExpect(jsonPath("$.data.auditStatusText").value("待审核"))
                .andExpect(jsonPath("$.data.registerMobile").value("137" + tag));

        // auditStatus 1 approves the review and carries the head fields that end up on the
        // direct-mail head.
        String audit = "{\"auditStatus\":1,\"auditView\":\"好\",\"head\":{\"id\":" + review + ",\"memberId\":\"" + id + "\",\"realName\":\"邮" + tag + "\",\"weixin\":\"wx\"}}";
        postJson(URL + "audit", audit).andExpect(jsonPath("$.status").value(200));
        postJson("/manager/zhiyou/member/head/list", "{\"headId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.list[0].realName").value("邮" + tag))
                .andExpect(jsonPath("$.data.list[0].weixin").value("wx"));
        // The same audit sent again is refused with a message, and the head table still holds one
        // row for the member.
        postJson(URL + "audit", audit).andExpect(jsonPath("$.msg").value("审核无效，该团长已审核"));
        assertEquals(1, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.u_user_member_head_zhiyou WHERE member_id = ?",
                Integer.class, id));

        // Filtered to auditStatus 1, the export now holds only the approved review.
        assertEquals(1, exportedRows(postJson(URL + "export", "{" + name + ",\"auditStatus\":1}")));
        postJson(URL + "list", "{\"realName\":\"无" + tag + "\",\"currentPage\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.data.totalCount").value(0)).andExpect(jsonPath("$.data.list.length()").value(0));
    }

    @Test
    public void aPartOfTheContactFindsTheReview() throws Exception {
        String id = "zp" + tag;
        member(id, "昵" + tag, "135" + tag);
        // The stored contact is 1373 plus the suffix. Searching for 373 plus the suffix, which
        // drops the first digit, still finds it.
        review("u_user_member_head_review_zhiyou", id, "邮" + tag, ", mobile", "1373" + tag);
        postJson(URL + "list", "{\"contact\":\"373" + tag + "\",\"auditStatus\":100}").andExpect(jsonPath("$.data.totalCount").value(1));
    }

    @Test
    public void companiesAreReplacedByTheImportAndAnUnreadableFileKeepsThem() throws Exception {
        mockMvc.perform(fileUpload(URL + "doImportCompany").file(xlsx(new Object[]{"运营中心ID", "运营中心名称"},
                new Object[]{1, "一中心" + tag}, new Object[]{2, "二中心" + tag})).header("token", token()))
                .andExpect(jsonPath("$.status").value(200));
        try {
            // fail() raises an AssertionError, which the IOException catch does not swallow.
            mockMvc.perform(fileUpload(URL + "doImportCompany").file(new MockMultipartFile("file", "x.xlsx", null, "not a sheet".getBytes()))
                    .header("token", token()));
            fail("an unreadable sheet must throw");
        } catch (java.io.IOException e) {
            // The two companies from the first import survive the failed one.
            assertEquals(2, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.u_hsrj_company WHERE name LIKE ?",
                    Integer.class, "%中心" + tag));
        }
    }
}
