/*
 * Runs an order synchronisation pass one second after startup and again one minute after each pass
 * ends, as long as manager.order.sync.enabled is true or unset. Each pass syncs paid orders, then
 * refunds, then delivers bills awaiting delivery. Every step has its own try block, so a failure
 * in one still lets the next step run. The switch is read from the Environment on every check, and
 * the delivery loop re-reads it for each bill.
 */
package com.teldenor.manager.scheduled;

import com.teldenor.manager.biz.community.logistics.BillQueryService;
import com.teldenor.manager.biz.community.logistics.sync.SyncOrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncRefundService;
import com.teldenor.manager.persistence.logistics.po.LLogisticsBill;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class TaskThreadPool {

    private static final Logger log = LoggerFactory.getLogger(TaskThreadPool.class);

    public static ScheduledExecutorService threadPoolService = Executors.newScheduledThreadPool(2);

    @Autowired
    private SyncOrderService syncOrderService;

    @Autowired
    private SyncRefundService syncRefundService;


    @Autowired
    private BillQueryService billQueryService;

    @Autowired
    private Environment env;

    /**
     * fixedDelay counts from the end of the previous run, so a slow pass delays the next one
     * instead of overlapping it.
     */
    @Scheduled(fixedDelay = 1 * 60 * 1000, initialDelay = 1 * 1000)
    public void orderSync() {
        if(getOpened()) {
            System.out.println("同步订单数据");
            try {
                syncPaySuccessOrder();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                syncRefundOrder();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                checkBillDelivery();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            log.info("订单同步开关为关闭状态manager.order.sync.enabled={}", getOpened());
        }

    }

    public void syncPaySuccessOrder() {
        syncOrderService.syncPaySuccessOrder(null,null);
    }

    public void checkBillDelivery(){
        System.out.println(Thread.currentThread().getName() + ":checkBillDelivery");
        List<LLogisticsBill> bills = billQueryService.getBillWaitDeliveryList();
        for (LLogisticsBill bill : bills) {
            // Checking the switch before each bill means that turning it off ends the loop early,
            // leaving the remaining bills for a later pass.
            if(getOpened()) {
                billQueryService.billDelivery(bill.getBillId());
            } else {
                break;
            }
        }
    }

    public void syncRefundOrder() {
        syncRefundService.syncRefundOrder(null);
    }

    /*
     * 定时任务是否开启,开启为true,不开启为false
     */
    public boolean getOpened() {
        return env.getProperty("manager.order.sync.enabled", Boolean.class, true);
    }
}
