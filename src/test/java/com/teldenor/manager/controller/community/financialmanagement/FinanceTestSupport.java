/*
 * Base for the finance controller tests. It lazily creates a store in a random city, with one
 * user, and signs that user in; it also creates members who head their own group in that city,
 * optionally with a supplier row. All seeding goes straight through jdbcTemplate. storeToken()
 * must run before any insert that uses storeId; member() calls it itself, and tests that insert
 * directly call it first. post() sends a JSON body with the given token header through mockMvc.
 */
package com.teldenor.manager.controller.community.financialmanagement;


import java.util.concurrent.ThreadLocalRandom;

import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.alibaba.fastjson.JSON;
import com.teldenor.manager.ManagerTestBase;

/** A store of its own with a signed-in user, and members heading their own group in its city. */
public abstract class FinanceTestSupport extends ManagerTestBase {

    /**
     * Zero until storeToken() first runs.
     */
    protected long storeId;
    /**
     * A random code in [100000000, Integer.MAX_VALUE), so heads of separate test stores are
     * unlikely to share a city.
     */
    private int cityCode;
    /**
     * Cached for each instance; JUnit 4 creates a new instance for each test method, so each test
     * gets its own store and user.
     */
    private String storeToken;

    protected static long id() {
        // Random ids in [2^40, 2^52), large enough that a clash with other rows is unlikely, and
        // each one fits exactly in a double.
        return ThreadLocalRandom.current().nextLong(1L << 40, 1L << 52);
    }

    /** The token of a user of this test's store (created at first use). */
    protected String storeToken() throws Exception {
        if (storeToken == null) {
            storeId = id();
            cityCode = ThreadLocalRandom.current().nextInt(100000000, Integer.MAX_VALUE);
            // The same string serves as the user id, the user name and the app id of the store and
            // its user.
            String app = "fm-app-" + storeId;
            jdbcTemplate.update("INSERT INTO community.s_store_info (id, user_id, store_name, city_code, app_id, available_good_groups, is_deleted)"
                    + " VALUES (?, ?, ?, ?, ?, '1', 0)", storeId, app, "商户" + storeId, cityCode, app);
            jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                    + " VALUES (?, ?, 'pw', '财务', ?, 0)", app, app, app);
            // The token from this login is reused by every later call in the test.
            storeToken = login(app, "pw");
        }
        return storeToken;
    }

    /** A member of the store who heads its own group; also a supplier with that balance when it is not null. */
    protected String member(String supplierBalance) throws Exception {
        // The store and cityCode must exist before the member is tied to them.
        storeToken();
        long shortId = id();
        // shortId is both the row id and the suffix of the member id, for example 1234 ->
        // "fm1234".
        String memberId = "fm" + shortId;
        jdbcTemplate.update("INSERT INTO community.u_user_member_base (id, member_id, nick_name, real_name, mobile, register_time, is_delete)"
                + " VALUES (?, ?, ?, ?, '13800000000', ?, 0)", shortId, memberId, "昵称" + shortId, "会员" + shortId, System.currentTimeMillis());
        jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, city_code, is_delete) VALUES (?, ?, ?, 0)",
                memberId, "团长" + shortId, cityCode);
        // head_id equals the member's own id, which makes the member head of its own group.
        jdbcTemplate.update("INSERT INTO community.u_user_member_customer (member_id, head_id, is_delete) VALUES (?, ?, 0)", memberId, memberId);
        // null means no supplier row; "0" gives a supplier with a zero balance.
        if (supplierBalance != null) {
            jdbcTemplate.update("INSERT INTO community.m_malls_supplier (store_id, supplier_name, member_id, balance, is_deleted)"
                    + " VALUES (?, ?, ?, ?, 0)", storeId, "供应商" + shortId, memberId, supplierBalance);
        }
        return memberId;
    }

    protected ResultActions post(String url, String token, Object body) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.post(url).header("token", token)
                .contentType(MediaType.APPLICATION_JSON).content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }
}
