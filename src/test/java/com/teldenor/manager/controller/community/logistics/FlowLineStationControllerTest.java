/*
 * Checks how skus are assigned to stations. Orders make skus appear as unassigned rows; sending
 * one back assigns it, and an edited export can be imported to assign another. Deleting an
 * assignment frees the sku again, and two lines of one name make the import refuse the file. The
 * list helper always queries a one-day window at now, for a room and a line id where -2 asks for
 * unassigned skus.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class FlowLineStationControllerTest extends LogisticsLinesTestSupport {

    /**
     * Wraps flowLineStation/list for today's pay window; the caller picks the line, or -2 for
     * unassigned skus.
     */
    private JSONArray list(long roomId, long flowLineId) throws Exception {
        long now = System.currentTimeMillis();
        return call("flowLineStation/list", new JSONObject().fluentPut("storeRoomId", roomId).fluentPut("payBeginTime", now)
                .fluentPut("payEndTime", now).fluentPut("flowLineId", flowLineId)).getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void skusAreAssignedToStationsThroughTheListTheEditTheExportAndTheImport() throws Exception {
        long roomId = unique();
        long now = System.currentTimeMillis();
        Long lineId = call("flowLine/addOrUpdate", FlowLineControllerTest.line(roomId, "甲线", "1", "2")).getLong("data");
        JSONArray stations = call("flowLine/detial", new JSONObject().fluentPut("id", lineId))
                .getJSONObject("data").getJSONArray("stationList");
        // Two consecutive skus: apple is ordered twice (2 and 3 items) and pear once (1).
        long sku1 = unique();
        long sku2 = sku1 + 1;
        order(roomId, "T1", now, sku1, "苹果", 2);
        order(roomId, "T2", now, sku1, "苹果", 3);
        order(roomId, "T1", now, sku2, "梨", 1);

        // Unassigned skus come back under their sku id, one row each with quantities summed.
        JSONArray unassigned = list(roomId, -2);
        assertEquals(2, unassigned.size());
        // Unassigned rows may come in either order, so apple is found by its id in
        // flowLineStationId.
        JSONObject apple = unassigned.getJSONObject(0).getString("flowLineStationId").equals(Long.toString(sku1))
                ? unassigned.getJSONObject(0) : unassigned.getJSONObject(1);
        assertEquals(5, apple.getIntValue("goodTotal"));

        // Sending such a row back assigns it.
        apple.fluentPut("flowLineId", lineId).fluentPut("stationId", stations.getJSONObject(0).getLong("stationId")).fluentPut("goodSort", 3);
        assertEquals(sku1, call("flowLineStation/addOrUpdate", apple).getLongValue("data"));
        JSONArray onLine = list(roomId, lineId);
        assertEquals(1, onLine.size());
        assertEquals("1", onLine.getJSONObject(0).getString("stationNo"));
        // Only pear is left unassigned.
        assertEquals(1, list(roomId, -2).size());
        assertEquals("甲线", call("flowLineStation/detial", new JSONObject().fluentPut("id", sku1))
                .getJSONObject("data").getString("flowLineName"));

        // The export read back unchanged changes nothing; naming pear's line and station assigns it.
        Sheet sheet = export("flowLineStation/export", new JSONObject().fluentPut("storeRoomId", roomId)
                .fluentPut("payBeginTime", now).fluentPut("payEndTime", now).fluentPut("flowLineId", -1));
        assertEquals(2, sheet.getLastRowNum());
        // Uploading the export unchanged imports 0 rows.
        assertEquals(0, upload("flowLineStation/import", sheet.getWorkbook()).getIntValue("data"));
        // Finds pear's row by column 0; cells 6 and 7 then take the line name and the station
        // number.
        Row pear = sheet.getRow(sheet.getRow(1).getCell(0).getStringCellValue().equals(Long.toString(sku2)) ? 1 : 2);
        pear.getCell(6).setCellValue("甲线");
        pear.getCell(7).setCellValue("2");
        // The one changed row is imported, and the line now holds both skus.
        assertEquals(1, upload("flowLineStation/import", sheet.getWorkbook()).getIntValue("data"));
        assertEquals(2, list(roomId, lineId).size());

        // del takes the sku id; apple is then the unassigned row again.
        assertEquals(200, call("flowLineStation/del", new JSONObject().fluentPut("id", sku1)).getIntValue("status"));
        assertEquals(Long.toString(sku1), list(roomId, -2).getJSONObject(0).getString("flowLineStationId"));

        // A second line of the same name makes the import refuse the file.
        call("flowLine/addOrUpdate", FlowLineControllerTest.line(roomId, "甲线", "1"));
        // With two lines named 甲线 in the room, the line name in the file is ambiguous and the
        // import answers -2.
        assertEquals(-2, upload("flowLineStation/import", sheet.getWorkbook()).getIntValue("status"));
    }

    @Test
    public void theListAsksForTheRoom() throws Exception {
        // A list without storeRoomId answers 500 with the choose-room message.
        JSONObject reply = call("flowLineStation/list", new JSONObject().fluentPut("flowLineId", -1));
        assertEquals(500, reply.getIntValue("status"));
        assertEquals("请选择仓库！", reply.getString("msg"));
    }
}
