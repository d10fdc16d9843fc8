/*
 * Sets up each team sale test in a store of its own. storeId is drawn at random per test instance,
 * and each seeded id, name and number is built from it, so tests sharing the database do not see
 * one another's rows. storeToken() creates the store and a user the first time, then keeps the
 * login token that call() sends on every POST. seedHeadAndOrders and order() write the rows that
 * the sync reads, and row() reads back the statistic row it writes.
 */
package com.teldenor.manager.controller.community.team;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.concurrent.ThreadLocalRandom;

import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import com.alibaba.fastjson.JSON;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.manager.ManagerTestBase;

/**
 * A store of its own (signed in through the login endpoint), one head with base row, line and
 * group, and synced orders of today that nothing in the manager writes.
 */
public abstract class TeamSaleTestSupport extends ManagerTestBase {

    /**
     * The value lies between 7,000,000,000 and 7,999,999,999.
     */
    protected final long storeId = 7_000_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
    protected final String leader = "tl-" + storeId;
    protected final String today = DateUtils.getShortDateStr();
    protected long headId;
    /**
     * The enabled line takes storeId as its id, and the disabled line takes storeId + 1.
     */
    protected long driverId = storeId;
    private String storeToken;

    /** Signs in a user of a new store; the store's jobs see only this test's rows. */
    protected String storeToken() throws Exception {
        // Only the first call inserts the store and its user and logs in; later calls reuse the
        // token.
        if (storeToken == null) {
            String app = "team-" + storeId;
            jdbcTemplate.update("INSERT INTO community.s_store_info (id, app_id, store_name, is_deleted) VALUES (?, ?, ?, 0)", storeId, app, app);
            jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, real_name, app_id, status) VALUES (?, ?, 'pw', '店员', ?, 0)", app, app, app);
            storeToken = login(app, "pw");
        }
        return storeToken;
    }

    /**
     * A String body is sent as it stands, and any other object as fastjson JSON; an empty string
     * sends an empty body.
     */
    protected ResultActions call(String url, Object body) throws Exception {
        return mockMvc.perform(post(url).header("token", storeToken()).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }

    /** The head (with base row, an enabled line and a group) and today's orders of the leader. */
    protected void seedHeadAndOrders() {
        jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, mobile, head_num, address, start_time)"
                + " VALUES (?, '王团长', '13800000001', ?, '幸福小区', 1577808000000)", leader, "H" + storeId);
        // The head's generated id is read back for the group relation below.
        headId = jdbcTemplate.queryForObject("SELECT id FROM community.u_user_member_head WHERE member_id = ?", Long.class, leader);
        jdbcTemplate.update("INSERT INTO community.u_user_member_base (id, member_id, mobile) VALUES (?, ?, '13900000001')", storeId, leader);
        // driver_status 1 makes 东线 the enabled line and 0 makes 停用线 disabled. Only 东线 is tied to
        // the leader below.
        jdbcTemplate.update("INSERT INTO community.l_logistics_driver (driver_id, driver_name, driver_no, driver_status, store_id, is_delete_time)"
                + " VALUES (?, '东线', 'D1', 1, ?, 0), (?, '停用线', 'D2', 0, ?, 0)", driverId, storeId, driverId + 1, storeId);
        jdbcTemplate.update("INSERT INTO community.l_logistics_driver_team (team_id, driver_id, sort) VALUES (?, ?, 1)", leader, driverId);
        jdbcTemplate.update("INSERT INTO community.u_user_member_head_group (name, store_id) VALUES (?, ?)", "组" + storeId, storeId);
        // The group's id comes from a subselect on its name, which is unique per store.
        jdbcTemplate.update("INSERT INTO community.u_user_member_head_group_rel (head_id, group_id) SELECT ?, id FROM community.u_user_member_head_group WHERE name = ?", headId, "组" + storeId);
        // 普通商品: O1 两行 (2 件 10.00, 1 件 5.00); O2 已退 (3 件 30.00); 邮寄商品(sku_type 6): O3 (1 件 8.00)
        order(leader, "O1", 1, line("1", 2, "10.00", 1, 0), line("2", 1, "5.00", 1, 0));
        order(leader, "O2", 4, line("3", 3, "30.00", 1, 1));
        order(leader, "O3", 1, line("4", 1, "8.00", 6, 0));
    }

    /**
     * The array layout that order() reads is line number, quantity, line amount as a decimal
     * string, sku type and retired status.
     */
    protected Object[] line(String no, int quantity, String amount, int skuType, int retired) {
        return new Object[] {no, quantity, amount, skuType, retired};
    }

    /** A paid order of today (order_time today 00:00:00) with its lines. */
    protected void order(String leaderId, String orderNo, int orderStatus, Object[]... lines) {
        // The order id reads leaderId-orderNo, and each line id adds -lineNo, as in tl-…-O1-1.
        String orderId = leaderId + "-" + orderNo;
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        // Every line is written paid and with order status 1, whatever orderStatus is. Only the
        // order row takes orderStatus, and its amount is the sum of its line amounts, for example
        // 10.00 + 5.00 = 15.00 for O1.
        for (Object[] l : lines) {
            total = total.add(new java.math.BigDecimal((String) l[2]));
            jdbcTemplate.update("INSERT INTO community.t_sync_order_detail (order_detail_id, order_id, seller_id, leader_id, order_status, order_type,"
                    + " business_type, pay_status, sku_type, retired_status, quantity, actual_amount, order_time) VALUES (?, ?, ?, ?, 1, 1, 1, 1, ?, ?, ?, ?, CURDATE())",
                    orderId + "-" + l[0], orderId, String.valueOf(storeId), leaderId, l[3], l[4], l[1], l[2]);
        }
        jdbcTemplate.update("INSERT INTO community.t_sync_order (order_id, seller_id, leader_id, actual_amount, order_status) VALUES (?, ?, ?, ?, ?)",
                orderId, String.valueOf(storeId), leaderId, total, orderStatus);
    }

    /**
     * Gives the leader's statistic row of today for one order type. queryForMap throws unless
     * exactly one row matches.
     */
    protected java.util.Map<String, Object> row(int orderType) {
        return jdbcTemplate.queryForMap("SELECT * FROM community.s_team_sale_static WHERE team_id = ? AND order_type = ? AND create_date = ?", leader, orderType, today);
    }
}
