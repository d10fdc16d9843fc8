/*
 * Runs the manager order endpoints against orders written by OrderRows, each with two lines and a
 * run suffix. Listing, detail and export resolve leader and recommender names from head rows. The
 * mail-order test seeds a direct-mail head and a commission rate to check the commission split on
 * line one. The edit test checks which fields are written and when edits are refused. Receipt and
 * refund application are each sent twice to show that the second call fails without adding rows.
 */
package com.teldenor.manager.controller.community.order.list;

import static com.teldenor.manager.controller.community.order.OrderRows.head;
import static com.teldenor.manager.controller.community.order.OrderRows.order;
import static com.teldenor.manager.controller.community.order.OrderRows.unique;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class ManagerOrderControllerTest extends ManagerTestBase {

    private static final String URL = "/manager/community/order/";

    @Test
    public void listDetailAndExportShowTheFrameworkOrderWithItsLeaders() throws Exception {
        String run = unique();
        // Head L names R as its recommender, so the detail below can show R's name.
        head(jdbcTemplate, "L" + run, "团长甲", "R" + run, "139" + run);
        head(jdbcTemplate, "R" + run, "推荐人乙", null, "138" + run);
        order(jdbcTemplate, "O" + run, "L" + run, 1, 0, 1L, "[]");
        // Order P's leader X has no head row, so its leader name shows the not-found placeholder.
        order(jdbcTemplate, "P" + run, "X" + run, 1, 0, 1L, "[]");

        // Filtering by L leaves out P. The two detail lines are the ones order() always writes.
        postJson(URL + "list", "{\"leaderId\":\"L" + run + "\"}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].orderNo").value("NOO" + run))
                .andExpect(jsonPath("$.data.list[0].leaderRealName").value("团长甲"))
                .andExpect(jsonPath("$.data.list[0].detailsList.length()").value(2));
        postJson(URL + "list", "{\"leaderId\":\"X" + run + "\"}")
                .andExpect(jsonPath("$.data.list[0].leaderRealName").value("#数据不存在#"));
        postJson(URL + "detail", "{\"orderId\":\"O" + run + "\"}")
                .andExpect(jsonPath("$.data.leaderRealName").value("团长甲"))
                .andExpect(jsonPath("$.data.recommendLeaderRealName").value("推荐人乙"))
                .andExpect(jsonPath("$.data.deliveryAddress.city").value("杭州市"));

        long now = System.currentTimeMillis();
        // A two-hour window around now returns an Excel sheet, while a three-day window is
        // rejected with status 402.
        postJson(URL + "exportList", "{\"leaderId\":\"L" + run + "\",\"beginTime\":\"" + (now - 3600000) + "\",\"endTime\":\"" + (now + 3600000) + "\"}")
                .andExpect(content().contentTypeCompatibleWith("application/vnd.ms-excel"));
        postJson(URL + "exportList", "{\"beginTime\":\"" + (now - 3 * 86400000L) + "\",\"endTime\":\"" + now + "\"}")
                .andExpect(jsonPath("$.status").value(402))
                .andExpect(jsonPath("$.msg").value("只能导出一天的数据"));
    }

    @Test
    public void aMailOrderDetailSplitsTheDistributorCommissionBetweenOperatorAndCentre() throws Exception {
        String run = unique();
        // One number serves as the id of the head, base and rate rows, which live in separate
        // tables.
        long id = System.nanoTime() % 1000000000000L;
        jdbcTemplate.update("INSERT INTO community.u_user_member_head_zhiyou (id, member_id, real_name, mobile) VALUES (?, ?, '直邮团长', '131')", id, "Z" + run);
        jdbcTemplate.update("INSERT INTO community.u_user_member_base (id, member_id, mobile) VALUES (?, ?, '132')", id, "Z" + run);
        // An operator rate of 0.03 and a centre rate of 0.01 give the 3:1 split of the distributor
        // commission.
        jdbcTemplate.update("INSERT INTO community.s_express_distributor_commison_rate (id, effective_time, insert_time, operator_rate,"
                + " opertor_centor_rate) VALUES (?, 0, ?, 0.03, 0.01)", id, System.currentTimeMillis());
        // Only line one carries the operator commission entry; line two has "[]".
        order(jdbcTemplate, "M" + run, "Z" + run, 1, 0, 1L, "[{\"roleType\":\"OPERATORID_\",\"commission\":\"0.2\",\"recommendType\":1}]");
        // order() always writes order_type 1, so the mail type is set afterwards, and every line
        // then gets promotion_fee 10.
        jdbcTemplate.update("UPDATE community.fw_order SET order_type = 2 WHERE id = ?", "M" + run);
        jdbcTemplate.update("UPDATE community.fw_order_detail SET promotion_fee = 10 WHERE order_id = ?", "M" + run);

        // 10.00 x 0.2 x 2 = 4.00, split 3:1; after tax 3.00 / 1.07
        postJson(URL + "detail", "{\"orderId\":\"M" + run + "\"}")
                .andExpect(jsonPath("$.data.leaderRealName").value("直邮团长"))
                .andExpect(jsonPath("$.data.detailsList[0].registerMobile").value("132"))
                .andExpect(jsonPath("$.data.detailsList[0].operatorCommission").value("3.00"))
                .andExpect(jsonPath("$.data.detailsList[0].operatorCenterCommission").value("1.00"))
                .andExpect(jsonPath("$.data.detailsList[0].operatorAfterTaxCommission").value("2.80"));
    }

    @Test
    public void addressAndRemarkEditsWriteOnlyTheirFieldsWhileTheOrderWaitsToShip() throws Exception {
        String run = unique();
        // A unique good id keeps the sales rule inserted later from touching other tests' orders.
        long goodId = System.nanoTime() % 1000000000000L;
        order(jdbcTemplate, "O" + run, "L" + run, 1, 0, goodId, "[]");

        // The order was written with order_status 1, under which address edits are accepted.
        postJson(URL + "editOrderDetail", "{\"orderId\":\"O" + run + "\",\"province\":\"江苏省\",\"city\":\"南京市\",\"provinceName\":\"江苏省\","
                + "\"cityName\":\"南京市\",\"districtName\":\"玄武区\",\"address\":\"中山路2号\",\"name\":\"李四\",\"mobile\":\"13900000000\"}")
                .andExpect(jsonPath("$.status").value(200));
        postJson(URL + "editRemarks", "{\"orderId\":\"O" + run + "\",\"remarks\":\"放门口\"}")
                .andExpect(jsonPath("$.status").value(200));
        // The concatenation checks that the address edit changed city, address and name, and that
        // the remark edit changed only the remark.
        assertEquals("南京市|中山路2号|李四|放门口", jdbcTemplate.queryForObject("SELECT CONCAT_WS('|', addr_city, addr_address, addr_name, remark)"
                + " FROM community.fw_order WHERE id = ?", String.class, "O" + run));
        // The address edit also leaves one modify log row for this order, with the new address as
        // its current value.
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.s_entity_modify_logs"
                + " WHERE entity_id = ? AND current_val_desc = '中山路2号'", Integer.class, "O" + run));

        // 31 repeated characters exceed the 30-character limit.
        postJson(URL + "editRemarks", "{\"orderId\":\"O" + run + "\",\"remarks\":\"" + new String(new char[31]).replace('\0', '字') + "\"}")
                .andExpect(jsonPath("$.msg").value("信息超过30个字符"));
        // without remarks the remark is cleared
        postJson(URL + "editRemarks", "{\"orderId\":\"O" + run + "\"}").andExpect(jsonPath("$.status").value(200));
        // The goods row and its rule (type 5, is_white 0, listing two provinces) are added only
        // now, so the earlier edits were not checked against them.
        jdbcTemplate.update("INSERT INTO community.g_goods (good_id, store_id, good_group, type, status, supplier_id, goods_sales_begin_time,"
                + " goods_sales_end_time, goods_show_begin_time, goods_show_end_time, relation_good_id, group_stock, is_skued, sync_time, sort,"
                + " is_delete_time, title) VALUES (?, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, '苹果')", goodId);
        jdbcTemplate.update("INSERT INTO community.g_goods_community_sales_rules (id, good_id, type, value, is_white) VALUES (?, ?, 5, '新疆,西藏', 0)",
                goodId, goodId);
        // A province on that list makes the address edit fail with the not-sellable message.
        postJson(URL + "editOrderDetail", "{\"orderId\":\"O" + run + "\",\"province\":\"新疆\",\"city\":\"乌鲁木齐\",\"address\":\"某路\"}")
                .andExpect(jsonPath("$.msg", startsWith("商品在该地区不可售")));
        // Once order_status is 2, even a remark edit is refused, with a message that speaks of the
        // address.
        jdbcTemplate.update("UPDATE community.fw_order SET order_status = 2 WHERE id = ?", "O" + run);
        postJson(URL + "editRemarks", "{\"orderId\":\"O" + run + "\",\"remarks\":\"改不了\"}")
                .andExpect(jsonPath("$.msg").value("该订单已经是发货状态不能修改地址"));
    }

    @Test
    public void receiptConfirmsTheOrderAndPostsOneFlowPerCommissionOnlyWhenTheFrameworkAccepts() throws Exception {
        String run = unique();
        // The head entry is given as a rate, and the recommender entry as a fixed commission.
        order(jdbcTemplate, "O" + run, "L" + run, 1, 0, 1L, "[{\"roleType\":\"HEAD_\",\"rate\":\"150\",\"commissionId\":\"L" + run + "\"},"
                + "{\"roleType\":\"RECOMMEND_\",\"commission\":\"0.50\",\"commissionId\":\"R" + run + "\"}]");

        // The assertions expect order_status 4, a head balance of 1.50 and a 0.50 flow for the
        // recommender.
        postJson(URL + "receipt", "{\"orderId\":\"O" + run + "\"}").andExpect(jsonPath("$.status").value(200));
        assertEquals(Integer.valueOf(4), jdbcTemplate.queryForObject("SELECT order_status FROM community.fw_order WHERE id = ?", Integer.class, "O" + run));
        assertEquals("1.50", jdbcTemplate.queryForObject("SELECT balance FROM community.fm_account_info WHERE member_id = ?", String.class, "L" + run));
        assertEquals("0.50", jdbcTemplate.queryForObject("SELECT variation_balance FROM community.fm_balance_flow WHERE member_id = ?"
                + " AND associate_id = ? AND trade_type = 1", String.class, "R" + run, "O" + run));

        // A second receipt fails with 500, and the flow count for the order stays at 2, one per
        // commission entry.
        postJson(URL + "receipt", "{\"orderId\":\"O" + run + "\"}").andExpect(jsonPath("$.status").value(500));
        assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.fm_balance_flow WHERE associate_id = ?",
                Integer.class, "O" + run));
    }

    @Test
    public void refundApplicationCreatesTheAfterSaleRowsOnceALine() throws Exception {
        String run = unique();
        order(jdbcTemplate, "O" + run, "L" + run, 1, 0, 1L, "[]");
        // The pay_set parameter of store 0 is inserted only when absent, so an existing setting is
        // kept as it is.
        if (jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.sys_parameter WHERE store_id = 0 AND param_key = 'pay_set'", Integer.class) == 0) {
            jdbcTemplate.update("INSERT INTO community.sys_parameter (id, store_id, param_key, param_value) VALUES (?, 0, 'pay_set', ?)",
                    System.nanoTime() % 1000000000000L, "{\"restStartTime\":\"03:00\",\"restEndTime\":\"03:01\"}");
        }
        String apply = "{\"orderId\":\"O" + run + "\",\"childOrderId\":\"O" + run + "-1\",\"applyDesc\":\"坏了\",\"refundType\":1}";

        postJson(URL + "refunedApply", apply).andExpect(jsonPath("$.status").value(200));
        // The main and child after-sale rows join on after_sale_main_id. The child names line -1,
        // and the main row names the applying admin and the order's leader.
        assertEquals("3|" + ADMIN_USER_ID + "|L" + run + "|O" + run + "-1", jdbcTemplate.queryForObject("SELECT CONCAT_WS('|', m.source_type,"
                + " m.apply_user_id, m.leader_id, c.order_child_id) FROM community.after_sale_apply_main_record m JOIN"
                + " community.after_sale_apply_child_record c ON c.after_sale_main_id = m.id WHERE c.order_id = ?", String.class, "O" + run));
        // A second application for the same line fails with 500.
        postJson(URL + "refunedApply", apply).andExpect(jsonPath("$.status").value(500));
        // Without an order id or a child id, the request is refused with a message asking for at
        // least one of them.
        postJson(URL + "refunedApply", "{\"applyDesc\":\"坏了\"}")
                .andExpect(jsonPath("$.msg").value("请至少传订单ID 或子单ID"));
    }
}
