/*
 * Inserts one sourcing-refund row and checks two things: the refunds list pages it back by order
 * id, and the export of the same order answers with an xls content type.
 */
package com.teldenor.manager.controller.community.order.sourcing;

import static com.teldenor.manager.controller.community.order.OrderRows.unique;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class OrderSourcingRefundsControllerTest extends ManagerTestBase {

    @Test
    public void listAndExportShowTheStoresSourcingRefunds() throws Exception {
        String run = unique();
        // The id is nanoTime modulo 10^12. The order id "R"+run keeps this row apart from other
        // runs' rows in the filters below.
        jdbcTemplate.update("INSERT INTO community.o_order_sourcings_refunds (id, order_id, store_id, good_id, good_name, refund_qty,"
                + " refund_amount, order_pay_time, order_time_stamp, refund_time, supplier_id) VALUES (?, ?, 0, 7, '苹果', 1, 2.50, ?, ?, ?, 1)",
                System.nanoTime() % 1000000000000L, "R" + run, System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis());

        postJson("/manager/community/sourcRefunds/list", "{\"orderId\":\"R" + run + "\",\"currentPage\":1,\"pageSize\":10}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].refundQty").value(1))
                .andExpect(jsonPath("$.data.list[0].goodName").value("苹果"));
        // The export takes the same order filter without paging fields.
        postJson("/manager/community/sourcRefunds/export", "{\"orderId\":\"R" + run + "\"}")
                .andExpect(content().contentTypeCompatibleWith("application/vnd.ms-excel"));
    }
}
