/*
 * Drives the driver endpoints end to end through the shared support's call, export and upload
 * helpers, then checks the replies and the database rows. Most tests build their own rooms,
 * drivers and heads from unique ids, so runs do not see each other's data. Small helpers shape
 * request bodies, seed a room's area with three heads and read team links back. The import test
 * depends on its steps running in order: the heads exist before any sheet is uploaded, and the
 * free-head and export checks rely on both imports having run.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.springframework.http.MediaType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DriverControllerTest extends LogisticsLinesTestSupport {

    /**
     * Builds the addOrUpdate body without driverId, which makes it an add; the edit step puts
     * driverId in so the same call updates that driver instead.
     */
    private Map<String, Object> driver(Object roomId, String no, String name, String mobile) {
        Map<String, Object> dto = new HashMap<>();
        dto.put("storeRoomId", roomId);
        dto.put("driverNo", no);
        dto.put("driverName", name);
        dto.put("driverMobile", mobile);
        return dto;
    }

    /**
     * Body shared by detial, updateDriverStatus and del, which all take the driver id under "id".
     */
    private JSONObject byId(Object id) {
        return new JSONObject().fluentPut("id", id);
    }

    @Test
    public void aDriverIsAddedListedEditedSwitchedExportedAndDeleted() throws Exception {
        // A room the store-room tables do not hold: the export still lists its drivers.
        long roomId = unique();
        // The addOrUpdate reply carries the new driver's id in data; later steps use it to edit,
        // read, switch and delete the same row.
        Long id = call("driver/addOrUpdate", driver(roomId, "D" + roomId, "张三", "13800000001")).getLong("data");
        JSONObject query = new JSONObject().fluentPut("storeRoomId", roomId);

        JSONObject page = call("driver/list", query).getJSONObject("data");
        // The count is 1 because the room id is fresh, so only the driver just added matches the
        // room filter.
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals("张三", page.getJSONArray("list").getJSONObject(0).getString("driverName"));

        Map<String, Object> edit = driver(roomId, "D" + roomId, "李四", "13800000002");
        edit.put("driverId", id);
        // Because driverId is sent, addOrUpdate edits rather than adds, and it answers the same
        // id.
        assertEquals(id, call("driver/addOrUpdate", edit).getLong("data"));
        JSONObject detail = call("driver/detial", byId(id)).getJSONObject("data");
        assertEquals("李四", detail.getString("driverName"));
        // A driver added through addOrUpdate starts at status 1.
        assertEquals(1, detail.getIntValue("driverStatus"));

        // updateDriverStatus flips the status, so one call turns 1 into 0.
        call("driver/updateDriverStatus", byId(id));
        assertEquals(0, call("driver/detial", byId(id)).getJSONObject("data").getIntValue("driverStatus"));

        // Row 0 of the export is the header, so row 1 is the only driver; column 0 holds its
        // number and column 7 shows status 0 as the disabled label.
        Row row = export("driver/export", query).getRow(1);
        assertEquals("D" + roomId, row.getCell(0).getStringCellValue());
        assertEquals("禁用", row.getCell(7).getStringCellValue());

        // del answers status 200, after which the room lists no driver.
        assertEquals(200, call("driver/del", byId(id)).getIntValue("status"));
        assertEquals(0, call("driver/list", query).getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void aCommunityThatNoHeadOfTheRoomHasListsAndExportsNoDriver() throws Exception {
        long roomId = unique();
        call("driver/addOrUpdate", driver(roomId, "N" + roomId, "赵六", "13800000006"));
        // The small-area filter names an area that no head holds, so it narrows the room's one
        // driver down to none.
        JSONObject query = new JSONObject().fluentPut("storeRoomId", roomId).fluentPut("samllAreaName", "无此小区" + roomId);
        assertEquals(0, call("driver/list", query).getJSONObject("data").getIntValue("totalCount"));
        // A last row number of 0 means the export holds only its header row.
        assertEquals(0, export("driver/export", query).getLastRowNum());
    }

    @Test
    public void aMobileThatIsNotElevenDigitsIsRefused() throws Exception {
        // A seven-digit mobile fails the eleven-digit check before anything is stored; the reply
        // carries status -1 and the message instead of an id.
        JSONObject reply = call("driver/addOrUpdate", driver(1, "D1", "王五", "1380000"));
        assertEquals(-1, reply.getIntValue("status"));
        assertEquals("配送员手机号格式不正确", reply.getString("msg"));
    }

    @Test
    public void aStoreKeeperListsOnlyTheDriversOfItsOwnRooms() throws Exception {
        // mine and mine + 1 are two rooms, and the same name goes into both, so only the keeper's
        // room filter can tell the drivers apart.
        long mine = unique();
        String name = "守" + mine;
        call("driver/addOrUpdate", driver(mine, "K" + mine, name, "13800000004"));
        call("driver/addOrUpdate", driver(mine + 1, "K" + mine, name, "13800000005"));
        // The user, role and user-role rows use INSERT IGNORE, so a rerun with the same fixed
        // keeper id does not fail; the store-room user row ties the keeper to room mine only.
        String keeper = "logistics-lines-keeper";
        jdbcTemplate.update("INSERT IGNORE INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                + " VALUES (?, ?, ?, '仓管', 'manager', 0)", keeper, keeper, keeper);
        jdbcTemplate.update("INSERT IGNORE INTO community.uc_role (id, name, app_id) VALUES (?, '仓库管理员', 'manager')", keeper);
        jdbcTemplate.update("INSERT IGNORE INTO community.uc_user_role (user_id, role_id) SELECT ?, id FROM community.uc_role"
                + " WHERE app_id = 'manager' AND name = '仓库管理员'", keeper);
        jdbcTemplate.update("INSERT INTO community.l_logistics_store_room_user (store_room_user_id, store_room_id, user_id)"
                + " VALUES (?, ?, ?)", mine, mine, keeper);
        // Posts with the keeper's own token instead of through call, so the list is filtered by
        // the keeper's rooms rather than by the default login.
        String reply = mockMvc.perform(post(BASE + "driver/list").header("token", login(keeper, keeper))
                .contentType(MediaType.APPLICATION_JSON).content("{\"driverName\":\"" + name + "\"}"))
                .andReturn().getResponse().getContentAsString();
        JSONArray list = JSON.parseObject(reply).getJSONObject("data").getJSONArray("list");
        // Of the two drivers named alike, only the one in room mine comes back.
        assertEquals(1, list.size());
        assertEquals(mine, list.getJSONObject(0).getLongValue("storeRoomId"));
    }

    /** A room of store 0 serving one area, and three heads of that area. */
    private String[] roomWithHeads(long roomId) {
        // The adcode is the room id cut to its last nine digits, e.g. room 1234567890123 gives
        // "567890123"; the area row and all three heads share it, which puts the heads in the
        // room's area.
        String adcode = Long.toString(roomId % 1000000000L);
        jdbcTemplate.update("INSERT INTO community.l_logistics_store_room_area (store_room_area_id, store_room_id, area_id)"
                + " VALUES (?, ?, ?)", roomId, roomId, adcode);
        String[] heads = new String[3];
        // Each head gets member id "H" + room + i, head number "N" + room + i, community "小区" + i
        // and a mobile of its own, so the three stay distinct.
        for (int i = 0; i < 3; i++) {
            heads[i] = "H" + roomId + i;
            jdbcTemplate.update("INSERT INTO community.u_user_member_head (member_id, real_name, head_num, community, city,"
                    + " adcode, mobile, is_virtual, status, start_time) VALUES (?, ?, ?, ?, '杭州', ?, ?, 0, 0, 0)",
                    heads[i], "团长" + i, "N" + roomId + i, "小区" + i, adcode, mobile(roomId, i));
        }
        return heads;
    }

    /**
     * Builds an eleven-digit mobile from a leading 1 and (roomId mod 10^9) * 10 + i padded to ten
     * digits; e.g. roomId 1234567890123 with i 1 gives "15678901231", unique per room and head,
     * which lets freeTeamList search by it.
     */
    private static String mobile(long roomId, int i) {
        return "1" + String.format("%010d", roomId % 1000000000L * 10 + i);
    }

    /**
     * A thirteen-cell import row: cell 0 holds the head id, cell 1 the room, cell 9 the sort, and
     * cells 10 to 12 the driver name, mobile and number; cells 2 to 8 are left empty.
     */
    private String[] team(String teamId, long roomId, String sort, String driverName, String driverNo) {
        return new String[] {teamId, Long.toString(roomId), null, null, null, null, null, null, null, sort, driverName,
                "13900000000", driverNo};
    }

    /**
     * Reads the driver linked to a head through its team row; queryForMap throws unless exactly
     * one row matches, so it also asserts that the head has a single link.
     */
    private Map<String, Object> driverOfTeam(String teamId) {
        return jdbcTemplate.queryForMap("SELECT d.driver_no, d.driver_status, t.sort FROM community.l_logistics_driver_team t"
                + " JOIN community.l_logistics_driver d ON d.driver_id = t.driver_id WHERE t.team_id = ?", teamId);
    }

    @Test
    public void theTeamImportReplacesTheRoomsAssignmentAndTheListsFollowIt() throws Exception {
        long roomId = room();
        String[] heads = roomWithHeads(roomId);
        // Driver A is added first, so the first file links heads 0 and 2 to a driver that already
        // exists.
        call("driver/addOrUpdate", driver(roomId, "A" + roomId, "甲", "13800000003"));

        // data answers the number of rows imported: two for each file.
        assertEquals(2, upload("driver/importTeamList", sheet(Arrays.asList(
                team(heads[0], roomId, "1", "甲", "A" + roomId), team(heads[2], roomId, "2", "甲", "A" + roomId))))
                .getIntValue("data"));
        // The second file names driver B, which does not exist yet, for heads 0 and 1.
        assertEquals(2, upload("driver/importTeamList", sheet(Arrays.asList(
                team(heads[0], roomId, "3", "乙", "B" + roomId), team(heads[1], roomId, "4", "乙", "B" + roomId))))
                .getIntValue("data"));
        // The second file moves head 0 to the new driver B, links head 1 and drops head 2.
        assertEquals("B" + roomId, driverOfTeam(heads[0]).get("driver_no"));
        // The sort comes from cell 9 of the latest file, so head 0 now has 3.
        assertEquals(3, driverOfTeam(heads[0]).get("sort"));
        // Driver B, made by the import, is active (status 1).
        assertEquals(1, driverOfTeam(heads[1]).get("driver_status"));
        // Head 2 is absent from the second file and has lost its team row, because the import
        // replaces the room's whole assignment.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_driver_team WHERE team_id = ?",
                Integer.class, heads[2]).intValue());
        // The room holds only A and B, so the import made B once for its two rows.
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_driver WHERE store_room_id = ?",
                Integer.class, roomId).intValue());

        // The free-head list hides heads linked to a live driver unless all are asked for.
        JSONObject query = new JSONObject().fluentPut("storeRoomId", roomId);
        // Heads 0 and 1 are linked to the live driver B, which leaves head 2 as the only free
        // head.
        JSONArray free = call("driver/freeTeamList", query).getJSONObject("data").getJSONArray("list");
        assertEquals(1, free.size());
        assertEquals(heads[2], free.getJSONObject(0).getString("teamId"));
        // isAll 1 lists all three heads whatever their links; fluentPut changes query itself, so
        // isAll stays set for the next call.
        assertEquals(3, call("driver/freeTeamList", query.fluentPut("isAll", 1)).getJSONObject("data").getIntValue("totalCount"));
        // The mobile search still carries isAll 1, which is why head 1 comes back although it is
        // linked, and it carries its driver's name.
        JSONArray byMobile = call("driver/freeTeamList", query.fluentPut("seachValue", mobile(roomId, 1)))
                .getJSONObject("data").getJSONArray("list");
        assertEquals(1, byMobile.size());
        assertEquals("乙", byMobile.getJSONObject(0).getString("driverName"));

        // The driver list carries its heads; the team export, each head with its driver and sales.
        JSONObject listed = call("driver/list", new JSONObject().fluentPut("storeRoomId", roomId).fluentPut("driverName", "乙"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // Driver B's row lists the two heads the second file gave it.
        assertEquals(2, listed.getJSONArray("driverTeamList").size());
        // An order of five apples for head 0, paid now, gives that head a sales figure in the
        // export.
        order(roomId, heads[0], System.currentTimeMillis(), unique(), "苹果", 5);
        Sheet sheet = export("driver/exportTeamList", new JSONObject().fluentPut("storeRoomId", roomId));
        // The three heads follow the header row.
        assertEquals(3, sheet.getLastRowNum());
        for (int r = 1; r <= 3; r++) {
            // Rows come in no fixed order, so the loop finds head 0 by its id; column 8 holds its
            // sales of 5 and column 10 its driver's name.
            if (sheet.getRow(r).getCell(0).getStringCellValue().equals(heads[0])) {
                assertEquals("5", sheet.getRow(r).getCell(8).getStringCellValue());
                assertEquals("乙", sheet.getRow(r).getCell(10).getStringCellValue());
            }
        }
        // Once their driver is deleted, its heads are free again.
        call("driver/del", new JSONObject().fluentPut("id", listed.getLong("driverId")));
        // With B gone, no live driver is linked to any head, so all three are free even without
        // isAll.
        assertEquals(3, call("driver/freeTeamList", new JSONObject().fluentPut("storeRoomId", roomId))
                .getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void theTeamImportChecksAnswerInOrder() throws Exception {
        long roomId = room();
        String[] heads = roomWithHeads(roomId);
        // An empty sheet answers status -2.
        assertEquals(-2, upload("driver/importTeamList", sheet(Collections.<String[]>emptyList())).getIntValue("status"));
        String[] noRoom = team(heads[0], roomId, "1", "甲", "A1");
        // A blank room cell, a non-numeric sort and an unknown head id each answer -3.
        noRoom[1] = null;
        assertEquals(-3, upload("driver/importTeamList", sheet(Collections.singletonList(noRoom))).getIntValue("status"));
        assertEquals(-3, upload("driver/importTeamList", sheet(Collections.singletonList(team(heads[0], roomId, "x", "甲", "A1"))))
                .getIntValue("status"));
        JSONObject unknown = upload("driver/importTeamList", sheet(Collections.singletonList(team("nobody" + roomId, roomId, "1", "甲", "A1"))));
        assertEquals(-3, unknown.getIntValue("status"));
        // For an unknown head the message names its id in brackets.
        assertEquals("记录[nobody" + roomId + "]不存在", unknown.getString("msg"));
        // None of the refused files created a driver in the room.
        assertTrue(jdbcTemplate.queryForList("SELECT 1 FROM community.l_logistics_driver WHERE store_room_id = ?", roomId).isEmpty());

        // Without a room, the team export answers a JSON reply with status -2 instead of a file,
        // so call can read it.
        JSONObject noRoomExport = call("driver/exportTeamList", new JSONObject());
        assertEquals(-2, noRoomExport.getIntValue("status"));
        assertEquals("请选择仓库", noRoomExport.getString("msg"));
    }
}
