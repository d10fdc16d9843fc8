/*
 * Drives the flow-line endpoints: a line and its stations are added, read, edited, listed, offered
 * in the picker, switched off, exported and deleted, and a non-numeric station number is refused.
 * The static line builder is also used by the goods and station tests to make their lines.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;

import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class FlowLineControllerTest extends LogisticsLinesTestSupport {

    /**
     * Builds an addOrUpdate body with one active station per number given, sorted 0, 1 and so on
     * in order; the line number takes a fresh unique value, so lines of the same name still
     * differ.
     */
    static JSONObject line(long roomId, String name, String... stationNos) {
        JSONArray stations = new JSONArray();
        for (String no : stationNos) {
            stations.add(new JSONObject().fluentPut("stationNo", no).fluentPut("stationUserName", "工位" + no)
                    .fluentPut("stationSort", stations.size()).fluentPut("stationStatus", 1));
        }
        return new JSONObject().fluentPut("flowLineNo", "L" + unique()).fluentPut("flowLineName", name)
                .fluentPut("storeRoomId", roomId).fluentPut("flowCategory", 1).fluentPut("flowLineSort", 1)
                .fluentPut("stationList", stations);
    }

    @Test
    public void aFlowLineWithItsStationsIsAddedListedEditedSwitchedExportedAndDeleted() throws Exception {
        // A room the store-room tables do not hold: the export and the picker still list its lines.
        long roomId = unique();
        Long id = call("flowLine/addOrUpdate", line(roomId, "一号线", "1", "2")).getLong("data");
        JSONObject byId = new JSONObject().fluentPut("id", id);
        assertEquals(2, call("flowLine/detial", byId).getJSONObject("data").getJSONArray("stationList").size());

        // The edit sends back the detail as read, so the existing stations keep their ids and only
        // a third, new station is added.
        JSONObject edit = call("flowLine/detial", byId).getJSONObject("data");
        edit.put("flowLineName", "二号线");
        edit.getJSONArray("stationList").add(new JSONObject().fluentPut("stationNo", "3").fluentPut("stationStatus", 1));
        // Getting the same id back shows an update, not a new line.
        assertEquals(id, call("flowLine/addOrUpdate", edit).getLong("data"));
        JSONObject detail = call("flowLine/detial", byId).getJSONObject("data");
        assertEquals("二号线", detail.getString("flowLineName"));
        assertEquals(3, detail.getJSONArray("stationList").size());

        JSONObject query = new JSONObject().fluentPut("storeRoomId", roomId);
        JSONObject page = call("flowLine/list", query).getJSONObject("data");
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals("二号线", page.getJSONArray("list").getJSONObject(0).getString("flowLineName"));

        // isAddAll and isAddNoAllocation add two entries ahead of the room's lines, so one line
        // gives three; entry 1 carries "-2" and entry 2 is the line.
        JSONObject picker = new JSONObject().fluentPut("storeRoomId", roomId).fluentPut("isAddAll", 1).fluentPut("isAddNoAllocation", 1);
        JSONArray lines = call("flowLine/getFlowLinelist", picker).getJSONArray("data");
        assertEquals(3, lines.size());
        assertEquals("-2", lines.getJSONObject(1).getString("flowLineId"));
        assertEquals(id.toString(), lines.getJSONObject(2).getString("flowLineId"));
        // The group (store 0) picks from every store's lines, as its list does.
        jdbcTemplate.update("UPDATE community.l_logistics_flow_line SET store_id = 7 WHERE flow_line_id = ?", id);
        // After the line is moved to store 7 the count stays 3 for the default login.
        assertEquals(3, call("flowLine/getFlowLinelist", picker).getJSONArray("data").size());

        // updateFlowLineStatus switches the line off, and the picker then drops it, leaving only
        // the two added entries.
        call("flowLine/updateFlowLineStatus", byId);
        assertEquals(2, call("flowLine/getFlowLinelist", picker).getJSONArray("data").size());
        Row row = export("flowLine/export", query).getRow(1);
        // Row 1 is the line; column 1 holds its name and column 5 the disabled label.
        assertEquals("二号线", row.getCell(1).getStringCellValue());
        assertEquals("禁用", row.getCell(5).getStringCellValue());

        assertEquals(200, call("flowLine/del", byId).getIntValue("status"));
        assertEquals(0, call("flowLine/list", query).getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void aStationNumberThatIsNotDigitsIsRefused() throws Exception {
        // "a1" fails the digits-only check on station numbers, so status -1 and the message come
        // back.
        JSONObject reply = call("flowLine/addOrUpdate", line(unique(), "三号线", "a1"));
        assertEquals(-1, reply.getIntValue("status"));
        assertEquals("流水线工位编码只能是数字", reply.getString("msg"));
    }
}
