/*
 * Manages production-line stations: create or edit, delete, detail, a paged list, a spreadsheet
 * export and a spreadsheet import. Create, edit, delete and detail call the remote
 * FlowLineStationFeignClient, while list, export and import go through
 * FlowLineStationQueryService. The list and export require a store room and both payment times,
 * and they pass those times through the inherited day-bound helpers. Unlike the goods endpoints,
 * they do not require both times to fall on the same day.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.feginclient.logistics.FlowLineStationFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineStationDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineStationPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineStationVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.FlowLineStationQueryService;
import com.teldenor.manager.biz.community.logistics.OrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncOrderService;
import com.teldenor.manager.biz.community.logistics.sync.SyncRefundService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 物流-流水线工位（Controller）
 */
@RestController("flowLineStationManager")
@RequestMapping("/manager/community/logistics/flowLineStation")
@Api(value = "物流-流水线工位", tags = "物流-流水线工位")
public class FlowLineStationController extends BaseController {

    /**
     * Remote client for add, edit, delete and detail.
     */
    @Autowired
    private FlowLineStationFeignClient flowLineStationFeignClient;
    /**
     * Local service for the paged and full lists and for the import.
     */
    @Autowired
    private FlowLineStationQueryService flowLineStationQueryService;
    @Autowired
    private OrderService orderService;
    @Autowired
    private SyncOrderService syncOrderService;
    @Autowired
    private SyncRefundService syncRefundService;

    /**
     * 添加或修改
     */
    @ApiOperation(value = "添加或修改", notes = "添加或修改")
    @PostMapping("/addOrUpdate")
    public JsonResult<Long> add(@RequestBody FlowLineStationDTO addDto, HttpServletRequest request) {


        // Only the operator is stamped. Unlike the production-line add, no store id is set and no
        // field is pattern-checked before the remote call.
        String userId = getUserId(request);
        addDto.setOperatorId(userId);


        // A positive id edits and echoes that id on success. A null or non-positive id adds, and
        // the add call's result is returned directly.
        if (addDto.getFlowLineStationId() != null && addDto.getFlowLineStationId() > 0) {
            JsonResult<Boolean> result = flowLineStationFeignClient.edit(addDto);

            if (result.isSuccess()) {
                return JsonResult.ok(addDto.getFlowLineStationId());
            }

            // On edit failure the remote status and message are passed through unchanged.
            return JsonResult.build(result.getStatus(), result.getMsg());
        }

        return flowLineStationFeignClient.add(addDto);
    }

    /**
     * 删除
     */
    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping("/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request) {
        // Only the operator is stamped; the ids to delete come from the body as sent.
        String userId = getUserId(request);
        deleteDTO.setOperator(userId);
        return flowLineStationFeignClient.delete(deleteDTO);
    }

    /**
     * 查看详情
     */
    @ApiOperation(value = "查看详情", notes = "查看详情")
    @PostMapping("/detial")
    public JsonResult<FlowLineStationVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request) {
        // Detail comes from the remote client here, not from the query service as in the
        // production-line controller.
        return flowLineStationFeignClient.detail(idDTO.getId());
    }

    /**
     * 分页列表
     */
    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<FlowLineStationVO>> list(@RequestBody FlowLineStationPagerQueryDTO pagerQueryDTO, HttpServletRequest request) {

        // The room is checked first, then both payment times. There is no same-day rule, so a
        // window spanning several days is accepted.
        if (pagerQueryDTO.getStoreRoomId() == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择仓库！");

        } else {

            if (pagerQueryDTO.getPayBeginTime() == null || pagerQueryDTO.getPayEndTime() == null) {
                return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择支付时间！");
            }
        }

        // An end time of zero or less skips the day-bound adjustment, and the raw times are
        // queried.
        if (pagerQueryDTO.getPayBeginTime() != null && pagerQueryDTO.getPayEndTime() > 0) {
            pagerQueryDTO.setPayBeginTime(super.getDayMinTime(pagerQueryDTO.getPayBeginTime()));
            pagerQueryDTO.setPayEndTime(super.getDayMaxTime(pagerQueryDTO.getPayEndTime()));
        }


        PageModel<FlowLineStationVO> pager = flowLineStationQueryService.list(pagerQueryDTO);

        return JsonResult.ok(pager);
    }

    /**
     * 导出流水线工位列表
     */
    @ApiOperation(value = "导出流水线工位列表", notes = "导出流水线工位列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody FlowLineStationPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {

        if (pagerQueryDTO.getStoreRoomId() == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择仓库！");

        } else {

            if (pagerQueryDTO.getPayBeginTime() == null || pagerQueryDTO.getPayEndTime() == null) {
                return JsonResult.build(CodeEnums.ERROR.getCode(), "请选择支付时间！");
            }
        }

        if (pagerQueryDTO.getPayBeginTime() != null && pagerQueryDTO.getPayEndTime() > 0) {
            pagerQueryDTO.setPayBeginTime(super.getDayMinTime(pagerQueryDTO.getPayBeginTime()));
            pagerQueryDTO.setPayEndTime(super.getDayMaxTime(pagerQueryDTO.getPayEndTime()));
        }


        // Full unpaged list with the same prepared filters; null becomes an empty list before the
        // sheet is written to the response.
        List<FlowLineStationVO> list = flowLineStationQueryService.AllList(pagerQueryDTO);
        if(list == null){
            list = new ArrayList<>();
        }
        ExcelUtils.downloadExcel(response, "商品流水线工位配置列表", "商品流水线工位配置列表", list, FlowLineStationVO.class);
        return JsonResult.ok();
    }

    /**
     * 导入流水线工位
     */
    @ApiOperation(value = "导入流水线工位", notes = "导出流水线工位")
    @PostMapping("import")
    public JsonResult<Integer> importDataList(@RequestParam("file") MultipartFile file, HttpServletRequest request) throws IOException {

        // ExcelUtils maps each sheet row onto a FlowLineStationVO; an IOException from reading
        // propagates out of the handler.
        List<FlowLineStationVO> flowLineStationVOList = ExcelUtils.readExcel(file,FlowLineStationVO.class);

        // The service receives the whole list in one call, and the count it returns becomes the
        // response body. No operator or store is stamped on the rows.
        int count = flowLineStationQueryService.importDataList(flowLineStationVOList);

        return JsonResult.ok(count);
    }
}
