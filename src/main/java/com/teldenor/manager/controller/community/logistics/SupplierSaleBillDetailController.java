/*
 * Manager-side POST endpoints for supplier sale bill detail records, built the same way as the
 * supplier sale bill controller. Create, update, delete and lookup by id go to the detail client,
 * and each write first stamps the current user id onto the incoming DTO. Paging and export read
 * through the detail query service, and export sends all matching rows as an Excel file, or
 * returns code -1 when there are none.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.SupplierSaleBillDetailFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillDetailDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillDetailPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.SupplierSaleBillDetailVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.SupplierSaleBillDetailQueryService;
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
 * <p>
 * 物流- 前端控制器
 * </p>
 *
 */
@RestController("supplierSaleBillDetailManager")
@RequestMapping("/manager/community/logistics/supplierSaleBillDetail")
@Api(value = "物流-", tags = "物流-")
public class SupplierSaleBillDetailController extends BaseController {

    /**
     * Handles all writes and the single-record lookup for detail rows.
     */
    @Autowired
    private SupplierSaleBillDetailFeignClient supplierSaleBillDetailFeignClient;

    /**
     * Used for reads that need filtering: the paged list and the full export list.
     */
    @Autowired
    private SupplierSaleBillDetailQueryService supplierSaleBillDetailQueryService;

    @ApiOperation(value = "添加", notes = "添加")
    @PostMapping("/add")
    public JsonResult<Long> add(@RequestBody SupplierSaleBillDetailDTO addDto, HttpServletRequest request) {
        // The user id from the request replaces any operatorId in the body, so the recorded
        // operator is always the authenticated caller as getUserId reports it.
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        return supplierSaleBillDetailFeignClient.add(addDto);
    }

    @ApiOperation(value = "修改", notes = "修改")
    @PostMapping("/edit")
    public JsonResult<Boolean> edit(@RequestBody SupplierSaleBillDetailDTO editDto, HttpServletRequest request) {
        // Edits are stamped the same way as adds before the whole DTO goes to the client.
        String userId = getUserId(request);
        editDto.setOperatorId(userId);
        return supplierSaleBillDetailFeignClient.edit(editDto);
    }

    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping("/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request) {
        String userId = getUserId(request);
        // For deletes the user goes into DeleteDTO's operator field.
        deleteDTO.setOperator(userId);
        return supplierSaleBillDetailFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value = "查看详情", notes = "查看详情")
    @PostMapping("/detial")
    public JsonResult<SupplierSaleBillDetailVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request) {
        // Only the id in the body is used, and the client's JsonResult is passed through as is.
        return supplierSaleBillDetailFeignClient.detail(idDTO.getId());
    }

    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<SupplierSaleBillDetailVO>> list(@RequestBody SupplierSaleBillDetailPagerQueryDTO pagerQueryDTO, HttpServletRequest request) {
        // The query DTO goes to the service unchanged, and any paging values it carries are read
        // there.
        PageModel<SupplierSaleBillDetailVO> pager = supplierSaleBillDetailQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }


    @ApiOperation(value = "导出列表", notes = "导出列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody SupplierSaleBillDetailPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {
        // Takes the same filter DTO as the list endpoint, but AllList returns rows without a page
        // wrapper.
        List<SupplierSaleBillDetailVO> list = supplierSaleBillDetailQueryService.AllList(pagerQueryDTO);
        // When there is no data, this early return gives code -1 and leaves the response body for
        // the JSON result.
        if (list == null || list.isEmpty()) {
            return JsonResult.build(-1, "没有相关数据可导出");
        }
        // File name and sheet name share one label, and the detail VO class is passed with the
        // rows.
        ExcelUtils.downloadExcel(response, "查询列表", "查询列表", list, SupplierSaleBillDetailVO.class);
        // Reached only after downloadExcel returns without throwing.
        return JsonResult.ok();
    }


}
