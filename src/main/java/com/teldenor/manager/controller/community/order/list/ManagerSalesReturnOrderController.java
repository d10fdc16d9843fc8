/*
 * Exposes the back office's paged sales-return order list. The request body is bean-validated, and
 * a failure is returned as the BaseController error result. Otherwise the query goes unchanged to
 * SalesReturnOrderQueryService, and the page it returns is wrapped in an ok JsonResult.
 */
package com.teldenor.manager.controller.community.order.list;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.order.ManagerSalesReturnOrderListQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.order.list.ManagerSalesReturnOrderListPageMainVO;
import com.teldenor.manager.biz.community.order.SalesReturnOrderQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "销售订单",tags = "销售订单列表")
@RestController
@RequestMapping("/manager/community/salesreturn/order")
public class ManagerSalesReturnOrderController extends BaseController {

    /**
     * The only collaborator here; it supplies the paged list.
     */
    @Autowired
    private SalesReturnOrderQueryService salesReturnOrderQueryService;

    /**
     * Unlike the main order list, no seller or store id is taken from the request, so the filters
     * reach the service exactly as sent.
     */
    @ApiOperation(value = "销售订单列表",notes = "订单列表")
    @PostMapping( "/list")
    public JsonResult<PageModel<ManagerSalesReturnOrderListPageMainVO>> queryList(@Validated @RequestBody ManagerSalesReturnOrderListQueryDTO paramDto, BindingResult result) {
        JsonResult validResult = getJsonResult(result);
        if (validResult!=null) {
            return validResult;
        }
        return JsonResult.ok(salesReturnOrderQueryService.list(paramDto));
    }
}
