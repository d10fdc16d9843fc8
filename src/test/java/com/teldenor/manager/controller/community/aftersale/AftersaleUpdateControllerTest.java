/*
 * Tests the after-sale write endpoints by calling them and reading the main record back with SQL.
 * Each test starts from one applied after-sale written by putIn, which
 * AftersaleQueryControllerTest also uses to build its rows. The approval test asserts status 2, 3
 * and 4 after customer service approval, finance approval and payment, in that order. The other
 * tests cover a refused approval, the intervention types, and remarks with images.
 */
package com.teldenor.manager.controller.community.aftersale;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class AftersaleUpdateControllerTest extends ManagerTestBase {

    private static final String PATH = "/manager/community/order/aftersale/";

    /** An after-sale as the orders' refund application leaves it: applied, with one line of 2 x 5.00. */
    private final long id = System.nanoTime();
    private final String line = "line-" + id;

    @Before
    public void putInAnAppliedAftersale() {
        putIn(jdbcTemplate, id, line, 1, 1);
    }

    /**
     * Writes a main record with status 0 and a child line with quantity 2, refund_num 2 and 10.00
     * requested. It uses id for both rows and the given line as order_child_id. supplier_id is
     * built from id, so every after-sale gets its own supplier.
     */
    static void putIn(org.springframework.jdbc.core.JdbcTemplate jdbc, long id, String line, int orderType, int refundType) {
        jdbc.update("INSERT INTO community.after_sale_apply_main_record (id, after_sale_code, order_type, store_id, leader_id, status,"
                + " refund_type, create_time, update_time) VALUES (?, ?, ?, 0, 'leader-1', 0, ?, ?, ?)", id, "AS" + id, orderType,
                refundType, System.currentTimeMillis(), System.currentTimeMillis());
        jdbc.update("INSERT INTO community.after_sale_apply_child_record (id, after_sale_main_id, order_id, order_child_id, title,"
                + " quantity, refund_num, apply_refuned_money, supplier_id, supplier_name) VALUES (?, ?, 'order-1', ?, '苹果', '2', 2, 10.00,"
                + " 'supplier-" + id + "', '售后供应商')", id, id, line);
    }

    private Map<String, Object> main() {
        return jdbcTemplate.queryForMap("SELECT * FROM community.after_sale_apply_main_record WHERE id = ?", id);
    }

    @Test
    public void customerServiceThenFinanceApproveAndPayTheRefund() throws Exception {
        // A settlement row keyed by the line, with order_status -1; payment is expected to turn it
        // into -2.
        jdbcTemplate.update("INSERT INTO community.s_settle_order_commission_detail (id, store_id, order_id, order_detail_id, order_status)"
                + " VALUES (?, 0, 'order-1', ?, -1)", line, line);
        // Approves one of the two units at 5.00, the amount the history's first entry shows at the
        // end.
        postJson(PATH + "approveCustomer", "{\"applyId\":\"" + id + "\",\"approveStatus\":0,\"approveCase\":\"同意\",\"refundType\":1,"
                + "\"approveCustomerChild\":[{\"orderChildId\":\"" + line + "\",\"refundNum\":1,\"refunedMoney\":5.00}]}")
                .andExpect(jsonPath("$.status").value(200));
        assertEquals(2, main().get("status"));
        // The body names no user, so the recorded operator must come from the caller behind
        // postJson, here ADMIN_USER_ID.
        assertEquals(ADMIN_USER_ID, main().get("operate_user_id"));
        postJson(PATH + "approveFinance", "{\"applyId\":\"" + id + "\",\"approveStatus\":0}").andExpect(jsonPath("$.status").value(200));
        assertEquals(3, main().get("status"));
        postJson(PATH + "approveFinancePay", "{\"applyId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        assertEquals(4, main().get("status"));
        assertEquals(-2, jdbcTemplate.queryForObject("SELECT order_status FROM community.s_settle_order_commission_detail WHERE id = ?",
                Integer.class, line).intValue());
        // Three entries for the three calls: the first carries the 5.0 refund and the last carries
        // status 4.
        postJson("/manager/community/order/aftersale/history", "{\"aftersaleId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.length()").value(3))
                .andExpect(jsonPath("$.data[0].refundMoney").value(5.0))
                .andExpect(jsonPath("$.data[2].status").value(4));
    }

    @Test
    public void anApprovalWithoutOrderDetailsIsRefused() throws Exception {
        // With no approveCustomerChild list, the call is refused with 400 and the
        // missing-order-details message, and the status stays 0.
        postJson(PATH + "approveCustomer", "{\"applyId\":\"" + id + "\",\"approveStatus\":0,\"customerAuditType\":1}")
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("【参数错误】订单明细不存在"));
        assertEquals(0, main().get("status"));
    }

    @Test
    public void interventionOfType1ApprovesForReturnedGoodsAndType2TakesTheGoodsIn() throws Exception {
        // Type 1 moves the status to 1, switches refund_type from 1 to 2 and keeps the reason.
        postJson(PATH + "customer/intoaudit", "{\"aftersaleId\":\"" + id + "\",\"reason\":\"超时未审核\",\"type\":1}");
        assertEquals(1, main().get("status"));
        assertEquals(2, main().get("refund_type"));
        assertEquals("超时未审核", main().get("customer_into_audit_reason"));
        // Type 2 moves on to status 2 and sets has_get_good to 1.
        postJson(PATH + "customer/intoaudit", "{\"aftersaleId\":\"" + id + "\",\"reason\":\"商家已收货\",\"type\":2}");
        assertEquals(2, main().get("status"));
        assertEquals(1, main().get("has_get_good"));
        // Type 3, sent without a reason, still answers 200 but leaves the status at 2.
        postJson(PATH + "customer/intoaudit", "{\"aftersaleId\":\"" + id + "\",\"type\":3}").andExpect(jsonPath("$.status").value(200));
        assertEquals(2, main().get("status"));
    }

    @Test
    public void remarksWithImagesShowInTheDetail() throws Exception {
        // The customer images come back in order as imgList. The supplier remark appears on the
        // first child as supplierDesc, and its single image as a plain supplierImgs string.
        postJson(PATH + "customerRemark", "{\"aftersaleId\":\"" + id + "\",\"remark\":\"已联系\",\"imgPathList\":[\"a.png\",\"b.png\"]}");
        postJson(PATH + "supplierRemark", "{\"aftersaleId\":\"" + id + "\",\"remark\":\"已退货\",\"imgPathList\":[\"c.png\"]}");
        postJson(PATH + "detail", "{\"aftersaleId\":\"" + id + "\"}")
                .andExpect(jsonPath("$.data.customerRemark").value("已联系"))
                .andExpect(jsonPath("$.data.imgList[1]").value("b.png"))
                .andExpect(jsonPath("$.data.childList[0].supplierDesc").value("已退货"))
                .andExpect(jsonPath("$.data.childList[0].supplierImgs").value("c.png"));
    }
}
