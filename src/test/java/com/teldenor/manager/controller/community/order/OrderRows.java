package com.teldenor.manager.controller.community.order;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Rows that the order tests put in: orders of store 0 in the order framework's stand-in, and the
 * heads (leaders) that the manager reads beside them.
 */
public final class OrderRows {

    private OrderRows() {
    }

    /** A unique suffix for this run's ids. */
    public static String unique() {
        return Long.toString(System.nanoTime(), 36);
    }

    /**
     * A paid group-buy order of store 0 placed now, delivered to 浙江省杭州市西湖区, with two lines:
     * id-1 (2 x 10.00 of good goodId, the commissions given) and id-2 (1 x 10.00, no commissions).
     */
    public static void order(JdbcTemplate jdbc, String id, String leaderId, int status, int retired, long goodId, String commissions) {
        long now = System.currentTimeMillis();
        jdbc.update("INSERT INTO community.fw_order (id, order_no, order_type, order_status, pay_status, retired_status, seller_id,"
                + " leader_id, buyer_id, nickname, order_time, pay_time, order_amount, remark, addr_name, addr_mobile, addr_province,"
                + " addr_city, addr_district, addr_street, addr_address) VALUES (?, ?, 1, ?, 1, ?, '0', ?, ?, '买家', ?, ?, 30.00,"
                + " '原备注', '张三', '13800000000', '浙江省', '杭州市', '西湖区', '文三路', '1号')",
                id, "NO" + id, status, retired, leaderId, "buyer-" + id, now, now);
        String line = "INSERT INTO community.fw_order_detail (id, order_id, business_type, sku_type, commodity_id, sku_id, supplier_id,"
                + " title, sku_title, quantity, price, cost_price, corp_original_price, actual_amount, promotion_fee, retired_status,"
                + " commission_list) VALUES (?, ?, 1, 1, ?, '1', '1', '苹果', '1斤', ?, 10.00, 8.00, 9.00, ?, 0, ?, ?)";
        jdbc.update(line, id + "-1", id, String.valueOf(goodId), 2, 20, retired == 0 ? 0 : 1, commissions);
        jdbc.update(line, id + "-2", id, String.valueOf(goodId), 1, 10, retired == 1 ? 1 : 0, "[]");
    }

    /** A head with its member row (registered mobile = mobile). */
    public static void head(JdbcTemplate jdbc, String memberId, String realName, String recommend, String mobile) {
        long id = System.nanoTime() % 1000000000000L;
        jdbc.update("INSERT INTO community.u_user_member_head (id, member_id, real_name, mobile, head_num, address, province, city,"
                + " district, community, recommend, start_time) VALUES (?, ?, ?, ?, ?, '团长地址', '浙江省', '杭州市', '西湖区', '小区', ?, ?)",
                id, memberId, realName, mobile, "H" + id, recommend, System.currentTimeMillis());
        jdbc.update("INSERT INTO community.u_user_member_base (id, member_id, mobile, nick_name) VALUES (?, ?, ?, ?)",
                id, memberId, mobile, realName);
    }
}
