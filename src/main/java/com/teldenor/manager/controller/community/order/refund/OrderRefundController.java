/*
 * Serves POST endpoints under /manager/community/teamorder for leader sales totals, refund records
 * and batch refunds, each handing its work to SalesReturnOrderQueryService. Every handler first
 * overwrites the body's sellerId with the store id resolved from the request by getStoreId, so the
 * query or refund runs for that store whatever seller id the client sent. The two list endpoints
 * return the service's page wrapped in JsonResult.ok. The two export endpoints run the same
 * queries with the page size forced to 5000 and pass the rows to ExcelUtils.downloadExcel together
 * with the response. The batch refund endpoint also passes the request's user id to the service.
 */
package com.teldenor.manager.controller.community.order.refund;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.order.FrameworkLeaderRefundDTO;
import com.teldenor.common.biz.pojo.request.order.FrameworkLeaderTotalDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.utils.ExcelUtils;
import com.teldenor.common.currency.utils.JsonUtils;
import com.teldenor.manager.biz.community.order.SalesReturnOrderQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.persistence.order.po.LeaderTotalRefundVO;
import com.teldenor.manager.persistence.order.po.LeaderTotalSellVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 批量退单
 *
 */
@Api(value = "销售订单-新", tags = "销售订单-批量退单统计列表-新")
@RestController
@RequestMapping("/manager/community/teamorder")
public class OrderRefundController extends BaseController {

    /**
     * Used for the request and export logs below, which serialize the DTOs and exported rows to
     * JSON.
     */
    private static final Logger log = LoggerFactory.getLogger(OrderRefundController.class);

    @Autowired
    private SalesReturnOrderQueryService salesReturnOrderQueryService;

    /**
     * 团长总计-销售列表
     *
     * @param request
     * @param dto
     * @return JsonResult
     */
    @ApiOperation(value = "销售订单列表-新", notes = "订单列表-新")
    @PostMapping("/leaderTotalSellList")
    public JsonResult<Pager<LeaderTotalSellVO>> leaderTotalSellList(HttpServletRequest request, @RequestBody FrameworkLeaderTotalDTO dto) {
        // The store id comes from the request rather than the body; appending an empty string
        // turns the Long into the String that sellerId takes, so a null id would become the text
        // "null".
        Long storeId = this.getStoreId(request);
        dto.setSellerId(storeId + "");
        // Logged after sellerId is set, so the record shows the store the query actually ran
        // against.
        log.info("leaderTotalSellList:FrameworkLeaderTotalDTO:" + JsonUtils.objectToJson(dto));
        return JsonResult.ok(salesReturnOrderQueryService.leaderTotalSelList(dto));
    }

    /**
     * 团长总计-销售列表导出
     *
     * @param request
     * @param response
     * @param dto
     * @return JsonResult
     */
    @ApiOperation(value = "销售订单列表-导出-新", notes = "订单列表-导出-新")
    @PostMapping("/exportLeaderTotalSell")
    public JsonResult exportLeaderTotalSell(HttpServletRequest request, HttpServletResponse response, @RequestBody FrameworkLeaderTotalDTO dto) {
        Long storeId = this.getStoreId(request);
        dto.setSellerId(storeId + "");
        // Forces the page size to 5000 but leaves the requested page number as sent, so one export
        // holds at most 5000 rows from that single page.
        dto.setPageSize(5000);
        log.info("leaderTotalSellList:FrameworkLeaderTotalDTO:" + JsonUtils.objectToJson(dto));
        PageModel<LeaderTotalSellVO> sellVOPageModel = salesReturnOrderQueryService.leaderTotalSelList(dto);
        List<LeaderTotalSellVO> totalSellVOList = sellVOPageModel.getList();
        // CollectionUtils.isNotEmpty treats null and empty alike. In either case nothing is
        // written to the response, the case is only logged as an error, and the caller still gets
        // JsonResult.ok().
        if (CollectionUtils.isNotEmpty(totalSellVOList)) {
            // The full exported list is logged as JSON, which can be up to 5000 rows per call.
            log.info("销售订单列表-导出:{}", JsonUtils.objectToJson(totalSellVOList));
            ExcelUtils.downloadExcel(response, "销售订单列表", "sheet1", totalSellVOList, LeaderTotalSellVO.class);
        } else {
            log.error("exportLeaderTotalSell:团长销售:销售订单列表导出内容为空:dto:{}", JsonUtils.objectToJson(dto));
        }
        return JsonResult.ok();
    }

