/*
 * Serves purchase-refund queries under /manager/community/sourcRefunds through
 * OrderSourcingRefundsQueryService. It pairs a paged list with an Excel export built from the same
 * filter DTO. Both handlers overwrite the DTO's storeId with the store id resolved from the
 * request before querying, so results are scoped to that store.
 */
package com.teldenor.manager.controller.community.order.sourcing;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.order.OrderSourcingRefundQueryDTO;
import com.teldenor.common.biz.pojo.response.order.OrderSourcingRefundsVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.order.OrderSourcingRefundsQueryService;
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

@Api(value = "订单-采购退单", tags = {"订单-采购退单"})
@RestController
@RequestMapping("/manager/community/sourcRefunds")
public class OrderSourcingRefundsController extends BaseController {

    @Autowired
    private OrderSourcingRefundsQueryService orderSourcingRefundsQueryService;

    @ApiOperation(value = "采购退单列表", notes = "采购退单列表")
    @PostMapping("/list")
    public JsonResult<PageModel<OrderSourcingRefundsVO>> getSourcings4Pages(@RequestBody OrderSourcingRefundQueryDTO dto, HttpServletRequest request) {
        // The request's store id replaces whatever storeId the body carried before the paged query
        // runs.
        dto.setStoreId(getStoreId(request));
        return JsonResult.ok(orderSourcingRefundsQueryService.getRefunds4Pages(dto));
    }

    @ApiOperation(value = "导出查询的采购订单信息", notes = "导出查询的采购订单信息")
    @PostMapping("export")
    public JsonResult export(@RequestBody OrderSourcingRefundQueryDTO dto, HttpServletRequest request, HttpServletResponse response) {
        dto.setStoreId(getStoreId(request));
        // The export uses getRefunds4Exports, which returns a List rather than the PageModel that
        // the list endpoint returns.
        List<OrderSourcingRefundsVO> results = orderSourcingRefundsQueryService.getRefunds4Exports(dto);
        // An empty list yields code -1 with a message and no file; otherwise the rows are written
        // with the same name for file and sheet, and ok is returned.
        if (results.size() > 0) {
            ExcelUtils.downloadExcel(response, "采购退单查询列表", "采购退单查询列表", results, OrderSourcingRefundsVO.class);
        } else {
            return JsonResult.build(-1, "没有相关数据可导出");
        }

        return JsonResult.ok();
    }
}
