/*
 * Exposes manual POST endpoints that trigger order and after-sales synchronisation, plus bill
 * delivery, for the logistics module. Each handler hands its request parameters straight to one or
 * two injected services. The combined endpoints run the order-side call before the refund-side
 * call on the same thread, so an exception from the first stops the second from running. Every
 * sync handler answers with a JsonResult carrying "success" once its calls return.
 */
package com.teldenor.manager.controller.community.logistics.sync;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.manager.biz.community.logistics.BillQueryService;
import com.teldenor.manager.biz.community.logistics.sync.SyncOrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncRefundService;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/logistics/bill/sync")
@Api(value = "物流-清单", tags = "物流-清单")
public class BillSyncController extends BaseController {

    @Autowired
    private BillQueryService billQueryService;

    @Autowired
    private SyncOrderService syncOrderService;

    @Autowired
    private SyncRefundService syncRefundService;

    @ApiOperation(value = "【手动】【触发内部】【订单】【售后】【同步】", notes = "【手动】【触发内部】【订单】【售后】【同步】")
    @PostMapping(value = "/syncPaySuccessOrder")
    public JsonResult<String> syncPaySuccessOrder(@RequestParam("startTime") Long startTime,
                                                  @RequestParam("endTime") Long endTime) {
        // The order sync covers the startTime to endTime window, and the refund sync that follows
        // receives only startTime.
        syncOrderService.syncPaySuccessOrder(startTime, endTime);
        syncRefundService.syncRefundOrder(startTime);

        return JsonResult.ok("success");
    }

    @ApiOperation(value = "【手动】【触发内部】【售后】【同步】", notes = "【手动】【触发内部】【售后】【同步】")
    @PostMapping(value = "/syncRefundOrder")
    public JsonResult<String> syncRefundOrder(@RequestParam("startTime") Long startTime,
                                                  @RequestParam("endTime") Long endTime) {
        syncRefundService.syncRefundOrder(startTime);

        return JsonResult.ok("success");
    }


    @ApiOperation(value = "【手动】【订单】【订单ID】【同步】", notes = "【手动】【订单】【订单ID】【同步】")
    @PostMapping(value = "/syncPaySuccessOrderByOrderId")
    public JsonResult<String> syncPaySuccessOrderByOrderId(@RequestParam("orderId") String orderId) {
        // The per-order logistics step runs before the per-order refund sync, and both are keyed
        // by the same orderId string.
        syncOrderService.addOrderIdLogistics(orderId);
        syncRefundService.syncRefundOrderByOrderId(orderId);
        return JsonResult.ok("success");
    }

    @ApiOperation(value = "【手动】【售后】【订单明细ID】【同步】", notes = "【手动】【售后】【订单明细ID】【同步】")
    @PostMapping(value = "/syncRefundOrderByOrderDetailId")
    public JsonResult<String> syncRefundOrderByOrderId(@RequestParam("orderId") String orderId) {
        syncRefundService.syncRefundOrderByOrderId(orderId);
        return JsonResult.ok("success");
    }


    @ApiOperation(value = "【手动】【清单发货】【通过ID】", notes = "【手动】【清单发货】【通过ID】")
    @PostMapping(value = "billDelivery")
    public boolean billDelivery(@RequestParam(value = "billId", name = "billId") Long billId) {
        // The service's boolean is returned as the raw response body rather than wrapped in a
        // JsonResult, so clients of this endpoint see true or false instead of the wrapper used by
        // the other handlers here.
        return billQueryService.billDelivery(billId);
    }
}
