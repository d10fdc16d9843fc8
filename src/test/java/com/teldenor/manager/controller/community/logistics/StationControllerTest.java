/*
 * Takes one station through its whole life over the station endpoints under BASE. A flow line is
 * made first through flowLine/addOrUpdate, and the station is added on it, edited twice, read,
 * listed, picked, exported and deleted. Each step reads the state the step before left behind, so
 * the asserts only hold in this order.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class StationControllerTest extends LogisticsLinesTestSupport {

    @Test
    public void aStationIsAddedOnItsLineEditedListedExportedAndDeleted() throws Exception {
        // A fresh number keeps this run's line and station apart from other runs' rows, and the
        // station's storeRoomId is checked against it below; no room row is written for it.
        long roomId = unique();
        Long lineId = call("flowLine/addOrUpdate", FlowLineControllerTest.line(roomId, "工位线")).getLong("data");
        JSONObject station = new JSONObject().fluentPut("flowLineId", lineId).fluentPut("stationNo", "7")
                .fluentPut("stationUserName", "小王").fluentPut("stationStatus", 1);
        Long id = call("station/addOrUpdate", station).getLong("data");
        JSONObject byId = new JSONObject().fluentPut("id", id);
        // The station takes its line's room, which the store-room picker and the import read.
        assertEquals(roomId, call("station/detial", byId).getJSONObject("data").getLongValue("storeRoomId"));

        // fluentPut changes station in place, so from here on the same object carries the
        // stationId and the new name into each later call.
        assertEquals(200, call("station/edit", station.fluentPut("stationId", id).fluentPut("stationUserName", "小李")).getIntValue("status"));
        // With stationId set, addOrUpdate updates that station instead of adding one and answers
        // its id; the detail then shows both the edit's name and this call's number 8.
        assertEquals(id, call("station/addOrUpdate", station.fluentPut("stationNo", "8")).getLong("data"));
        JSONObject detail = call("station/detial", byId).getJSONObject("data");
        assertEquals("小李", detail.getString("stationUserName"));
        assertEquals("8", detail.getString("stationNo"));

        JSONObject query = new JSONObject().fluentPut("flowLineId", lineId);
        // The list filtered by the line's id counts just this station, because the line was made
        // new in this test.
        assertEquals(1, call("station/list", query).getJSONObject("data").getIntValue("totalCount"));
        JSONArray picker = call("station/getStationList", query).getJSONArray("data");
        assertEquals(1, picker.size());
        assertEquals("小李", picker.getJSONObject(0).getString("stationUserName"));
        // Row 0 of the exported sheet is its header, so row 1 is the only station, with its number
        // in cell 0.
        assertEquals("8", export("station/export", query).getRow(1).getCell(0).getStringCellValue());

        assertEquals(200, call("station/del", byId).getIntValue("status"));
        assertEquals(0, call("station/list", query).getJSONObject("data").getIntValue("totalCount"));
        // With no station left, the export answers a JSON failure (status -1) instead of a
        // workbook, which is why call can parse it.
        JSONObject empty = call("station/export", query);
        assertEquals(-1, empty.getIntValue("status"));
        assertEquals("没有相关数据可导出", empty.getString("msg"));
    }
}
