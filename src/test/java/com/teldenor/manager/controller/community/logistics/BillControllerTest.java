/*
 * Exercises the logistics bill endpoints as the shared administrator from ManagerTestBase, with
 * LogisticsBillRows seeding orders, rooms, stations and drivers under unique ids. It covers
 * pulling paid orders into goods records, and the add, edit, read, list, export and delete cycle
 * of a bill made by hand. It also covers generating bills for a driver from paid orders and
 * waiting for the delivery that runs in the background. Finally it checks the answers sent for
 * missing or invalid input.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.manager.ManagerTestBase;

import java.util.Arrays;
import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.Test;

public class BillControllerTest extends ManagerTestBase {

    private static final String BILL = "/manager/community/logistics/bill/";

    private JSONObject body(Object... pairs) {
        // JSONObject(true) keeps insertion order. Pairs are read as key then value, and each key
        // is turned to a string with toString.
        JSONObject body = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            body.put(pairs[i].toString(), pairs[i + 1]);
        }
        return body;
    }

    private JSONObject reply(String url, Object body) throws Exception {
        return JSON.parseObject(postJson(url, body).andReturn().getResponse().getContentAsString());
    }

    /** Delivery runs on the task pool: waits for the bill to be marked delivered. */
    private void awaitDelivered(long billId) throws Exception {
        // Polls up to 100 times at 100 ms, about ten seconds, until is_notice_suess is 1.
        // Comparing through Integer.valueOf(1).equals copes with a null column, and the assert
        // below fails the test if the flag never reached 1.
        for (int i = 0; i < 100 && !Integer.valueOf(1).equals(jdbcTemplate.queryForObject(
                "SELECT is_notice_suess FROM community.l_logistics_bill WHERE bill_id = ?", Integer.class, billId)); i++) {
            Thread.sleep(100);
        }
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT is_notice_suess FROM community.l_logistics_bill WHERE bill_id = ?",
                Integer.class, billId));
    }

    @Test
    public void syncOrdersPullsTheOrdersPaidSinceTheLastStoredOne() throws Exception {
        String u = "lb" + LogisticsBillRows.id();
        // Seeds orders whose ids start with u followed by a dash; syncOrders is then expected to
        // leave 30 of them as goods records with generate_status 0.
        LogisticsBillRows.newestFullPage(jdbcTemplate, u, 1, 71);
        postJson(BILL + "syncOrders", "{}").andExpect(jsonPath("$.data").value(true));
        assertEquals(Integer.valueOf(30), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_good_record"
                + " WHERE order_id LIKE ? AND generate_status = 0", Integer.class, u + "-%"));
    }

    @Test
    public void addEditReadListExportDeliverAndDeleteABill() throws Exception {
        // A unique room id, so list and export filtered by it see only this bill.
        long room = LogisticsBillRows.id();
        String name = "清单" + room;
        // add answers the new bill's id as data.
        long billId = reply(BILL + "add", body("billName", name, "billStoreRoomId", room, "billDate", "2020-01-01", "billType", 1))
                .getLongValue("data");
        postJson(BILL + "edit", body("billId", billId, "billName", name + "改", "billRemark", "备注"))
                .andExpect(jsonPath("$.data").value(true));
        // The read shows the edited name and the administrator as operator.
        postJson(BILL + "detial", body("id", billId)).andExpect(jsonPath("$.data.billName").value(name + "改"))
                .andExpect(jsonPath("$.data.operatorUserId").value(ADMIN_USER_ID));
        postJson(BILL + "list", body("storeRoomId", room)).andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].billRemark").value("备注"));
        postJson(BILL + "export", body("storeRoomId", room))
                .andExpect(header().string("Content-Disposition", Matchers.containsString(".xls")));

        // a bill with no team bills delivers too
        mockMvc.perform(post(BILL + "sync/billDelivery").header("token", token()).param("billId", String.valueOf(billId)))
                .andExpect(content().string("true"));
        // sync/billDelivery only answers true; the delivered flag is set later, so the test waits
        // for it.
        awaitDelivered(billId);

        postJson(BILL + "del", body("id", billId)).andExpect(jsonPath("$.data").value(true));
        // After del, the room lists 0 bills and export answers -1.
        postJson(BILL + "list", body("storeRoomId", room)).andExpect(jsonPath("$.data.totalCount").value(0));
        postJson(BILL + "export", body("storeRoomId", room)).andExpect(jsonPath("$.status").value(-1))
                .andExpect(jsonPath("$.msg").value("没有相关数据可导出"));
    }

    @Test
    public void generateBillsDeliverThemAndFindTheBillOfAnOrderLine() throws Exception {
        String u = "lb" + LogisticsBillRows.id(), leader = u + "-head";
        long pay = LogisticsBillRows.oldTime(), sku = LogisticsBillRows.id();
        long room = LogisticsBillRows.roomWithHead(jdbcTemplate, leader, LogisticsBillRows.id() % 1000000000L);
        LogisticsBillRows.station(jdbcTemplate, room, sku);
        LogisticsBillRows.order(jdbcTemplate, u + "a", leader, 1, pay, 1, 1, null, sku);
        // Two orders from the same head, both paid at the time pay, for a SKU that the station
        // ties to the room.
        LogisticsBillRows.order(jdbcTemplate, u + "b", leader, 1, pay, 1, 1, null, sku);
        // Pulls the orders paid within one second either side of pay into goods records.
        mockMvc.perform(post(BILL + "sync/syncPaySuccessOrder").header("token", token())
                .param("startTime", String.valueOf(pay - 1000)).param("endTime", String.valueOf(pay + 1000)));
        // Reused by each generation call below, so every call covers the same orders.
        JSONObject window = body("storeRoomId", room, "beginTime", pay - 1000, "endTime", pay + 1000, "preGoodType", 0);
        // the head has paid orders and no driver yet: generation stops and names it
        postJson(BILL + "generatBill", window).andExpect(jsonPath("$.msg").value(Matchers.endsWith("【团长】]团长没有指定配送线员")));
        // Gives the head's line a driver, which the first generation call lacked.
        long driver = LogisticsBillRows.driver(jdbcTemplate, room, leader, "司机" + u);

        postJson(BILL + "getAllGeneratConfigInfo", window).andExpect(jsonPath("$.data.driverList[0].driverId").value(driver))
                .andExpect(jsonPath("$.data.flowLineStationGroupList.length()").value(1));
        window.put("driverIds", Arrays.asList(driver));
        // %username is replaced by the driver's name, so driver "司机"+u gets the bill name
        // "司机"+u+"的清单".
        window.put("billNameFormat", "%username的清单");
        postJson(BILL + "generatBill", window).andExpect(jsonPath("$.data").value(true));

        // queryForMap needs exactly one bill in this room, joined to its driver bill.
        Map<String, Object> bill = jdbcTemplate.queryForMap("SELECT b.bill_id, b.bill_name, d.total_team_count FROM community.l_logistics_bill b"
                + " JOIN community.l_logistics_driver_bill d ON d.driver_bill_id = b.bill_id WHERE b.bill_store_room_id = ?", room);
        assertEquals("司机" + u + "的清单", bill.get("bill_name"));
        // Both orders belong to one head, so the driver bill counts one team.
        assertEquals(1, bill.get("total_team_count"));
        long billId = (Long) bill.get("bill_id");
        // Both order lines get a detail row linked to team, user and goods record, and each record
        // is marked generated with a generate time.
        assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_team_user_bill_detail t"
                + " JOIN community.l_logistics_team_bill tb ON tb.team_bill_id = t.team_bill_id JOIN community.l_logistics_user_bill ub"
                + " ON ub.user_bill_id = t.user_bill_id JOIN community.l_logistics_good_record g ON g.good_record_id = t.good_record_id"
                + " WHERE t.driver_bill_id = ? AND g.generate_status = 1 AND g.generate_time > 0", Integer.class, billId));
        awaitDelivered(billId);
        // Once delivery finishes, order a has status 2.
        assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject("SELECT order_status FROM community.fw_order WHERE id = ?",
                Integer.class, u + "a"));

        // The detail line of order b leads back to the same bill.
        postJson(BILL + "getBillIdByOrderDetailId", body("orderDetailId", u + "b-1")).andExpect(jsonPath("$.data").value(billId));
        // The per-driver count names the driver and answers totalTeamCount as the string "1".
        postJson("/manager/community/logistics/rowlineleadercount/list", body("storeRoomId", room))
                .andExpect(jsonPath("$.data.list[0].driverName").value("司机" + u))
                .andExpect(jsonPath("$.data.list[0].totalTeamCount").value("1"));
        postJson("/manager/community/logistics/rowlineleadercount/exprotList", body("storeRoomId", room))
                .andExpect(header().string("Content-Disposition", Matchers.containsString(".xls")));
        // nothing left to generate: the procedure's failure reaches the caller
        postJson(BILL + "generatBill", window).andExpect(jsonPath("$.status").value(-2))
                .andExpect(jsonPath("$.msg").value("生成清单失败"));
    }

    @Test
    public void callerMistakesAreAnswered() throws Exception {
        // Without storeRoomId, generation answers -1 with the choose-a-warehouse message.
        postJson(BILL + "generatBill", body("beginTime", 1, "endTime", 2, "preGoodType", 0))
                .andExpect(jsonPath("$.status").value(-1)).andExpect(jsonPath("$.msg").value("请选择仓库"));
        // An empty body answers 401 with the detail-id-required message.
        postJson(BILL + "getBillIdByOrderDetailId", body()).andExpect(jsonPath("$.status").value(401))
                .andExpect(jsonPath("$.msg").value("订单明细ID必传"));
        // Exporting the counts for room -7 answers -1.
        postJson("/manager/community/logistics/rowlineleadercount/exprotList", body("storeRoomId", -7))
                .andExpect(jsonPath("$.status").value(-1));
    }
}
