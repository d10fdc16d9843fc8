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
        Long last = jdbcTemplate.queryForObject("SELECT MAX(order_pay_time) FROM community.l_logistics_order", Long.class);
        long pay = (Math.max(System.currentTimeMillis(), last == null ? 0 : last) / 1000 + 1) * 1000;
        // a full first page of the newest orders (by order time), so that no other run's order shares the batch
        for (int i = 0; i < 30; i++) {
            LogisticsBillRows.order(jdbcTemplate, u + "-" + i, u + "-head", 3, pay, 1, 1, null, 61);
        }
        jdbcTemplate.update("UPDATE community.fw_order SET order_time = ? WHERE id LIKE ?", pay + 86400000L, u + "-%");
        long billId = JSON.parseObject(postJson("/manager/community/logistics/bill/add",
                Collections.singletonMap("billName", u)).andReturn().getResponse().getContentAsString()).getLongValue("data");

        taskThreadPool.orderSync();

        assertEquals(Integer.valueOf(30), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM community.l_logistics_good_record"
                + " WHERE order_id LIKE ? AND generate_status = 1", Integer.class, u + "-%"));
        for (int i = 0; i < 100 && jdbcTemplate.queryForObject("SELECT is_notice_suess FROM community.l_logistics_bill WHERE bill_id = ?",
                Integer.class, billId) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT is_notice_suess FROM community.l_logistics_bill WHERE bill_id = ?",
                Integer.class, billId));
    }
}
