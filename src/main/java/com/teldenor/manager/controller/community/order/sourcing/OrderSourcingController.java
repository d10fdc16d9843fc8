/*
 * Serves purchase-order queries under /manager/community/sourcing as two parallel pairs. list and
 * export produce OrderSourcingVO rows, while list2 and export2 produce OrderSourcingVO2 rows
 * through separate OrderSourcingQueryService methods. Each handler sets the DTO's storeId from the
 * request before calling the service, so results are scoped to that store. List endpoints return
 * the service's PageModel. Export endpoints fetch a plain list and pass it to
 * ExcelUtils.downloadExcel, returning code -1 instead when there is nothing to export.
 */
package com.teldenor.manager.controller.community.order.sourcing;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.order.OrderSourcingQueryDTO;
import com.teldenor.common.biz.pojo.response.order.OrderSourcingVO;
import com.teldenor.common.biz.pojo.response.order.OrderSourcingVO2;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.order.OrderSourcingQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "订单-采购", tags = {"订单-采购"})
@RestController
@RequestMapping("/manager/community/sourcing")
public class OrderSourcingController extends BaseController {

    @Autowired
    private OrderSourcingQueryService orderSourcingQueryService;

    @ApiOperation(value = "采购订单列表", notes = "采购订单列表")
    @PostMapping("/list")
    public JsonResult<PageModel<OrderSourcingVO>> getSourcings4Pages(@RequestBody OrderSourcingQueryDTO dto, HttpServletRequest request) {
        // Overwrites any storeId in the body, so the value sent by the client is ignored.
        dto.setStoreId(getStoreId(request));
        return JsonResult.ok(orderSourcingQueryService.getSourcings4Pages(dto));
    }

    @ApiOperation(value = "导出查询的采购订单信息", notes = "导出查询的采购订单信息")
    @PostMapping("export")
    public JsonResult export(@RequestBody OrderSourcingQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        dto.setStoreId(getStoreId(request));
        // Exports call a separate service method that returns a List rather than a PageModel, so
        // the paged list method's page wrapper is not involved.
        List<OrderSourcingVO> results = orderSourcingQueryService.getSourcings4Exports(dto);
        // With rows, the same title is used for the file and the sheet. With none, a -1 result is
        // returned and nothing is written to the response.
        if (results.size() > 0) {
            ExcelUtils.downloadExcel(response, "采购订单查询列表", "采购订单查询列表", results, OrderSourcingVO.class);
        } else {
            return JsonResult.build(-1, "没有相关数据可导出");
        }

        return JsonResult.ok();
    }

    @ApiOperation(value = "采购订单列表", notes = "采购订单列表")
    @PostMapping("/list2")
    public JsonResult<PageModel<OrderSourcingVO2>> getSourcings4Pages2(@RequestBody OrderSourcingQueryDTO dto, HttpServletRequest request) {
        // Same flow as /list, but the service builds OrderSourcingVO2 rows from the same query DTO
        // and store scoping.
        dto.setStoreId(getStoreId(request));
        return JsonResult.ok(orderSourcingQueryService.getSourcings4Pages2(dto));
    }

    @ApiOperation(value = "导出查询的采购订单信息", notes = "导出查询的采购订单信息")
    @PostMapping("export2")
    public JsonResult export2(@RequestBody OrderSourcingQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        dto.setStoreId(getStoreId(request));
        // Mirrors export but with the VO2 service method and row class, so export2 matches list2
        // the way export matches list.
        List<OrderSourcingVO2> results = orderSourcingQueryService.getSourcings4Exports2(dto);
        if (results.size() > 0) {
            ExcelUtils.downloadExcel(response, "采购订单查询列表", "采购订单查询列表", results, OrderSourcingVO2.class);
        } else {
            return JsonResult.build(-1, "没有相关数据可导出");
        }

        return JsonResult.ok();
    }
}
