/*
 * Seeds two daily capital-monitor rows for the test store and pages through them, with a date
 * range and without one, and once without a page size.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class CapitalMonitorControllerTest extends FinanceTestSupport {

    @Test
    public void theStoresDailyReport() throws Exception {
        // The store must exist before the insert, because storeId is only set when storeToken()
        // first runs.
        storeToken();
        jdbcTemplate.update("INSERT INTO community.fm_capital_monitor (id, store_id, store_name, biz_date, joinpay_order_amount, create_time)"
                + " VALUES (?, ?, '商户', '2026-01-02', 12.5, 1), (?, ?, '商户', '2026-01-05', NULL, 2)", id(), storeId, id(), storeId);
        String url = "/manager/community/fm/capitalMonitor/getCapitalMonitorDailyReport";
        // The range from 2026-01-01 to 2026-01-03 takes only the 01-02 row, and 12.5 is shown as
        // "12.50".
        post(url, storeToken(), "{\"currentPage\":1,\"pageSize\":10,\"beginDate\":\"2026-01-01\",\"endDate\":\"2026-01-03\"}")
                .andExpect(jsonPath("$.data.totalCount").value(1)).andExpect(jsonPath("$.data.list[0].joinpayOrderAmount").value("12.50"));
        // With no dates, the first listed row is the 01-05 row with a NULL amount, shown as an
        // empty string.
        post(url, storeToken(), "{\"currentPage\":1,\"pageSize\":10}").andExpect(jsonPath("$.data.list[0].joinpayOrderAmount").value(""));
        // Leaving out pageSize gives the page-size validation message.
        post(url, storeToken(), "{\"currentPage\":1}").andExpect(jsonPath("$.msg").value("每页条数不能为空"));
    }
}
