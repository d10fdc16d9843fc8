/*
 * Checks the store-room area endpoints with the user LogisticsTestBase signs in. An area link is
 * added to a room, listed, moved to another area, read, exported and deleted, and exporting a room
 * with no links is refused. Ids are built from n, so each run uses its own room id and sys_area
 * rows.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class StoreRoomAreaControllerTest extends LogisticsTestBase {

    private static final String URL = "/manager/community/logistics/storeRoomArea/";

    /**
     * The clock in hundredths of a second, kept to eight digits; ids are n * 10 plus one digit,
     * e.g. n = 12345678 gives room 123456785 and areas 123456786 and 123456787.
     */
    private final long n = System.currentTimeMillis() / 10 % 100_000_000;

    private JSONObject call(String path, Object body) throws Exception {
        return JSON.parseObject(postJson(URL + path, body).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void anAreaIsAddedListedEditedReadExportedAndDeleted() throws Exception {
        // The room is only an id here: no store-room row is written, and the links are found by
        // this id alone.
        long room = n * 10 + 5;
        // Two areas under father '0' with names carrying n, so the names read back below can only
        // come from this run.
        jdbcTemplate.update("INSERT INTO community.sys_area (area_id, area, father, status) VALUES (?, ?, '0', 0), (?, ?, '0', 0)",
                n * 10 + 6, "甲区" + n, n * 10 + 7, "乙区" + n);
        long id = call("add", new JSONObject().fluentPut("storeRoomId", room).fluentPut("areaId", n * 10 + 6)).getLong("data");

        JSONObject page = call("list", new JSONObject().fluentPut("storeRoomId", room)).getJSONObject("data");
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals("甲区" + n, page.getJSONArray("list").getJSONObject(0).getString("areaName"));

        // edit answers data true; the detail then names the second area and records the signed-in
        // userId as the operator.
        assertEquals(true, call("edit", new JSONObject().fluentPut("storeRoomAreaId", id).fluentPut("areaId", n * 10 + 7)).getBoolean("data"));
        JSONObject area = call("detial", new JSONObject().fluentPut("id", id)).getJSONObject("data");
        assertEquals("乙区" + n, area.getString("areaName"));
        assertEquals(userId, area.getString("operatorUserId"));

        // The export answers a workbook download, checked here by its content type only.
        String type = postJson(URL + "export", new JSONObject().fluentPut("storeRoomId", room)).andReturn().getResponse().getContentType();
        assertTrue(type.startsWith("application/vnd.ms-excel"));

        call("del", new JSONObject().fluentPut("id", id));
        assertEquals(0, call("list", new JSONObject().fluentPut("storeRoomId", room)).getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void exportingARoomWithoutAreasAnswersThatThereIsNothingToExport() throws Exception {
        // Digit 8 gives a room id that no link of this run uses, so the export finds nothing and
        // answers status -1 with its message.
        JSONObject reply = call("export", new JSONObject().fluentPut("storeRoomId", n * 10 + 8));
        assertEquals(-1, reply.getIntValue("status"));
        assertEquals("没有相关数据可导出", reply.getString("msg"));
    }
}
