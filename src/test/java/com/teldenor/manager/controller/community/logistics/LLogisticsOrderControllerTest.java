/*
 * Checks the order-sync switch. getOpened reports true by default. With manager.order.sync.enabled
 * set to false it reports false, and the pay-success sync still answers success but copies no paid
 * order into the goods records.
 */
package com.teldenor.manager.controller.community.logistics;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.teldenor.manager.ManagerTestBase;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

public class LLogisticsOrderControllerTest extends ManagerTestBase {

    @Autowired
    private ConfigurableEnvironment env;

    @Test
    public void theSwitchIsOnByDefaultAndOffStopsTheSyncs() throws Exception {
        postJson("/manager/community/logistics/order/getOpened", "{}").andExpect(jsonPath("$.data").value(true));
        // A fresh id and a random old pay time, so the sync window holds this order alone.
        String u = "lb" + LogisticsBillRows.id();
        long pay = LogisticsBillRows.oldTime();
        // Seeds a paid order (status 1) with one line for sku 51.
        LogisticsBillRows.order(jdbcTemplate, u, u + "-head", 1, pay, 1, 1, null, 51);
        // The property source is added first so that it takes precedence over the other sources.
        env.getPropertySources().addFirst(new MapPropertySource("sync-off", Collections.singletonMap("manager.order.sync.enabled", "false")));
        try {
            postJson("/manager/community/logistics/order/getOpened", "{}").andExpect(jsonPath("$.data").value(false));
            // The sync window spans one second on either side of the pay time.
            mockMvc.perform(post("/manager/community/logistics/bill/sync/syncPaySuccessOrder").header("token", token())
                    .param("startTime", String.valueOf(pay - 1000)).param("endTime", String.valueOf(pay + 1000)))
                    .andExpect(jsonPath("$.data").value("success"));
            // No goods record for the order means the sync copied nothing.
            assertTrue(jdbcTemplate.queryForList("SELECT 1 FROM community.l_logistics_good_record WHERE order_id = ?", u).isEmpty());
        } finally {
            // Removing the source in finally restores the default for later tests, even when an
            // assertion fails.
            env.getPropertySources().remove("sync-off");
        }
    }
}
