/*
 * Drives the member info endpoints with JSON posts. Members inserted with this test's suffix are
 * listed, filtered by number, read singly and exported. A promotion to head is checked against
 * seeded districts. Each test builds its own rows through the base class helpers, so the
 * assertions rest only on rows that carry its suffix. toHead inserts the member and posts the
 * promotion, then returns the raw response text for the caller to inspect.
 */
package com.teldenor.manager.controller.community.member;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Random;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class MemberControllerTest extends MembersTestBase {

    private static final String URL = "/manager/community/member/info/";

    @Test
    public void membersAreListedExportedAndReadWithTheirHeads() throws Exception {
        // The member mh gets a head row next, so binding m to it lets the list show that head's
        // real name and community.
        member("mh" + tag, "团长", "130" + tag);
        jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, mobile, community, status, is_delete)"
                + " VALUES (?, '王团长', '139', '花园', 0, 0)", "mh" + tag);
        member("mz" + tag, "直邮团长" + tag, "131" + tag);
        long no = member("m" + tag, "会员" + tag, "132" + tag);
        member("m2" + tag, "会员" + tag, "133" + tag);
        bind("m" + tag, "mh" + tag);
        // The fake head points at mz, whose nickname the list then reports as fakeHeadNickName.
        jdbcTemplate.update("UPDATE community.u_user_member_customer SET fake_head_id = ? WHERE member_id = ?", "mz" + tag, "m" + tag);

        // Only m and m2 share this suffixed nickname, hence a count of 2.
        postJson(URL + "list", "{\"nickName\":\"会员" + tag + "\",\"currentPage\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.data.totalCount").value(2));
        // Filtering by the number member() returned narrows the list to m. It has no head row of
        // its own, so roles.isHead is 0.
        postJson(URL + "list", "{\"id\":\"" + no + "\"}")
                .andExpect(jsonPath("$.data.list[0].headName").value("王团长"))
                .andExpect(jsonPath("$.data.list[0].community").value("花园"))
                .andExpect(jsonPath("$.data.list[0].fakeHeadNickName").value("直邮团长" + tag))
                .andExpect(jsonPath("$.data.list[0].roles.isHead").value(0));
        postJson(URL + "get", "{\"memberId\":\"m" + tag + "\"}")
                .andExpect(jsonPath("$.data.headMobile").value("139"))
                .andExpect(jsonPath("$.data.registerMobile").value("132" + tag));
        // The export is given pageSize 1 yet still yields both matching rows.
        assertEquals(2, exportedRows(postJson(URL + "export", "{\"nickName\":\"会员" + tag + "\",\"pageSize\":1}")));
    }

    /**
     * Inserts the member first, then posts the promotion with the given coordinates and the
     * caller's adcode 7.
     */
    private String toHead(String memberId, int isVirtual, double lng, double lat) throws Exception {
        member(memberId, "会员", "130");
        return data(postJson(URL + "memberToHead", "{\"memberId\":\"" + memberId + "\",\"realName\":\"设" + tag + "\",\"isVirtual\":"
                + isVirtual + ",\"longitude\":" + lng + ",\"latitude\":" + lat + ",\"adcode\":7}")).toJSONString();
    }

    @Test
    public void aHeadInAServedDistrictTakesTheGeocodedRegionAndOneOutsideIsRefused() throws Exception {
        Random random = new Random();
        // Values from 200 to 1200 lie beyond real longitude and latitude ranges, which keeps this
        // run's stub districts apart from real regions.
        double lng = 200 + random.nextDouble() * 1000;
        double lat = 200 + random.nextDouble() * 1000;
        int served = district(lng, lat, true);
        // The point is 0.001 from the served centre, so reverse geocoding lands in the served
        // district and its area id is stored as adcode.
        toHead("in" + tag, 0, lng + 0.001, lat);
        assertEquals(String.valueOf(served), jdbcTemplate.queryForObject(
                "SELECT adcode FROM community.u_user_member_head WHERE member_id = ?", String.class, "in" + tag));
        postJson("/manager/community/member/head/info", "{\"memberId\":\"in" + tag + "\"}")
                .andExpect(jsonPath("$.data.head.district").value("区" + tag));

        // A second, unserved district 5 units away. A head placed at its centre is refused, and no
        // head row is written for it.
        district(lng + 5, lat, false);
        assertEquals("该地区不在服务范围", JSON.parseObject(toHead("out" + tag, 0, lng + 5, lat)).getString("msg"));
        assertEquals(0, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.u_user_member_head WHERE member_id = ?",
                Integer.class, "out" + tag));

        // 虚拟团长不做逆地址解析，保留调用方的地区
        toHead("v" + tag, 1, lng + 5, lat);
        assertEquals("7", jdbcTemplate.queryForObject("SELECT adcode FROM community.u_user_member_head WHERE member_id = ?", String.class, "v" + tag));
    }
}
