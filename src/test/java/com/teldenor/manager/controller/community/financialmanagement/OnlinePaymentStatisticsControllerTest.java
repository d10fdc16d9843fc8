/*
 * Inserts three orders for the test store, all paid or unpaid at the same instant, and pages them
 * through paymentStatisticsList with and without the refund filter. It also checks the
 * missing-page-size message.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class OnlinePaymentStatisticsControllerTest extends FinanceTestSupport {

    @Test
    public void theStoresPaidOrders() throws Exception {
        // storeId must be set before it is used as seller_id.
        storeToken();
        // Truncated to whole seconds, for example 1700000000123 -> 1700000000000; the list is
        // expected to return exactly this value as paymentTime.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // Each row holds the order letter, pay_status and retired_status: A and B have pay_status
        // 1, C has 0, and only B has retired_status 1.
        for (Object[] order : new Object[][] {{"A", 1, 0}, {"B", 1, 1}, {"C", 0, 0}}) {
            jdbcTemplate.update("INSERT INTO community.fw_order (id, order_no, order_type, order_status, pay_status, retired_status, seller_id,"
                    + " buyer_id, nickname, order_time, pay_time, order_amount, pay_no, pay_way) VALUES (?, ?, 1, 1, ?, ?, ?, 'b1', '买家', ?, ?, 9.9, ?, '微信')",
                    order[0] + "" + storeId, order[0] + "" + storeId, order[1], order[2], "" + storeId, now, now, "P" + order[0] + storeId);
        }
        String url = "/manager/community/fm/refund/paymentStatisticsList";
        String query = "{\"currentPage\":1,\"pageSize\":10,\"payBeginTime\":\"" + now + "\",\"isRefund\":";
        // isRefund -1 lists A and B but not C, whose pay_status is 0.
        post(url, storeToken(), query + "-1}").andExpect(jsonPath("$.data.totalCount").value(2))
                .andExpect(jsonPath("$.data.list[*].paymentTime").value(org.hamcrest.Matchers.everyItem(org.hamcrest.Matchers.is("" + now))));
        // isRefund 1 leaves only B, the one order with retired_status 1, with its pay number and
        // its retired-status text.
        post(url, storeToken(), query + "1}").andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].paymentNumber").value("PB" + storeId)).andExpect(jsonPath("$.data.list[0].retiredStatusDesc").value("全退"));
        post(url, storeToken(), "{\"currentPage\":1}").andExpect(jsonPath("$.msg").value("每页条数不能为空"));
    }
}
