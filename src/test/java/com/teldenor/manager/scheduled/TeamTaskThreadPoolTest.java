/*
 * Runs the team statistics job directly against the seeded store and checks the rows it writes to
 * s_team_sale_static. The job writes one row per leader, day and order type, with normal lines as
 * type 0 and the sku type 6 line as type 1. A second run checks that it rewrites the day's row
 * rather than adding another.
 */
package com.teldenor.manager.scheduled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

import com.teldenor.manager.controller.community.team.TeamSaleTestSupport;

public class TeamTaskThreadPoolTest extends TeamSaleTestSupport {

    @Autowired
    private TeamTaskThreadPool task;

    /**
     * The task runs with its OPEN_TEAM_SYNC field set to 1, and the finally restores 0 even if the
     * job throws.
     */
    private void runTask() {
        ReflectionTestUtils.setField(task, "OPEN_TEAM_SYNC", 1);
        try {
            task.handerlerSyncTeamStatic();
        } finally {
            ReflectionTestUtils.setField(task, "OPEN_TEAM_SYNC", 0);
        }
    }

    @Test
    public void theSyncSplitsBySkuTypeSubtractsRefundsAndUpdatesTheDaysRowOnARerun() {
        seedHeadAndOrders();
        // An order for a leader with no head row, which must still get a statistic row.
        order("tl-nohead-" + storeId, "O9", 1, line("1", 1, "1.00", 1, 0));
        runTask();

        Map<String, Object> normal = row(0);
        // The totals hold O1 and the retired O2: 2 orders, 2 + 1 + 3 = 6 goods, and 10.00 + 5.00 +
        // 30.00 = 45.00. The effective figures drop O2, leaving 1 order, 3 goods and 15.00.
        assertEquals(2, normal.get("total_order_count"));
        assertEquals(6, normal.get("total_good_count"));
        assertEquals(new BigDecimal("45.00"), normal.get("total_actual_amount"));
        assertEquals(1, normal.get("effective_order_count"));
        assertEquals(3, normal.get("effective_good_count"));
        assertEquals(new BigDecimal("15.00"), normal.get("effective_actual_amount"));
        assertEquals(0, normal.get("refund_status"));
        assertEquals("王团长", normal.get("real_name"));
        assertEquals("13900000001", normal.get("register_mobile"));
        assertEquals("东线", normal.get("head_driver_line"));
        assertEquals("组" + storeId, normal.get("head_group_name"));
        Map<String, Object> mailed = row(1);
        assertEquals(1, mailed.get("total_order_count"));
        assertEquals(new BigDecimal("8.00"), mailed.get("effective_actual_amount"));
        // a leader without a head row keeps its sales, with no head details
        Map<String, Object> headless = jdbcTemplate.queryForMap("SELECT * FROM community.s_team_sale_static WHERE team_id = ?", "tl-nohead-" + storeId);
        assertEquals(1, headless.get("total_order_count"));
        assertNull(headless.get("real_name"));

        // The rerun after O4 of 2.50 must update the same row, not add one: it gives 3 orders in
        // total and 15.00 + 2.50 = 17.50 effective.
        order(leader, "O4", 1, line("1", 1, "2.50", 1, 0));
        runTask();
        assertEquals(1, (int) jdbcTemplate.queryForObject("SELECT count(*) FROM community.s_team_sale_static WHERE team_id = ? AND order_type = 0", Integer.class, leader));
        assertEquals(3, row(0).get("total_order_count"));
        assertEquals(new BigDecimal("17.50"), row(0).get("effective_actual_amount"));
    }
}
