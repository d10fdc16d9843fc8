/*
 * Exposes manager endpoints for store-room areas. Add stamps both the caller's id and
 * getStoreId(request) onto the body before forwarding it to StoreRoomAreaFeignClient, while edit
 * and delete stamp only the caller's id. Detail forwards an id taken from a JSON body. The paged
 * list and the Excel export read through StoreRoomAreaQueryService, and export uses the unpaged
 * AllList.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.StoreRoomAreaFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomAreaDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomAreaPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomAreaVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.StoreRoomAreaQueryService;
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

/**
 * 仓库区域
 */
@RestController("storeRoomAreaManager")
@RequestMapping("/manager/community/logistics/storeRoomArea")
@Api(value = "物流-仓库区域", tags = {"物流-仓库区域"})
public class StoreRoomAreaController extends BaseController {
    // Remote client that carries out the writes and the single-record lookup; its results are
    // returned unchanged.
    @Autowired
    private StoreRoomAreaFeignClient storeRoomAreaFeignClient;

    // Local query service that backs the list and export reads.
    @Autowired
    private StoreRoomAreaQueryService storeRoomAreaQueryService;

    @ApiOperation(value = "添加", notes = "添加")
    @PostMapping(value = "/add")
    public JsonResult<Long> add(@RequestBody StoreRoomAreaDTO addDto, HttpServletRequest request) {
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        // The store comes from the request, so a new area is tied to the caller's store whatever
        // storeId the body holds.
        addDto.setStoreId(getStoreId(request));
        return storeRoomAreaFeignClient.add(addDto);
    }

    @ApiOperation(value = "修改", notes = "修改")
    @PostMapping(value = "/edit")
    public JsonResult<Boolean> edit(@RequestBody StoreRoomAreaDTO editDto, HttpServletRequest request) {
        String userId = getUserId(request);
        // Only the operator is overwritten here; the store id is not reset, so whatever value the
        // body carries is forwarded as sent.
        editDto.setOperatorId(userId);
        return storeRoomAreaFeignClient.edit(editDto);
    }

    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping(value = "/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request) {
        String userId = getUserId(request);
        // DeleteDTO names its field operator rather than operatorId; the caller's id goes there
        // before the delete is forwarded.
        deleteDTO.setOperator(userId);
        return storeRoomAreaFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value = "查看详情", notes = "查看详情")
    @PostMapping(value = "/detial")
    public JsonResult<StoreRoomAreaVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request) {
        // The id is read from the JSON body and forwarded with no caller id attached.
        return storeRoomAreaFeignClient.detail(idDTO.getId());
    }

    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping(value = "/list")
    //物流-仓库区域
    public JsonResult<PageModel<StoreRoomAreaVO>> list(@RequestBody StoreRoomAreaPagerQueryDTO pagerQueryDTO, HttpServletRequest request) {
        // The query DTO is passed on as received; no store or user filter is added here.
        PageModel<StoreRoomAreaVO> pager = storeRoomAreaQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }

    @ApiOperation(value = "导出仓库区域列表", notes = "导出仓库区域列表")
    @PostMapping(value = "export")
    public JsonResult export(@RequestBody StoreRoomAreaPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {
        // Export reads every matching area through AllList, not a single page.
        List<StoreRoomAreaVO> list = storeRoomAreaQueryService.AllList(pagerQueryDTO);
        // A null or empty result returns status -1 with a message and writes nothing to the
        // response.
        if (list == null || list.isEmpty()) {
            return JsonResult.build(-1, "没有相关数据可导出");
        }
        // Writes all rows into the response as an Excel file, with StoreRoomAreaVO.class
        // describing the row type.
        ExcelUtils.downloadExcel(response, "查询列表", "查询列表", list, StoreRoomAreaVO.class);
        return JsonResult.ok();
    }

}
