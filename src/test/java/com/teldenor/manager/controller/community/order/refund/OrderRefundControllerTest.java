/*
 * Exercises the team-order endpoints that total a leader's sales and refunds, export those totals
 * as spreadsheets and apply batch refunds. Each test posts JSON against rows that OrderRows writes
 * straight into the database. The first test seeds one leader with three orders and checks the
 * counts, the sums, both exports and two filters that match nothing. The second holds one leader's
 * refund lock in the service's cache while a batch names two leaders, then polls the after-sale
 * tables until the other leader's refund lines appear.
 */
package com.teldenor.manager.controller.community.order.refund;

import static com.teldenor.manager.controller.community.order.OrderRows.head;
import static com.teldenor.manager.controller.community.order.OrderRows.order;
import static com.teldenor.manager.controller.community.order.OrderRows.unique;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.AopTestUtils;

import com.alicp.jetcache.AutoReleaseLock;
import com.teldenor.manager.ManagerTestBase;
import com.teldenor.manager.biz.community.order.SalesReturnOrderQueryService;

public class OrderRefundControllerTest extends ManagerTestBase {

    private static final String URL = "/manager/community/teamorder/";

    /**
     * Injected only to reach its orderRefundCache. The bean may be a Spring proxy, so the test
     * unwraps it with AopTestUtils before reading the field.
     */
    @Autowired
    private SalesReturnOrderQueryService salesReturnOrderQueryService;

    @Test
    public void leaderSalesAndRefundTotalsAndTheirExportsCountTheLeadersOrders() throws Exception {
        // run is appended to every order id, leader id and mobile, so the filters below pick out
        // only this test's rows.
        String run = unique();
        head(jdbcTemplate, "L" + run, "团长甲", null, "136" + run);
        order(jdbcTemplate, "A" + run, "L" + run, 1, 0, 1L, "[]");
        order(jdbcTemplate, "B" + run, "L" + run, 4, 1, 1L, "[]");
        order(jdbcTemplate, "C" + run, "L" + run, 4, 2, 1L, "[]");
        // Both list endpoints and both exports share this filter: the leader's register mobile and
        // order type -1.
        String body = "{\"registerMobile\":\"136" + run + "\",\"orderType\":\"-1\"}";

        // The three orders are expected to count as two valid orders, one full refund and one
        // partial refund, with 90.0 in total sales.
        postJson(URL + "leaderTotalSellList", body)
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].teamId").value("L" + run))
                .andExpect(jsonPath("$.data.list[0].realName").value("团长甲"))
                .andExpect(jsonPath("$.data.list[0].totalOrderCount").value(3))
                .andExpect(jsonPath("$.data.list[0].totalSellAmount").value(90.0))
                .andExpect(jsonPath("$.data.list[0].validOrderCount").value(2))
                .andExpect(jsonPath("$.data.list[0].fullRefundSucceedCount").value(1))
                .andExpect(jsonPath("$.data.list[0].partRefundSucceedCount").value(1));
        postJson(URL + "leaderRefundList", body)
                .andExpect(jsonPath("$.data.list[0].fullRefundSucceedAmount").value(30.0))
                .andExpect(jsonPath("$.data.list[0].partRefundSucceedAmount").value(20.0));
        postJson(URL + "exportLeaderTotalSell", body).andExpect(content().contentTypeCompatibleWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
        postJson(URL + "exportLeaderRefund", body).andExpect(content().contentTypeCompatibleWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
        // The same filter with a mobile prefix that no leader has yields an empty page, not an
        // error.
        postJson(URL + "leaderTotalSellList", "{\"registerMobile\":\"000" + run + "\",\"orderType\":\"-1\"}")
                .andExpect(jsonPath("$.data.totalCount").value(0))
                .andExpect(jsonPath("$.data.list.length()").value(0));
        // a driver with no leader has no sales
        postJson(URL + "leaderTotalSellList", "{\"driverIds\":[-1],\"orderType\":\"-1\"}")
                .andExpect(jsonPath("$.data.totalCount").value(0));
    }

    @Test
    public void aBatchRefundAppliesForEveryUnrefundedLineOfTheLeaderUnlessItsLockIsHeld() throws Exception {
        String run = unique();
        order(jdbcTemplate, "A" + run, "L" + run, 1, 0, 1L, "[]");
        order(jdbcTemplate, "B" + run, "L" + run, 4, 1, 1L, "[]");
        order(jdbcTemplate, "C" + run, "M" + run, 1, 0, 1L, "[]");
        // Counts one order's after-sale child lines whose main record has source_type 4 and
        // refund_type 1, the lines a batch refund is expected to write.
        String lines = "SELECT COUNT(*) FROM community.after_sale_apply_child_record c JOIN community.after_sale_apply_main_record m"
                + " ON m.id = c.after_sale_main_id WHERE c.order_id = ? AND m.source_type = 4 AND m.refund_type = 1";

        // M comes first, so its turn (lock held elsewhere) is over once L's lines are applied.
        try (AutoReleaseLock held = ((SalesReturnOrderQueryService) AopTestUtils.getTargetObject(salesReturnOrderQueryService)).orderRefundCache.tryLock("leaderOrderRefund_M" + run + "_-1", 1, TimeUnit.MINUTES)) {
            // The held key is built from leader M's id and the order type -1 in this body, so M's
            // turn finds its lock taken while L's orders go through.
            postJson(URL + "orderBatchRefunds", "{\"leaderIdList\":[\"M" + run + "\",\"L" + run + "\"],\"orderType\":\"-1\",\"refundDesc\":\"缺货\"}")
                    .andExpect(jsonPath("$.status").value(200));
            // Waits up to 100 polls of 100 ms, about 10 s, for A's two lines. The loop sits inside
            // the try, so M's lock stays held the whole time.
            for (int i = 0; i < 100 && jdbcTemplate.queryForObject(lines, Integer.class, "A" + run) < 2; i++) {
                Thread.sleep(100);
            }
        }
        assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject(lines, Integer.class, "A" + run));
        // B, leader L's other order, gets no line, and C gets none because its leader M was locked
        // out.
        assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject(lines, Integer.class, "B" + run));
        assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject(lines, Integer.class, "C" + run));
    }
}
