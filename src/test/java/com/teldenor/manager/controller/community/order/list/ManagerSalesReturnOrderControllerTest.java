/*
 * Checks that the sales return list, filtered by leader, counts the orders with retired_status 1
 * and 2 but not 0. It also checks the paging and the leader's name.
 */
package com.teldenor.manager.controller.community.order.list;

import static com.teldenor.manager.controller.community.order.OrderRows.head;
import static com.teldenor.manager.controller.community.order.OrderRows.order;
import static com.teldenor.manager.controller.community.order.OrderRows.unique;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class ManagerSalesReturnOrderControllerTest extends ManagerTestBase {

    @Test
    public void theListShowsOnlyRefundedOrdersWithTheirLeader() throws Exception {
        String run = unique();
        head(jdbcTemplate, "L" + run, "团长甲", null, "137" + run);
        // Three orders with retired_status 1, 2 and 0. The expected count of 2 leaves out the
        // order with 0.
        order(jdbcTemplate, "A" + run, "L" + run, 4, 1, 1L, "[]");
        order(jdbcTemplate, "B" + run, "L" + run, 4, 2, 1L, "[]");
        order(jdbcTemplate, "C" + run, "L" + run, 4, 0, 1L, "[]");

        // A pageSize of 1 over two matches gives totalPage 2.
        postJson("/manager/community/salesreturn/order/list", "{\"leaderId\":\"L" + run + "\",\"pageSize\":1}")
                .andExpect(jsonPath("$.data.totalCount").value(2))
                .andExpect(jsonPath("$.data.totalPage").value(2))
                .andExpect(jsonPath("$.data.list[0].leaderRealName").value("团长甲"));
    }
}
