/*
 * Exercises the daily team sale statistics endpoints over the seeded store. These cover the manual
 * refresh that fills community.s_team_sale_static per head, day and order type; the detail,
 * grouped list, line list and exports; the batch refund and its record list; and the refund time
 * check. Each test seeds through seedHeadAndOrders, then refreshes the days it reads, since the
 * lists and the refund act on the refreshed rows. Because a refunded row passes through status 3,
 * batchRefund polls until each row has left it.
 */
package com.teldenor.manager.controller.community.team;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.manager.biz.community.param.SysParameterBkService;

public class TeamSaleStaticControllerTest extends TeamSaleTestSupport {

    private static final String BASE = "/manager/community/team/sale/";

    @Autowired
    private SysParameterBkService sysParameterBkService;

    /**
     * Builds a list request whose create time range starts and ends at the current instant. The
     * extra text must begin with a comma, as it is spliced in just before the closing brace.
     */
    private String range(String extra) {
        long now = System.currentTimeMillis();
        return "{\"currentPage\":1,\"pageSize\":10,\"startCreateTime\":" + now + ",\"endCreateTime\":" + now + extra + "}";
    }

    /**
     * Yesterday is the current time less 86400000 ms, one day, formatted the same way as today.
     */
    private final String yesterday = DateUtils.getShortDateStr(new Date(System.currentTimeMillis() - 86400000L));

    private void refresh() throws Exception {
        refresh(today);
    }

    /**
     * Asserts the success message, which embeds the date, so a refresh that fails stops the test
     * at this point.
     */
    private void refresh(String date) throws Exception {
        call(BASE + "teamRefreshList?key=teamRefreshList&createDates=" + date, "")
                .andExpect(jsonPath("$.data").value(startsWith("========手动同步createDate=" + date + "=同步完成=")));
    }

    /** A paid order of yesterday with one line of 6.00. */
    private void orderOfYesterday(String leaderId, String orderNo) {
        // One line: number 1, one piece, 6.00, sku type 1, not retired.
        order(leaderId, orderNo, 1, line("1", 1, "6.00", 1, 0));
        // order() stamps CURDATE() on every line row, so this moves Y1's line back to yesterday;
        // the order row itself carries no time.
        jdbcTemplate.update("UPDATE community.t_sync_order_detail SET order_time = CURDATE() - INTERVAL 1 DAY WHERE order_id = ?", leaderId + "-" + orderNo);
    }

    /**
     * Gives the refund status of the type 0 row of one head and day. queryForObject throws if the
     * refresh made no such row.
     */
    private Integer refundStatus(String teamId, String date) {
        return jdbcTemplate.queryForObject("SELECT refund_status FROM community.s_team_sale_static WHERE team_id = ? AND order_type = 0 AND create_date = ?",
                Integer.class, teamId, date);
    }

    /**
     * Counts the after-sale child records written for one order; O1's two lines give 2 once it is
     * refunded.
     */
    private int refundedLines(String orderId) {
        return jdbcTemplate.queryForObject("SELECT count(*) FROM community.after_sale_apply_child_record WHERE order_id = ?", Integer.class, orderId);
    }

