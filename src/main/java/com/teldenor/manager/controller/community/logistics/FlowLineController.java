/*
 * Exposes manager endpoints for production-line records: create or edit, delete, detail, a
 * simplified dropdown list, a paged list, a spreadsheet export and a status update. Writes go
 * through the remote FlowLineFeignClient, while reads go through FlowLineQueryService. Most
 * handlers first stamp identifiers onto the incoming DTO before calling either dependency. These
 * are the operator, store and app, read from the request by inherited BaseController helpers, so
 * values the caller put in those fields are replaced.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.FlowLineFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLinePagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLineSimpleDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StationDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineSimpleVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.FlowLineQueryService;
import com.teldenor.manager.biz.community.logistics.StoreRoomQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 物流-流水线（Controller）
 */
@RestController("flowLineManager")
@RequestMapping("/manager/community/logistics/flowLine")
@Api(value = "物流-流水线", tags = "物流-流水线")
public class FlowLineController extends BaseController {

    /**
     * Remote client used for every write here: add, edit, delete and the status update.
     */
    @Autowired
    private FlowLineFeignClient flowLineFeignClient;
    /**
     * Read side: the detail lookup and the full and paged list queries.
     */
    @Autowired
    private FlowLineQueryService flowLineQueryService;
    @Autowired
    private StoreRoomQueryService storeRoomQueryService;

    /**
     * 添加或修改
     */
    @ApiOperation(value = "添加或修改", notes = "添加或修改")
    @PostMapping("/addOrUpdate")
    public JsonResult<Long> add(@Validated @RequestBody FlowLineDTO addDto, HttpServletRequest request) {

        // Validation runs before any identifier is stamped or any remote call is made. A null or
        // empty number skips the pattern check, so only a supplied number must match the inherited
        // pattern behind the letters-and-digits message.
        if (!StringUtils.isEmpty(addDto.getFlowLineNo()) && !letterAndNumberPattern.matcher(addDto.getFlowLineNo()).matches()) {
            return JsonResult.build(-1, "流水线编码只能是英文和数字组合");
        }
        // A null station list is allowed. Otherwise the first station whose number fails the
        // inherited numeric pattern ends the request with status -1, and later stations are not
        // checked.
        if (addDto.getStationList() != null) {
            for (StationDTO stationDTO : addDto.getStationList()) {
                if (!numberPattern.matcher(stationDTO.getStationNo()).matches()) {
                    return JsonResult.build(-1, "流水线工位编码只能是数字");
                }
            }
        }

        // Operator and store are overwritten from the request only after validation has passed, so
        // values sent in the body never reach the remote call.
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        addDto.setStoreId(getStoreId(request));


        if (addDto.getFlowLineId() != null && addDto.getFlowLineId() > 0) {
            JsonResult<Boolean> result = flowLineFeignClient.edit(addDto);

            if (result.isSuccess()) {
                return JsonResult.ok(addDto.getFlowLineId());
            }

            // On edit failure the remote status and message are passed through unchanged instead
            // of the id.
            return JsonResult.build(result.getStatus(), result.getMsg());
        }

        return flowLineFeignClient.add(addDto);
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
        return flowLineFeignClient.delete(deleteDTO);
    }

