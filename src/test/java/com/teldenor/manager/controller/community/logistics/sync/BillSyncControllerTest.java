/*
 * Checks the bill sync endpoints, which copy paid orders and their lines into l_logistics_order
 * and l_logistics_good_record and then change those records from after-sales. LogisticsBillRows
 * writes the source orders and lines under ids starting with u, each test runs a sync through sync
 * with form parameters, and the checks read the logistics tables back by record id or order id
 * prefix. A record's id is its order id plus a line suffix, such as u + "w-1".
 */
package com.teldenor.manager.controller.community.logistics.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.teldenor.manager.ManagerTestBase;
import com.teldenor.manager.controller.community.logistics.LogisticsBillRows;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class BillSyncControllerTest extends ManagerTestBase {

    /**
     * params come in name and value pairs, each sent as a request parameter by its toString, so
     * their count must be even.
     */
    private ResultActions sync(String path, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/manager/community/logistics/bill/sync/" + path).header("token", token());
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), params[i + 1].toString());
        }
        return mockMvc.perform(request);
    }

    /**
     * A window of one second on each side of the pay time, e.g. pay 5000 gives startTime 4000 and
     * endTime 6000.
     */
    private ResultActions syncWindow(long payTime) throws Exception {
        return sync("syncPaySuccessOrder", "startTime", payTime - 1000, "endTime", payTime + 1000);
    }

    /**
     * Answers null when no record was stored, so a check can tell a missing record from any
     * status.
     */
    private Integer status(String recordId) {
        List<Integer> s = jdbcTemplate.queryForList("SELECT generate_status FROM community.l_logistics_good_record WHERE good_record_id = ?",
                Integer.class, recordId);
        return s.isEmpty() ? null : s.get(0);
    }

    @Test
    public void syncMapsStatusesRoutesToTheHeadsRoomAndSkipsStoredOrders() throws Exception {
        String u = "lb" + LogisticsBillRows.id(), leader = u + "-head";
        long adcode = LogisticsBillRows.id() % 1000000000L, pay = LogisticsBillRows.oldTime();
        // The room answered here is the one order w is routed to, as checked below.
        long room = LogisticsBillRows.roomWithHead(jdbcTemplate, leader, adcode);
        LogisticsBillRows.order(jdbcTemplate, u + "c", leader, 5, pay, 1, 1, null, 11);
        LogisticsBillRows.line(jdbcTemplate, u + "c", u + "c-9", 3, 1, null, 11);
        LogisticsBillRows.order(jdbcTemplate, u + "o", leader, 4, pay, 1, 5, null, 12);
        LogisticsBillRows.order(jdbcTemplate, u + "w", leader, 1, pay, 1, 1, null, 13);
        LogisticsBillRows.order(jdbcTemplate, u + "s", leader, 1, pay, 2, 1, null, 14);

        // One sync over the window takes all four orders, since they share one pay time.
        syncWindow(pay).andExpect(jsonPath("$.data").value("success"));

        assertEquals(Integer.valueOf(-1), status(u + "c-1"));
        // Line c-9 of order c is not stored at all, while c-1 is stored with status -1.
        assertEquals(null, status(u + "c-9"));
        assertEquals(Integer.valueOf(1), status(u + "o-1"));
        assertEquals(Integer.valueOf(0), status(u + "w-1"));
        // Order o's record gets pre_good_type 1 and pick_up_time -1.
        Map<String, Object> express = jdbcTemplate.queryForMap("SELECT pre_good_type, pick_up_time FROM community.l_logistics_good_record"
                + " WHERE good_record_id = ?", u + "o-1");
        assertEquals(1, express.get("pre_good_type"));
        assertEquals(-1L, express.get("pick_up_time"));
        Map<String, Object> order = jdbcTemplate.queryForMap("SELECT * FROM community.l_logistics_order WHERE order_id = ?", u + "w");
        assertEquals(room, order.get("store_room_id"));
        assertEquals(0L, order.get("store_id"));
        assertEquals("团长", order.get("team_name"));
        assertEquals("收货人(昵称)", order.get("order_user_name"));
        // Order s is stored with room 0, not the head's room.
        assertEquals(Long.valueOf(0), jdbcTemplate.queryForObject("SELECT store_room_id FROM community.l_logistics_order WHERE order_id = ?",
                Long.class, u + "s"));

        // a rerun skips stored orders, so a line added since then stays out; the sync by order id adds it
        LogisticsBillRows.line(jdbcTemplate, u + "w", u + "w-2", 1, 1, null, 15);
        syncWindow(pay).andExpect(jsonPath("$.data").value("success"));
        // The rerun leaves w-2 out and adds no order, as the count of four orders shows.
        assertEquals(null, status(u + "w-2"));
        assertEquals(Integer.valueOf(4), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_order WHERE order_id LIKE ?",
                Integer.class, u + "%"));
        sync("syncPaySuccessOrderByOrderId", "orderId", u + "w").andExpect(jsonPath("$.data").value("success"));
        // The sync by order id stores w-2 with status 0.
        assertEquals(Integer.valueOf(0), status(u + "w-2"));
    }

    @Test
    public void aPresaleLineWithoutPickUpTimeSkipsItsOrderAndTellsDingTalk() throws Exception {
        String u = "lb" + LogisticsBillRows.id();
        long pay = LogisticsBillRows.oldTime();
        LogisticsBillRows.order(jdbcTemplate, u + "p", u + "-head", 1, pay, 1, 1, null, 21);
        LogisticsBillRows.line(jdbcTemplate, u + "p", u + "p-2", 1, 2, null, 21);
        LogisticsBillRows.order(jdbcTemplate, u + "n", u + "-head", 1, pay, 1, 1, null, 22);

        syncWindow(pay).andExpect(jsonPath("$.data").value("success"));

        // the order with the bad line is left out whole; the rest of the batch is saved
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_good_record WHERE order_id LIKE ?",
                Integer.class, u + "%"));
        // Order n's one record is stored with status 0.
        assertEquals(Integer.valueOf(0), status(u + "n-1"));
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_order WHERE order_id LIKE ?",
                Integer.class, u + "%"));
        // One message naming order p is written to the stub DingTalk table.
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.stub_dingtalk_message WHERE content LIKE ?",
                Integer.class, "%" + u + "p%"));
    }

    @Test
    public void anAfterSaleTakesTheRecordOutAndItsApprovalPutsItBack() throws Exception {
        String u = "lb" + LogisticsBillRows.id();
        // main is the after-sale's id, and now is both its create time and the refund sync's
        // window.
        long pay = LogisticsBillRows.oldTime(), now = System.currentTimeMillis(), main = LogisticsBillRows.id();
        LogisticsBillRows.order(jdbcTemplate, u, u + "-head", 1, pay, 1, 1, null, 31);
        // The order is synced first, so its record exists for the after-sale to change.
        syncWindow(pay);
        jdbcTemplate.update("INSERT INTO community.after_sale_apply_main_record (id, create_time, status, order_type) VALUES (?, ?, 0, 1)", main, now);
        jdbcTemplate.update("INSERT INTO community.after_sale_apply_child_record (id, after_sale_main_id, order_type, order_id, order_child_id)"
                + " VALUES (?, ?, 1, ?, ?)", LogisticsBillRows.id(), main, u, u + "-1");

        // An after-sale with status 0 created at now takes the record to -1.
        sync("syncRefundOrder", "startTime", now, "endTime", now).andExpect(jsonPath("$.data").value("success"));
        assertEquals(Integer.valueOf(-1), status(u + "-1"));

        jdbcTemplate.update("UPDATE community.after_sale_apply_main_record SET approve_time = ? WHERE id = ?", now + 1, main);
        // The sleep lets the clock pass the approve time of now + 1 before the next sync runs.
        Thread.sleep(5);
        sync("syncRefundOrder", "startTime", now, "endTime", now).andExpect(jsonPath("$.data").value("success"));
        // Once approved, the after-sale puts the record back to 0.
        assertEquals(Integer.valueOf(0), status(u + "-1"));

        // by order: the latest after-sale's status 0 takes the line out again
        sync("syncRefundOrderByOrderDetailId", "orderId", u).andExpect(jsonPath("$.data").value("success"));
        assertEquals(Integer.valueOf(-1), status(u + "-1"));
    }

    @Test
    public void anOrderWithoutLinesIsRefused() throws Exception {
        String u = "lb" + LogisticsBillRows.id();
        LogisticsBillRows.order(jdbcTemplate, u, u + "-head", 1, LogisticsBillRows.oldTime(), 1, 1, null, 41);
        // Deleting the order's lines from fw_order_detail leaves an order with none, which the
        // sync by order answers with status 402.
        jdbcTemplate.update("DELETE FROM community.fw_order_detail WHERE order_id = ?", u);
        sync("syncRefundOrderByOrderDetailId", "orderId", u).andExpect(jsonPath("$.status").value(402));
        // an order the order centre does not know is answered the same way
        sync("syncRefundOrderByOrderDetailId", "orderId", "none-" + u).andExpect(jsonPath("$.status").value(402));
        // Neither refused order was stored.
        assertTrue(jdbcTemplate.queryForList("SELECT 1 FROM community.l_logistics_order WHERE order_id = ?", u).isEmpty());
    }
}