    /** Applies for a batch refund of (team, date) pairs and waits until each of their rows has left 处理中 (3). */
    private void batchRefund(String... teamsAndDates) throws Exception {
        // The arguments come in pairs, team id then date, and each pair becomes one object of the
        // refundMessages array.
        StringBuilder messages = new StringBuilder();
        for (int i = 0; i < teamsAndDates.length; i += 2) {
            messages.append(i == 0 ? "" : ",").append("{\"teamId\":\"").append(teamsAndDates[i]).append("\",\"createDate\":\"")
                    .append(teamsAndDates[i + 1]).append("\"}");
        }
        // The order type is always 0, so a head's mailed row of type 1 is never part of the batch.
        call(BASE + "teamBatchRefunds", "{\"orderType\":0,\"refundDesc\":\"休市退款\",\"refundMessages\":[" + messages + "]}")
                .andExpect(jsonPath("$.status").value(200));
        for (int i = 0; i < teamsAndDates.length; i += 2) {
            // Waits at most 100 tries of 100 ms, about ten seconds, per pair. A status other than
            // 3, including a null one, ends the wait at once, and a wait that runs out fails
            // nothing.
            for (int wait = 0; wait < 100 && Integer.valueOf(3).equals(refundStatus(teamsAndDates[i], teamsAndDates[i + 1])); wait++) {
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void aPastDayCountsOnlyItsOwnOrders() throws Exception {
        // Y1 of 6.00 sits yesterday while O1, O2 and O3 stay today. Yesterday's row must therefore
        // hold one order of 6.00 and none of today's 15.00.
        seedHeadAndOrders();
        orderOfYesterday(leader, "Y1");
        refresh(yesterday);
        java.util.Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM community.s_team_sale_static"
                + " WHERE team_id = ? AND order_type = 0 AND create_date = ?", leader, yesterday);
        assertEquals(1, row.get("effective_order_count"));
        assertEquals(new BigDecimal("6.00"), row.get("effective_actual_amount"));
    }

    @Test
    public void aPastDaysRefundTakesThatDaysLinesAlone() throws Exception {
        seedHeadAndOrders();
        orderOfYesterday(leader, "Y1");
        refresh(yesterday);
        // Refunding yesterday applies for Y1's single line, and for neither of O1's two lines of
        // today.
        batchRefund(leader, yesterday);
        assertEquals(1, refundedLines(leader + "-Y1"));
        assertEquals(0, refundedLines(leader + "-O1"));
    }

    @Test
    public void eachMessageOfABatchMarksOnlyItsOwnHeadAndDay() throws Exception {
        seedHeadAndOrders();
        orderOfYesterday(leader, "Y1");
        // A second head of the same store, with its own head number and mobile, gets the order B1
        // of 4.00 today.
        String other = leader + "-b";
        jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, mobile, head_num, address, start_time)"
                + " VALUES (?, '李团长', '13800000002', ?, '和平小区', 1577808000000)", other, "HB" + storeId);
        // Base id storeId + 1 keeps clear of the leader's base row, which seedHeadAndOrders
        // inserts with id storeId.
        jdbcTemplate.update("INSERT INTO community.u_user_member_base (id, member_id, mobile) VALUES (?, ?, '13900000002')", storeId + 1, other);
        order(other, "B1", 1, line("1", 1, "4.00", 1, 0));
        // Both days are refreshed so that every pair of the batch has a row to act on.
        refresh(yesterday);
        refresh(today);
        // the head's row of today was refunded before
        jdbcTemplate.update("UPDATE community.s_team_sale_static SET refund_status = 1 WHERE team_id = ? AND create_date = ?", leader, today);
        // The batch pairs the leader with yesterday and the other head with today. The leader's
        // row of today is not in it and must keep the 1 set above, while the other head's row of
        // today turns to 1.
        batchRefund(leader, yesterday, other, today);
        assertEquals((Integer) 1, refundStatus(leader, today));
        assertEquals((Integer) 1, refundStatus(other, today));
    }