    /**
     * 退款统计列表
     *
     * @param request
     * @param dto
     * @return JsonResult
     */
    @ApiOperation(value = "退款记录列表-新", notes = "退款记录列表-新")
    @PostMapping("/leaderRefundList")
    public JsonResult<Pager<LeaderTotalRefundVO>> leaderRefundList(HttpServletRequest request, @RequestBody FrameworkLeaderRefundDTO dto) {
        Long storeId = this.getStoreId(request);
        dto.setSellerId(storeId + "");
        log.info("leaderRefundList:FrameworkLeaderRefundDTO:" + JsonUtils.objectToJson(dto));
        return JsonResult.ok(salesReturnOrderQueryService.leaderRefundList(dto));
    }

    /**
     * 导出退款统计列表
     *
     * @param request
     * @param response
     * @param dto
     * @return
     */
    @ApiOperation(value = "退款记录列表-导出-新", notes = "退款记录列表-导出-新")
    @PostMapping("/exportLeaderRefund")
    public JsonResult exportLeaderRefund(HttpServletRequest request, HttpServletResponse response, @RequestBody FrameworkLeaderRefundDTO dto) {
        Long storeId = this.getStoreId(request);
        dto.setSellerId(storeId + "");
        // Same 5000-row cap as the sales export: only the page named in the request is exported.
        dto.setPageSize(5000);
        log.info("leaderRefundList:FrameworkLeaderRefundDTO:" + JsonUtils.objectToJson(dto));
        PageModel<LeaderTotalRefundVO> refundVOPageModel = salesReturnOrderQueryService.leaderRefundList(dto);
        List<LeaderTotalRefundVO> totalRefundVOList = refundVOPageModel.getList();
        // An empty result is not reported to the caller as an error here. The endpoint returns ok
        // with no file, unlike the sourcing exports, which return code -1.
        if (CollectionUtils.isNotEmpty(totalRefundVOList)) {
            log.info("团长批量退款记录列表:{}", JsonUtils.objectToJson(totalRefundVOList));
            ExcelUtils.downloadExcel(response, "退款记录列表", "sheet1", totalRefundVOList, LeaderTotalRefundVO.class);
        } else {
            log.error("exportLeaderRefund:批量退单订单列表导出内容为空:dto:{}", JsonUtils.objectToJson(dto));
        }
        return JsonResult.ok();
    }

    /**
     * 批量退款
     *
     * @param dto     请求参数
     * @param request
     * @return
     */
    @ApiOperation("订单批量退款-新")
    @PostMapping("/orderBatchRefunds")
    public JsonResult orderBatchRefunds(@Validated @RequestBody FrameworkLeaderTotalDTO dto, HttpServletRequest request) {
        // By the time this runs, @Validated has already applied bean validation to the body, so an
        // invalid DTO never reaches this line. The log is written before sellerId is overwritten,
        // so it shows whatever seller id the client sent.
        log.info("orderBatchRefunds:FrameworkLeaderRefundDTO:{}", JsonUtils.objectToJson(dto));
        // The user id is passed to the service as its own argument instead of being stored on the
        // DTO.
        String userId = this.getUserId(request);
        Long storeId = this.getStoreId(request);
        dto.setSellerId(storeId + "");
        // The service's outcome is not inspected; ok is returned whenever the call returns without
        // throwing.
        salesReturnOrderQueryService.orderBatchRefunds(dto, userId);
        return JsonResult.ok();
    }
}
