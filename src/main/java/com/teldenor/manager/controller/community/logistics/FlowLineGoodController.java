/*
 * Serves the paged list and the spreadsheet export of goods assigned to production lines, both
 * filtered by store room and a payment-time window. Both handlers run the same checks in the same
 * order. A store room is required, both payment times are required, and the two times must fall on
 * the same calendar day. The bounds are then adjusted by inherited BaseController helpers before
 * FlowLineGoodQueryService is called. A failed check returns an error result without querying.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineGoodPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineGoodVO;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.FlowLineGoodQueryService;
import com.teldenor.manager.biz.community.logistics.OrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncOrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncRefundService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 物流-流水线商品（Controller）
 */
@RestController("flowLineGoodManager")
@RequestMapping("/manager/community/logistics/flowLineGood")
@Api(value = "物流-流水线商品", tags = "物流-流水线商品")
public class FlowLineGoodController extends BaseController {

    @Autowired
    private OrderService orderService;
    @Autowired
    private SyncOrderService syncOrderService;
    @Autowired
    private SyncRefundService syncRefundService;
    /**
     * Source of both the paged goods list and the full list used for export.
     */
    @Autowired
    private FlowLineGoodQueryService flowLineGoodQueryService;

    /**
     * 分页列表
     */
    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<FlowLineGoodVO>> list(@RequestBody FlowLineGoodPagerQueryDTO pagerQueryDTO, HttpServletRequest request) {

        // The missing store room is checked first, so a request lacking both room and times
        // reports the room error.
        if (pagerQueryDTO.getStoreRoomId() == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择仓库！");

        } else {

            if (pagerQueryDTO.getPayBeginTime() == null || pagerQueryDTO.getPayEndTime() == null) {
                return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择支付时间！");
            }

            if (pagerQueryDTO.getPayBeginTime() != null && pagerQueryDTO.getPayEndTime() != null) {
                // Both millisecond timestamps are formatted to day strings and compared as text.
                // For example, 09:00 and 18:00 of one day pass, while 23:00 and 01:00 of the next
                // day give different strings and are rejected.
                String payBeginTimeYMDStr = DateUtils.formatDate(new Date(pagerQueryDTO.getPayBeginTime()), "yyyy-MM-dd");
                String payEndTimeYMDStr = DateUtils.formatDate(new Date(pagerQueryDTO.getPayEndTime()), "yyyy-MM-dd");
                if (!StringUtils.equals(payBeginTimeYMDStr, payEndTimeYMDStr)) {
                    return JsonResult.build(CodeEnums.ERROR.getCode(), "查询范围应该在同一天！");
                }
            }
        }

        // Both times are non-null here. The begin is replaced through getDayMinTime and the end
        // through getDayMaxTime, so the query receives the bounds those helpers return rather than
        // the exact times sent. An end time of zero or less skips this step and the raw times are
        // queried.
        if (pagerQueryDTO.getPayBeginTime() != null && pagerQueryDTO.getPayEndTime() > 0) {
            pagerQueryDTO.setPayBeginTime(super.getDayMinTime(pagerQueryDTO.getPayBeginTime()));
            pagerQueryDTO.setPayEndTime(super.getDayMaxTime(pagerQueryDTO.getPayEndTime()));
        }


        PageModel<FlowLineGoodVO> pageModel = flowLineGoodQueryService.list(pagerQueryDTO);
        return new JsonResult(pageModel);
    }

    /**
     * 导出流水线商品列表
     */
    @ApiOperation(value = "导出流水线商品列表", notes = "导出流水线商品列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody FlowLineGoodPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {

        // Same checks and bound adjustment as the list handler, so the export and the list receive
        // identically prepared filters.
        if (pagerQueryDTO.getStoreRoomId() == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择仓库！");

        } else {

            if (pagerQueryDTO.getPayBeginTime() == null || pagerQueryDTO.getPayEndTime() == null) {
                return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择支付时间！");
            }

            if (pagerQueryDTO.getPayBeginTime() != null && pagerQueryDTO.getPayEndTime() != null) {
                String payBeginTimeYMDStr = DateUtils.formatDate(new Date(pagerQueryDTO.getPayBeginTime()), "yyyy-MM-dd");
                String payEndTimeYMDStr = DateUtils.formatDate(new Date(pagerQueryDTO.getPayEndTime()), "yyyy-MM-dd");
                if (!StringUtils.equals(payBeginTimeYMDStr, payEndTimeYMDStr)) {
                    return JsonResult.build(CodeEnums.ERROR.getCode(), "查询范围应该在同一天！");
                }
            }
        }

        if (pagerQueryDTO.getPayBeginTime() != null && pagerQueryDTO.getPayEndTime() > 0) {
            pagerQueryDTO.setPayBeginTime(super.getDayMinTime(pagerQueryDTO.getPayBeginTime()));
            pagerQueryDTO.setPayEndTime(super.getDayMaxTime(pagerQueryDTO.getPayEndTime()));
        }

        // Full unpaged result; null becomes an empty list before the sheet is written to the
        // response.
        List<FlowLineGoodVO> list = flowLineGoodQueryService.allList(pagerQueryDTO);
        if(list == null){
            list = new ArrayList<>();
        }
        // The sheet and file title is the same station-configuration name used by the station
        // export.
        ExcelUtils.downloadExcel(response, "商品流水线工位配置列表", "商品流水线工位配置列表", list, FlowLineGoodVO.class);
        return JsonResult.ok();
    }


}
