/*
 * Drives the store settings endpoints with a token switched to a fresh store. The tests check
 * three things: queries come from a cache that an update clears, each kind of setting reads back
 * what was written, and commission rates over a combined 100% are refused.
 */
package com.teldenor.manager.controller.community.param;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.controller.community.stores.StoreTestSupport;

public class SysParameterControllerTest extends StoreTestSupport {

    private static final String URL = "/underline/sys/paramter/";

    @Test
    public void aStoresSettingsAreServedFromTheCacheUntilAnUpdateEvictsThem() throws Exception {
        int p = region();
        long store = store(p);
        // Filling in missing settings for every store gives the new store its default pay_set
        // before it is queried.
        mockMvc.perform(get("/manager/community/sys/repairdata/sys_contactset"));
        String token = userToken();
        // The token now stands for this store, so the token-bearing calls below read and write its
        // settings.
        post("/manager/community/store/changeStore", token, "{\"id\":" + store + "}");

        post(URL + "paySetQuery", token, "{}").andExpect(jsonPath("$.data.autoCloseNotPayOrder").value(30));
        jdbcTemplate.update("UPDATE community.sys_parameter SET param_value = '{\"autoCloseNotPayOrder\":45}'"
                + " WHERE store_id = ? AND param_key = 'pay_set'", store);
        // The row was changed behind the service's back, yet the old 30 comes back: the first
        // query's result was cached.
        post(URL + "paySetQuery", token, "{}").andExpect(jsonPath("$.data.autoCloseNotPayOrder").value(30));

        // Each row holds the setting's name prefix, the update body, a JSON path into the query's
        // data, and the value expected there.
        Object[][] sets = {
                {"pay", "{\"restStartTime\":\"01:00\",\"restEndTime\":\"02:00\",\"autoCloseNotPayOrder\":60}", "autoCloseNotPayOrder", 60},
                {"share", "{\"shareTitle\":\"t" + p + "\"}", "shareTitle", "t" + p},
                {"notice", "{\"orderNotice\":1}", "orderNotice", 1},
                {"contact", "{\"contactName\":\"c" + p + "\"}", "contactName", "c" + p},
                {"commission", "{\"leaderCommission\":0.6,\"recommendLeaderCommission\":0.4}", "recommendLeaderCommission", 0.4},
                {"base", "{\"productDefaultAreaList\":[{\"id\":" + p + ",\"parentId\":0}]}", "productDefaultAreaList[1].label", "市" + p}};
        for (Object[] set : sets) {
            // Each update is followed by a query that must show the new value, so an update has to
            // evict the cached setting.
            post(URL + set[0] + "SetUpdate", token, (String) set[1]).andExpect(jsonPath("$.status").value(200));
            post(URL + set[0] + "SetQuery", token, "{}").andExpect(jsonPath("$.data." + set[2]).value(set[3]));
        }
    }

    @Test
    public void twoSelectedCitiesAreEachReadBackOnce() throws Exception {
        int p = region(), q = region();
        String token = userToken();
        post("/manager/community/store/changeStore", token, "{\"id\":" + store(p) + "}");
        post(URL + "baseSetUpdate", token, "{\"productDefaultAreaList\":[{\"id\":" + (p + 100) + ",\"parentId\":" + p
                + "},{\"id\":" + (q + 100) + ",\"parentId\":" + q + "}]}").andExpect(jsonPath("$.status").value(200));
        // Two cities from two regions give exactly two entries back, none repeated or dropped.
        post(URL + "baseSetQuery", token, "{}").andExpect(jsonPath("$.data.productDefaultAreaList.length()").value(2));
    }

    @Test
    public void commissionRatesSummingOverOneHundredPercentAreRefused() throws Exception {
        // 0.7 + 0.4 = 1.1, which is over 1, so the update is refused with a message.
        postJson(URL + "commissionSetUpdate", "{\"leaderCommission\":0.7,\"recommendLeaderCommission\":0.4}")
                .andExpect(jsonPath("$.msg").value("佣金比例和不能超过100%"));
    }
}