    @Test
    public void theDailyStatisticsListExportAndLineFilterShowTheRefreshedRows() throws Exception {
        seedHeadAndOrders();
        refresh();
        // 15.00 is O1's two open lines; O2 is retired, and O3 is a mailed line of type 1.
        call(BASE + "detail", range(",\"orderType\":5")) // an unknown order type lists type 0
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].teamId").value(leader))
                .andExpect(jsonPath("$.data.list[0].effectiveActualAmount").value(15.00))
                .andExpect(jsonPath("$.data.list[0].refundStatusDetail").value("未申请退款"));
        // Order type 1 on the enabled line leaves the mailed O3 alone, at 8.00.
        call(BASE + "detail", range(",\"orderType\":1,\"driverIds\":[" + driverId + "]"))
                .andExpect(jsonPath("$.data.list[0].effectiveActualAmount").value(8.00));
        // a line with no head on it lists no head, daily or grouped
        call(BASE + "detail", range(",\"driverIds\":[" + (driverId + 1) + "]")).andExpect(jsonPath("$.data.totalCount").value(0));
        call(BASE + "staticList", range(",\"driverIds\":[" + (driverId + 1) + "]")).andExpect(jsonPath("$.data.totalCount").value(0));
        // page 0 reads as the first; the grouped rows of all refund states report the status they summed
        call(BASE + "staticList", range("").replace("\"currentPage\":1", "\"currentPage\":0"))
                .andExpect(jsonPath("$.data.list[0].teamId").value(leader))
                .andExpect(jsonPath("$.data.list[0].refundStatus").value(0));
        // Only the enabled 东线 is listed, not the disabled 停用线 seeded beside it.
        call(BASE + "driverList", "").andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].driverName").value("东线"));
        call(BASE + "export", range("")).andExpect(header().string("Content-Disposition", startsWith("attachment")));
        // a manual refresh without dates or with a wrong key syncs nothing
        call(BASE + "teamRefreshList?key=teamRefreshList&createDates=", "").andExpect(jsonPath("$.data").value("========手动同步日期数组不能为空==="));
        // Any key other than teamRefreshList is refused with the bare text fail.
        call(BASE + "teamRefreshList?key=x&createDates=" + today, "").andExpect(jsonPath("$.data").value("fail"));
    }

    @Test
    public void aBatchRefundAppliesForEveryOpenLineThenTheRecordsAndTheNextSyncShowIt() throws Exception {
        seedHeadAndOrders();
        refresh();
        // With refundStatus -1 the grouped list still finds the one row, whose single effective
        // order is O1.
        call(BASE + "staticList", range(",\"refundStatus\":-1"))
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].effectiveOrderCount").value(1));
        call(BASE + "listExport", range("")).andExpect(header().string("Content-Disposition", startsWith("attachment")));

        // After the batch, the row records one refunded order of 15.00, and each of O1's two lines
        // has a child record.
        batchRefund(leader, today);
        assertEquals(1, row(0).get("refund_status"));
        assertEquals(1, row(0).get("refund_order_count"));
        assertEquals(new BigDecimal("15.00"), row(0).get("refund_actual_amount"));
        assertEquals(2, refundedLines(leader + "-O1"));

        long now = System.currentTimeMillis();
        // The record search spans an hour on either side of now and matches the head by the
        // partial name 王团.
        call(BASE + "refundRecordList", "{\"currentPage\":1,\"pageSize\":10,\"refundStartTime\":" + (now - 3600000) + ",\"refundEndTime\":" + (now + 3600000) + ",\"teamName\":\"王团\"}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].refundStatusDetail").value("已申请退款"))
                .andExpect(jsonPath("$.data.list[0].refundTotalActualAmount").value(15.00));

        // a team already refunded is skipped: nothing changes
        batchRefund(leader, today);
        // The repeated batch leaves the row at status 1, so batchRefund stops waiting at once. The
        // fixed sleep gives any later work time to show before the counts are read.
        Thread.sleep(500);
        assertEquals(1, row(0).get("refund_status"));
        assertEquals(2, refundedLines(leader + "-O1"));

        // After the refresh the refunded lines leave the effective figures, so O1's 15.00 falls to
        // 0.00, while refund_status 1 survives the rewrite of the row.
        refresh(); // the refunded lines now count as refunds
        assertEquals(0, row(0).get("effective_order_count"));
        assertEquals(new BigDecimal("0.00"), row(0).get("effective_actual_amount"));
        assertEquals(1, row(0).get("refund_status"));
    }

    @Test
    public void refundsMayRunFromThePaySettingsRestStartTime() throws Exception {
        // no pay settings yet: the refusal names the missing rest start time
        call(BASE + "isCanRefund", "").andExpect(jsonPath("$.data").value(false))
                .andExpect(jsonPath("$.msg").value("休市开始时间配置异常，不能操作批量退单"));
        // Both the row id and the store id take storeId. A rest start of 00:00 has passed at any
        // time of the day.
        jdbcTemplate.update("INSERT INTO community.sys_parameter (id, store_id, param_key, param_value) VALUES (?, ?, 'pay_set', '{\"restStartTime\":\"00:00\"}')", storeId, storeId);
        call(BASE + "isCanRefund", "").andExpect(jsonPath("$.data").value(true));
        // A rest start of 23:59 is still ahead for nearly the whole day.
        jdbcTemplate.update("UPDATE community.sys_parameter SET param_value = '{\"restStartTime\":\"23:59\"}' WHERE id = ?", storeId);
        // removeKey runs for this store's pay_set between the update and the next check, which
        // must see 23:59 and not the 00:00 read before.
        sysParameterBkService.removeKey(String.valueOf(storeId), "pay_set");
        call(BASE + "isCanRefund", "").andExpect(jsonPath("$.data").value(false))
                .andExpect(jsonPath("$.msg").value("23:59之前不能操作批量退单"));
        // customRfuncTime answers with the refund time it was given.
        call(BASE + "customRfuncTime?refundTime=22:00", "").andExpect(jsonPath("$.data").value("22:00"));
    }
}
