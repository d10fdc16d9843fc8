/*
 * Checks the store-room endpoints for a store of the test's own, built before each test from a new
 * province, city, two areas and a store row holding the app id that the store user signs in with.
 * Requests go through call with an explicit token, so one test can act as the store, with token()
 * of ManagerTestBase as another store, or as users given a role. The tests cover the full life of
 * a room, the mobile check, the areas still free for rooms, and that a user with the store-room
 * manager role sees only the rooms linked to them.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.manager.ManagerTestBase;

public class StoreRoomControllerTest extends ManagerTestBase {

    private static final String URL = "/manager/community/logistics/";

    /** A store of its own (app, province, one city with two areas) and its administrator's token. */
    private final long n = System.currentTimeMillis() / 10 % 100_000_000;
    /**
     * Each code is n * 10 plus a digit 1 to 4 while the store id is n itself; e.g. n = 12345678
     * gives province 123456781, city 123456782 and areas 123456783 and 123456784.
     */
    private final long province = n * 10 + 1, city = n * 10 + 2, area1 = n * 10 + 3, area2 = n * 10 + 4;
    /**
     * Every user inserted in this class carries this app id, the same one the store row holds.
     */
    private final String app = "lsr-" + n;
    private String storeToken;

    /**
     * JUnit builds a new instance for each test, so n and the codes are taken again and this setup
     * writes a fresh store each time; city and area fathers are stored as the parent codes in
     * text.
     */
    @Before
    public void putInStore() throws Exception {
        jdbcTemplate.update("INSERT INTO community.sys_province (province_id, province) VALUES (?, ?)", province, "省" + n);
        jdbcTemplate.update("INSERT INTO community.sys_city (city_id, city, father) VALUES (?, ?, ?)", city, "市" + n, "" + province);
        jdbcTemplate.update("INSERT INTO community.sys_area (area_id, area, father, status) VALUES (?, ?, ?, 0), (?, ?, ?, 0)",
                area1, "甲区" + n, "" + city, area2, "乙区" + n, "" + city);
        jdbcTemplate.update("INSERT INTO community.s_store_info (id, app_id, store_name, province_code, city_code, is_deleted)"
                + " VALUES (?, ?, ?, ?, ?, 0)", n, app, "商户" + n, province, city);
        storeToken = loginAs("admin");
    }

    /**
     * The user's id and name are app + who with password 'p', so each who can be used once per
     * test, because a second insert would repeat the id.
     */
    private String loginAs(String who) throws Exception {
        jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                + " VALUES (?, ?, 'p', ?, ?, 0)", app + who, app + who, "用户" + who, app);
        return login(app + who, "p");
    }

    /**
     * A path starting with "/" is taken as a whole URL and any other is put under URL, so the same
     * helper reaches the auth endpoints too.
     */
    private JSONObject call(String token, String path, Object body) throws Exception {
        return JSON.parseObject(mockMvc.perform(post(path.startsWith("/") ? path : URL + path).header("token", token)
                .contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)))
                .andReturn().getResponse().getContentAsString());
    }

    /**
     * Every room added in one test gets number "R" + n and lies in area1, so two rooms of one test
     * differ only by name.
     */
    private long addRoom(String name) throws Exception {
        return call(storeToken, "storeRoom/addOrUpdate", new JSONObject().fluentPut("storeRoomNo", "R" + n)
                .fluentPut("storeRoomName", name).fluentPut("storeContactMoblie", "13800000000")
                .fluentPut("storeRoomProvince", province).fluentPut("storeRoomCity", city)
                .fluentPut("storeRoomArea", area1).fluentPut("storeRoomStatus", 1)).getLong("data");
    }

    /**
     * Posts with no body, so the picker answers every room the token may see, returned as the bare
     * data array.
     */
    private JSONArray roomList(String token) throws Exception {
        return JSON.parseObject(mockMvc.perform(post(URL + "storeRoom/getStoreRoomList").header("token", token))
                .andReturn().getResponse().getContentAsString()).getJSONArray("data");
    }

    /**
     * The export posts an empty filter, so the sheet holds all rooms the token may see, below a
     * header in row 0.
     */
    private Sheet export(String token) throws Exception {
        byte[] xls = mockMvc.perform(post(URL + "storeRoom/export").header("token", token)
                .contentType(MediaType.APPLICATION_JSON).content("{}")).andReturn().getResponse().getContentAsByteArray();
        return new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
    }

    @Test
    public void aStoreRoomIsAddedEditedReadListedExportedAndDeleted() throws Exception {
        long id = addRoom("仓" + n);
        // Only the id and a new name are sent; the detail below still shows the province and area,
        // so fields left out of an update keep their values.
        assertEquals(id, (long) call(storeToken, "storeRoom/addOrUpdate",
                new JSONObject().fluentPut("storeRoomId", id).fluentPut("storeRoomName", "新仓" + n)).getLong("data"));
        // An id no room has is refused with 记录不存在 instead of being added.
        assertEquals("记录不存在", call(storeToken, "storeRoom/addOrUpdate", new JSONObject().fluentPut("storeRoomId", Long.MAX_VALUE)).getString("msg"));
        // Linking area2 lets the detail show it in areaList, apart from the room's own area1.
        call(storeToken, "storeRoomArea/add", new JSONObject().fluentPut("storeRoomId", id).fluentPut("areaId", area2));

        JSONObject room = call(storeToken, "storeRoom/detial", new JSONObject().fluentPut("id", id)).getJSONObject("data");
        assertEquals("新仓" + n, room.getString("storeRoomName"));
        assertEquals("省" + n, room.getString("storeRoomProvinceName"));
        assertEquals("甲区" + n, room.getString("storeRoomAreaName"));
        assertEquals("乙区" + n, room.getJSONArray("areaList").getJSONObject(0).getString("areaName"));
        // another store does not see it
        assertNull(call(token(), "storeRoom/detial", new JSONObject().fluentPut("id", id)).get("data"));

        // Filtering by the room's own area finds exactly this room, because the store is new in
        // this test.
        JSONObject page = call(storeToken, "storeRoom/list", new JSONObject().fluentPut("storeRoomArea", area1)).getJSONObject("data");
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals(id, (long) page.getJSONArray("list").getJSONObject(0).getLong("storeRoomId"));

        // With isAddAll=1 the picker puts an entry named 全部 first, which moves the room to index
        // 1.
        JSONArray picker = JSON.parseObject(mockMvc.perform(post(URL + "storeRoom/getStoreRoomList").header("token", storeToken)
                .param("isAddAll", "1")).andReturn().getResponse().getContentAsString()).getJSONArray("data");
        assertEquals("全部", picker.getJSONObject(0).getString("storeRoomName"));
        assertEquals(id, (long) picker.getJSONObject(1).getLong("storeRoomId"));

        // Cell 1 of the first data row holds the room's name.
        assertEquals("新仓" + n, export(storeToken).getRow(1).getCell(1).getStringCellValue());

        assertEquals(200, call(storeToken, "storeRoom/del", new JSONObject().fluentPut("id", id)).getIntValue("status"));
        // The store is new, so an unfiltered count of zero shows that the delete took effect.
        assertEquals(0, call(storeToken, "storeRoom/list", new JSONObject()).getJSONObject("data").getIntValue("totalCount"));
    }

    @Test
    public void aContactMobileThatIsNotElevenDigitsIsRefused() throws Exception {
        // The mobile has 7 digits, so the reply is status -1 with the format message.
        JSONObject reply = call(storeToken, "storeRoom/addOrUpdate",
                new JSONObject().fluentPut("storeRoomName", "仓" + n).fluentPut("storeContactMoblie", "1380000"));
        assertEquals(-1, reply.getIntValue("status"));
        assertEquals("仓库联系人手机号格式不正确", reply.getString("msg"));
    }

    @Test
    public void theAvailableAreasLeaveOutAreasLinkedToAnyRoom() throws Exception {
        // Linking area1 to a room leaves area2 as the only free area of the store's city.
        call(storeToken, "storeRoomArea/add", new JSONObject().fluentPut("storeRoomId", addRoom("仓" + n)).fluentPut("areaId", area1));

        JSONArray areas = call(storeToken, "storeRoom/getStoreRoomAvailableAreaList", null).getJSONArray("data");
        assertEquals(1, areas.size());
        assertEquals(area2, (long) areas.getJSONObject(0).getLong("areaId"));
        // The second form groups free areas under the city's name, here 市 + n.
        JSONArray byCity = call(storeToken, "storeRoom/getStoreRoomAvailableAreaList2", null).getJSONObject("data").getJSONArray("市" + n);
        assertEquals("乙区" + n, byCity.getJSONObject(0).getString("areaName"));
    }

    @Test
    public void aStoreRoomManagerSeesOnlyTheirRoomsAndOneWithoutRoomsSeesNone() throws Exception {
        // Two rooms let the manager's view be seen to shrink to one.
        long mine = addRoom("仓" + n);
        addRoom("别的仓" + n);
        // The save's reply is not read; the role's id is found below by listing up to 1000 roles
        // and taking the first named 仓库管理员.
        call(storeToken, "/manager/community/auth/role/save", new JSONObject().fluentPut("name", "仓库管理员"));
        String roleId = call(storeToken, "/manager/community/auth/role/queryList", new JSONObject().fluentPut("currentPage", 1).fluentPut("pageSize", 1000))
                .getJSONObject("data").getJSONArray("list").stream().map(r -> (JSONObject) r)
                .filter(r -> "仓库管理员".equals(r.getString("name"))).findFirst().get().getString("id");
        // Both users get the role, but only keeper is linked to a room below, so idle shows what
        // the role gives without any room.
        for (String who : new String[]{"keeper", "idle"}) {
            jdbcTemplate.update("INSERT INTO community.uc_user (user_id, user_name, password, app_id) VALUES (?, ?, 'p', ?)", app + who, app + who, app);
            call(storeToken, "/manager/community/auth/role/saveRoleUser", new JSONObject().fluentPut("userId", app + who).fluentPut("roleIds", roleId));
        }
        call(storeToken, "storeRoomUser/add", new JSONObject().fluentPut("storeRoomId", mine).fluentPut("userId", app + "keeper"));
        // The store's own token still sees both rooms.
        assertEquals(2, call(storeToken, "storeRoom/list", new JSONObject()).getJSONObject("data").getIntValue("totalCount"));

        String keeper = login(app + "keeper", "p");
        JSONObject page = call(keeper, "storeRoom/list", new JSONObject()).getJSONObject("data");
        assertEquals(1, page.getIntValue("totalCount"));
        assertEquals(mine, (long) page.getJSONArray("list").getJSONObject(0).getLong("storeRoomId"));
        assertEquals(1, roomList(keeper).size());
        // getLastRowNum is 1 for a header row plus one room.
        assertEquals(1, export(keeper).getLastRowNum());

        String idle = login(app + "idle", "p");
        assertEquals(0, call(idle, "storeRoom/list", new JSONObject()).getJSONObject("data").getIntValue("totalCount"));
        // A role holder with no room link gets an empty list and picker, not the store's rooms.
        assertEquals(0, roomList(idle).size());
    }
}
