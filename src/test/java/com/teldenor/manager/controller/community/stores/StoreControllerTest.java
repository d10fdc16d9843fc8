/*
 * Adds a store in a fresh district and checks the row and settings it gets, and that a second add
 * for the same city is refused. It then checks that edit, get, the lists and switching to the
 * store all see it.
 */
package com.teldenor.manager.controller.community.stores;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.Test;

public class StoreControllerTest extends StoreTestSupport {

    @Test
    public void aStoreIsCreatedOncePerCityListedEditedAndSwitchedTo() throws Exception {
        int p = region();
        // adcode p+101 is a district; the store row is then found by a user_id equal to its city,
        // p+100.
        String add = "{\"storeName\":\"店" + p + "\",\"adcode\":" + (p + 101) + ",\"goodGroup\":1}";
        postJson("/manager/community/store/add", add).andExpect(jsonPath("$.status").value(200));
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT id, app_id, district FROM community.s_store_info"
                + " WHERE user_id = ? AND is_deleted = 0", "" + (p + 100));
        String id = row.get("id").toString();
        assertNotNull(row.get("app_id"));
        // The district name is filled in from the adcode.
        assertEquals("区" + p, row.get("district"));
        // Adding a store also writes its six settings.
        assertEquals(6, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.sys_parameter WHERE store_id = ?", Integer.class, id));
        // Adding the same city again clashes on the user id and is refused.
        postJson("/manager/community/store/add", add).andExpect(jsonPath("$.msg").value("用户名已存在"));

        postJson("/manager/community/store/edit", "{\"id\":" + id + ",\"storeName\":\"改" + p + "\",\"adcode\":" + (p + 101) + "}")
                .andExpect(jsonPath("$.status").value(200));
        postJson("/manager/community/store/get", "{\"id\":" + id + "}").andExpect(jsonPath("$.data.storeName").value("改" + p));
        postJson("/manager/community/store/list", "{\"storeName\":\"改" + p + "\"}")
                .andExpect(jsonPath("$.data.list[0].id").value(Long.valueOf(id)));
        // The first entry has id "0"; the new store appears among the rest under its new name.
        postJson("/manager/community/store/slimlist", "{}").andExpect(jsonPath("$.data[0].id").value("0"))
                .andExpect(jsonPath("$.data[?(@.id=='" + id + "')].storeName").value(hasItem("改" + p)));
        // Here the stores sit under the first entry's subStores, each carrying its app_id.
        postJson("/manager/community/store/newSlimlist", "{}").andExpect(jsonPath("$.data[0].storeName").value("花生优享"))
                .andExpect(jsonPath("$.data[0].subStores[?(@.id=='" + id + "')].appId").value(hasItem(row.get("app_id"))));

        String token = userToken();
        // After the switch, the store-scoped region map holds the store's district, p+101.
        post("/manager/community/store/changeStore", token, "{\"id\":" + id + "}").andExpect(jsonPath("$.status").value(200));
        mockMvc.perform(get("/manager/community/sys/adcode/getSelectJsonByStore").header("token", token))
                .andExpect(jsonPath("$.data['" + (p + 101) + "']").value("区" + p));
    }
}
