/*
 * Checks the flow-line goods report: goods whose records have a bill detail naming the line are
 * summed per sku over a pay window, and a window wider than one day is refused. Order records come
 * from the support's order helper, while bill details are written straight into their table.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;

import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;

public class FlowLineGoodControllerTest extends LogisticsLinesTestSupport {

    @Test
    public void theGoodsReportSumsTheBilledGoodsOfALine() throws Exception {
        long roomId = unique();
        long now = System.currentTimeMillis();
        String name = "乙线" + roomId;
        Long lineId = call("flowLine/addOrUpdate", FlowLineControllerTest.line(roomId, name, "1")).getLong("data");
        long sku = unique();
        // Two orders of the same sku, of 2 and 3 items, each get a bill detail on station 1 with
        // sort 4, so the report row sums to 5.
        for (int num = 2; num <= 3; num++) {
            // Goods records that the bills put on the line's station 1, as the bill generation writes them.
            jdbcTemplate.update("INSERT INTO community.l_logistics_team_user_bill_detail (good_record_id, flow_line_name,"
                    + " station_no, good_sort) VALUES (?, ?, '1', 4)", order(roomId, "T", now, sku, "桃", num), name);
        }
        // An order of another sku with no bill detail must not appear, which keeps totalCount at
        // 1.
        order(roomId, "T", now, sku + 1, "未出账", 9);

        // Begin and end both at now keep the window inside one day.
        JSONObject query = new JSONObject().fluentPut("storeRoomId", roomId).fluentPut("payBeginTime", now)
                .fluentPut("payEndTime", now).fluentPut("flowLineId", lineId);
        JSONObject page = call("flowLineGood/list", query).getJSONObject("data");
        assertEquals(1, page.getIntValue("totalCount"));
        JSONObject row = page.getJSONArray("list").getJSONObject(0);
        assertEquals(5, row.getIntValue("goodBuyNum"));
        assertEquals(name, row.getString("flowLineName"));
        assertEquals(4, row.getIntValue("goodSort"));
        // A line that no longer exists filters nothing.
        assertEquals(1, call("flowLineGood/list", query.fluentPut("flowLineId", 1)).getJSONObject("data").getIntValue("totalCount"));

        Row exported = export("flowLineGood/export", query).getRow(1);
        // Column 0 holds the sku id as text and column 5 the summed 5.
        assertEquals(Long.toString(sku), exported.getCell(0).getStringCellValue());
        assertEquals("5", exported.getCell(5).getStringCellValue());
    }

    @Test
    public void aPayWindowOverOneDayIsRefused() throws Exception {
        long now = System.currentTimeMillis();
        // A two-day window answers status 500 with the same-day message.
        JSONObject reply = call("flowLineGood/list", new JSONObject().fluentPut("storeRoomId", 1)
                .fluentPut("payBeginTime", now - 2 * 86400000L).fluentPut("payEndTime", now));
        assertEquals(500, reply.getIntValue("status"));
        assertEquals("查询范围应该在同一天！", reply.getString("msg"));
    }
}
