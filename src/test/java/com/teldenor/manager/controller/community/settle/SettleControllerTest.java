/*
 * Inserts one settlement detail paid ten days ago and checks the settle detail list and export
 * against pay-time windows. This covers the export's 31-day limit and its need for both bounds.
 */
package com.teldenor.manager.controller.community.settle;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class SettleControllerTest extends ManagerTestBase {

    private static final String PATH = "/manager/settle/settledetail/";
    /**
     * One day in milliseconds; the windows below are built from it.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private final String id = "settle-" + System.nanoTime();
    private final long paid = System.currentTimeMillis() - 10 * DAY;

    /**
     * Pay times go out as millisecond strings, with a page of up to 1000 rows.
     */
    private String window(long from, long to) {
        return "{\"startPayTime\":\"" + from + "\",\"endPayTime\":\"" + to + "\",\"pageSize\":1000}";
    }

    @Test
    public void theListAndTheExportShowTheSettlementsPaidInTheWindow() throws Exception {
        jdbcTemplate.update("INSERT INTO community.s_settle_order_commission_detail (id, store_id, order_id, order_detail_id, title,"
                + " actual_amount, leader_commission, order_status, order_pay_time) VALUES (?, 3, ?, ?, '苹果', 10.00, 1.20, 0, ?)",
                id, id, id, paid);
        // A window of paid ± 1 ms holds the row, and order status 0 is expected to read as 配送中.
        postJson(PATH + "list", window(paid - 1, paid + 1))
                .andExpect(jsonPath("$.data.list[*].orderDetailId", hasItem(id)))
                .andExpect(jsonPath("$.data.list[?(@.orderDetailId == '" + id + "')].orderStatusStr", hasItem("配送中")));
        // A window starting 1 ms after paid leaves the row out.
        postJson(PATH + "list", window(paid + 1, paid + DAY))
                .andExpect(jsonPath("$.data.list[?(@.orderDetailId == '" + id + "')]").isEmpty());
        // A window of exactly 31 days is accepted; the sheet's first header cell is then checked.
        byte[] file = postJson(PATH + "exportList", window(paid - 31 * DAY, paid)).andReturn().getResponse().getContentAsByteArray();
        assertEquals("订单ID", new HSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
    }

    @Test
    public void theExportIsLimitedTo31DaysAndNeedsBothTimes() throws Exception {
        // One millisecond over 31 days is refused.
        postJson(PATH + "exportList", window(paid - 31 * DAY - 1, paid))
                .andExpect(jsonPath("$.status").value(-1))
                .andExpect(jsonPath("$.msg").value("导出只能导出一个月的数据"));
        // With no start time, the same refusal comes back.
        postJson(PATH + "exportList", "{\"endPayTime\":\"" + paid + "\"}")
                .andExpect(jsonPath("$.msg").value("导出只能导出一个月的数据"));
    }
}