    /**
     * 查看详情
     */
    @ApiOperation(value = "查看详情", notes = "查看详情")
    @PostMapping("/detial")
    public JsonResult<FlowLineVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request) {
        // The query service result is wrapped in an ok result without any check here.
        FlowLineVO flowLineVO = flowLineQueryService.get(idDTO.getId());
        return JsonResult.ok(flowLineVO);
    }

    /**
     * 获取仓库流水线列表
     */
    @ApiOperation(value = "获取仓库流水线列表", notes = "获取仓库流水线列表")
    @PostMapping("/getFlowLinelist")
    public JsonResult<List<FlowLineSimpleVO>> getFlowLinelist(@RequestBody FlowLineSimpleDTO flowLineSimpleDTO,
                                                              HttpServletRequest request) {
        Long storeId = getStoreId(request);

        // A fresh query object is built instead of binding one from the body, so only the store
        // room filter comes from the caller. Store, user and app come from the request.
        FlowLinePagerQueryDTO queryDTO = new FlowLinePagerQueryDTO();
        queryDTO.setStoreId(storeId);
        queryDTO.setStoreRoomId(flowLineSimpleDTO.getStoreRoomId());

        queryDTO.setUserId(getUserId(request));
        queryDTO.setAppId(getAppId(request));

        List<FlowLineVO> flowLines = flowLineQueryService.AllList(queryDTO);
        List<FlowLineSimpleVO> returnList = new ArrayList<>();

        FlowLineSimpleVO flowLineSimpleVO = null;
        // Flag value 1 prepends a synthetic 全部 entry whose id and number are both -1; any other
        // value leaves it out. Sentinels are added before real lines, so with both flags set the
        // list starts with -1, then -2.
        if (flowLineSimpleDTO.getIsAddAll() == 1) {
            flowLineSimpleVO = new FlowLineSimpleVO();
            flowLineSimpleVO.setFlowLineId("-1");
            flowLineSimpleVO.setFlowLineName("全部");
            flowLineSimpleVO.setFlowLineNo("-1");
            returnList.add(flowLineSimpleVO);
        }

        // Flag value 1 adds the 未分配 sentinel with id and number -2, placed after the 全部 entry when
        // that is present.
        if (flowLineSimpleDTO.getIsAddNoAllocation() == 1) {
            flowLineSimpleVO = new FlowLineSimpleVO();
            flowLineSimpleVO.setFlowLineId("-2");
            flowLineSimpleVO.setFlowLineName("未分配");
            flowLineSimpleVO.setFlowLineNo("-2");
            returnList.add(flowLineSimpleVO);
        }

        for (FlowLineVO line : flowLines) {
            // Lines with a null or zero status are dropped. For example, lines with statuses 1, 0
            // and null leave only the first in the result.
            if (line.getFlowLineStatus() != null && line.getFlowLineStatus() != 0) {
                flowLineSimpleVO = new FlowLineSimpleVO();
                // Ids become strings here, the same type as the -1 and -2 sentinels above.
                flowLineSimpleVO.setFlowLineId(line.getFlowLineId().toString());
                flowLineSimpleVO.setFlowLineName(line.getFlowLineName());
                flowLineSimpleVO.setFlowLineNo(line.getFlowLineNo());

                returnList.add(flowLineSimpleVO);
            }
        }

        return JsonResult.ok(returnList);
    }

    /**
     * 分页列表
     */
    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<FlowLineVO>> list(@RequestBody FlowLinePagerQueryDTO pagerQueryDTO,
                                                  HttpServletRequest request) {

        // Store, user and app from the request replace any values in the body before paging.
        pagerQueryDTO.setStoreId(getStoreId(request));
        pagerQueryDTO.setUserId(getUserId(request));
        pagerQueryDTO.setAppId(getAppId(request));

        PageModel<FlowLineVO> pager = flowLineQueryService.list(pagerQueryDTO);

        return JsonResult.ok(pager);
    }

    /**
     * 导出流水线列表
     */
    @ApiOperation(value = "导出流水线列表", notes = "导出流水线列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody FlowLinePagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {

        pagerQueryDTO.setStoreId(getStoreId(request));
        pagerQueryDTO.setUserId(getUserId(request));
        pagerQueryDTO.setAppId(getAppId(request));

        // The export uses the unpaged full list with the same stamped filters. A null result
        // becomes an empty list, so downloadExcel still receives a list.
        List<FlowLineVO> list = flowLineQueryService.AllList(pagerQueryDTO);
        if(list == null){
            list = new ArrayList<>();
        }
        // The workbook is written to the response by ExcelUtils; the ok result returned afterwards
        // is separate from the file.
        ExcelUtils.downloadExcel(response, "流水线列表", "流水线列表", list, FlowLineVO.class);
        return JsonResult.ok();
    }

    /**
     * 更新线路状态
     */
    @ApiOperation(value = "更新线路状态", notes = "更新线路状态")
    @PostMapping("/updateFlowLineStatus")
    public JsonResult<Boolean> updateFlowLineStatus(@RequestBody GetByIdDTO idDTO) {
        // Nothing is stamped here: only the id from the body is forwarded, and the remote result
        // is returned as-is.
        return flowLineFeignClient.updateFlowLineStatus(idDTO.getId());
    }
}
