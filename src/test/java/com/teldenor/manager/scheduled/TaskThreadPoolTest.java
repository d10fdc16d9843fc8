/*
 * Runs the order sync job once by hand over seeded logistics bill rows and checks two of its
 * effects. First, the paid orders under the seeded prefix become generated good records. Second,
 * the bill added beforehand is marked as noticed.
 */
package com.teldenor.manager.scheduled;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.teldenor.manager.ManagerTestBase;
import com.teldenor.manager.controller.community.logistics.LogisticsBillRows;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class TaskThreadPoolTest extends ManagerTestBase {

    @Autowired
    private TaskThreadPool taskThreadPool;

    @Test
    public void aRunPullsNewPaidOrdersAndDeliversWaitingBills() throws Exception {
        String u = "lb" + LogisticsBillRows.id();
        LogisticsBillRows.newestFullPage(jdbcTemplate, u, 3, 61);
        // The bill is added through the manager endpoint, and its id is read from the data field
        // of the reply.
        long billId = JSON.parseObject(postJson("/manager/community/logistics/bill/add",
                Collections.singletonMap("billName", u)).andReturn().getResponse().getContentAsString()).getLongValue("data");

        taskThreadPool.orderSync();

        assertEquals(Integer.valueOf(30), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_good_record"
                + " WHERE order_id LIKE ? AND generate_status = 1", Integer.class, u + "-%"));
        // The notice flag may be set after orderSync returns, so the test polls up to 100 times at
        // 100 ms while the flag is 0.
        for (int i = 0; i < 100 && jdbcTemplate.queryForObject("SELECT is_notice_suess FROM community.l_logistics_bill WHERE bill_id = ?",
                Integer.class, billId) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT is_notice_suess FROM community.l_logistics_bill WHERE bill_id = ?",
                Integer.class, billId));
    }
}
