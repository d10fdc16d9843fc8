/*
 * Seeds a new store with one setting of its own and runs the repair endpoint. The store must end
 * up with six settings while its own row keeps its value.
 */
package com.teldenor.manager.controller.community.param.repairdata;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.controller.community.stores.StoreTestSupport;

public class RepairDataControllerTest extends StoreTestSupport {

    @Test
    public void everyStoreGetsTheGroupsMissingSettingsAndKeepsItsOwn() throws Exception {
        long store = store(region());
        // The store id doubles as this row's id. Its '{}' contact_set must survive the repair.
        jdbcTemplate.update("INSERT INTO community.sys_parameter (id, store_id, param_key, param_value) VALUES (?, ?, 'contact_set', '{}')",
                store, store);
        mockMvc.perform(get("/manager/community/sys/repairdata/sys_contactset")).andExpect(jsonPath("$.status").value(200));
        // Six rows: the one inserted above plus the five that the repair adds.
        assertEquals(6, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.sys_parameter WHERE store_id = ?", Integer.class, store));
        assertEquals("{}", jdbcTemplate.queryForObject("SELECT param_value FROM community.sys_parameter WHERE store_id = ?"
                + " AND param_key = 'contact_set'", String.class, store));
    }
}
