/*
 * Reports whether order synchronisation is switched on. It reads the opened flag held by
 * TaskThreadPool and wraps it in a JsonResult, and it reads no user or request data.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.manager.biz.community.logistics.OrderService;
import com.teldenor.manager.scheduled.TaskThreadPool;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 物流-订单
 */
@RestController("orderManager")
@RequestMapping("/manager/community/logistics/order")
@Api(value="物流-订单",tags = {"物流-订单"})
public class LLogisticsOrderController  {
    @Autowired
    private TaskThreadPool taskThreadPool;
    @Autowired
    private OrderService orderService;

    @ApiOperation(value="返回同步开关值", notes="返回订单同步开关")
    @PostMapping(value="/getOpened")
    public JsonResult<Boolean> getOpened(){
        // The flag is read again on every call, so each response shows the pool's state at that
        // moment.
        return JsonResult.ok(taskThreadPool.getOpened());
    }

}
