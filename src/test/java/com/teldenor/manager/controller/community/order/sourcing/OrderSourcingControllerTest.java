/*
 * Checks the store sourcing endpoints against rows inserted directly: list and export over
 * o_order_sourcings, and list2 and export2 over logistics orders and their good records. Prices
 * are expected to be cut, not rounded, to two places. An export with no matching rows answers a
 * message instead of a file.
 */
package com.teldenor.manager.controller.community.order.sourcing;

import static com.teldenor.manager.controller.community.order.OrderRows.unique;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class OrderSourcingControllerTest extends ManagerTestBase {

    private static final String URL = "/manager/community/sourcing/";

    @Test
    public void listAndExportShowTheStoresSourcingRowsWithTruncatedCosts() throws Exception {
        String run = unique();
        // The id is nanoTime modulo 10^12, so it has at most twelve digits. The order id "S"+run
        // is what the requests below filter by.
        jdbcTemplate.update("INSERT INTO community.o_order_sourcings (id, order_id, store_id, good_id, good_name, buy_qty, original_price,"
                + " good_price, status, order_pay_time, order_time_stamp, supplier_id, store_room_id) VALUES (?, ?, 0, 7, '苹果', 3, 3.456, 5.999, 1, ?, ?, 1, 1)",
                System.nanoTime() % 1000000000000L, "S" + run, System.currentTimeMillis(), System.currentTimeMillis());

        // Costs are truncated: a price of 3.456 shows as 3.45, three units give 10.368 shown as
        // 10.36, and 3 × 5.999 = 17.997 is shown as 17.99.
        postJson(URL + "list", "{\"orderId\":\"S" + run + "\",\"currentPage\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].costPrice").value(3.45))
                .andExpect(jsonPath("$.data.list[0].totalCostPrice").value(10.36))
                .andExpect(jsonPath("$.data.list[0].amount").value(17.99))
                .andExpect(jsonPath("$.data.list[0].payStatusDesc").value("已付款"));
        postJson(URL + "export", "{\"orderId\":\"S" + run + "\"}").andExpect(content().contentTypeCompatibleWith("application/vnd.ms-excel"));
        // An order id that matches nothing makes the export reply with a message instead of a
        // workbook.
        postJson(URL + "export", "{\"orderId\":\"none" + run + "\"}").andExpect(jsonPath("$.msg").value("没有相关数据可导出"));
    }

    @Test
    public void list2AndExport2ShowTheGeneratedGoodRecordsOfTheStoresOrders() throws Exception {
        String run = unique();
        jdbcTemplate.update("INSERT INTO community.l_logistics_order (order_id, order_no, order_date, order_pay_time, store_id, store_room_id, team_name)"
                + " VALUES (?, ?, '2026-01-02 10:00:00', ?, 0, 1, '甲团')", "G" + run, "N" + run, System.currentTimeMillis());
        String record = "INSERT INTO community.l_logistics_good_record (good_record_id, order_id, good_id, good_sku_id, good_name, good_buy_num,"
                + " good_cost_price, good_price, supplier_id, generate_status) VALUES (?, ?, 7, 8, '苹果', 2, 1.50, 2.50, 1, ?)";
        // Two records of one order carry generate_status 0 here and -1 on the next line; only the
        // first is expected in list2.
        jdbcTemplate.update(record, "G" + run + "-1", "G" + run, 0);
        jdbcTemplate.update(record, "G" + run + "-2", "G" + run, -1);
        // orderId carries the order_no "N"+run, not the order_id "G"+run that the good records
        // point to. Start and end are the same instant.
        String body = "{\"orderId\":\"N" + run + "\",\"orderStart\":" + 1767312000000L + ",\"orderEnd\":" + 1767312000000L
                + ",\"currentPage\":1,\"pageSize\":10}";

        // totalCostPrice is buy count times cost price: 2 × 1.50 = 3.0.
        postJson(URL + "list2", body)
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].goodRecordId").value("G" + run + "-1"))
                .andExpect(jsonPath("$.data.list[0].totalCostPrice").value(3.0));
        postJson(URL + "export2", body).andExpect(content().contentTypeCompatibleWith("application/vnd.ms-excel"));
        // page 0 reads as the first page
        postJson(URL + "list2", body.replace("\"currentPage\":1", "\"currentPage\":0"))
                .andExpect(jsonPath("$.data.list[0].goodRecordId").value("G" + run + "-1"));
    }
}
