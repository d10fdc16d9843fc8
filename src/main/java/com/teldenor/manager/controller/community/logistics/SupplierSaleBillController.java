/*
 * Manager-side POST endpoints for supplier sale bills, each reading its JSON request body. Add,
 * edit, delete and lookup by id go straight to the injected client, and the three writes first put
 * the caller's user id into the request object. Paging and export read through the local query
 * service, and export turns the full result into an Excel download.
 */
package com.teldenor.manager.controller.community.logistics;

import com.teldenor.common.biz.feginclient.logistics.SupplierSaleBillFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.DeleteDTO;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.SupplierSaleBillPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.SupplierSaleBillVO;
import com.teldenor.common.currency.utils.ExcelUtils;
import com.teldenor.manager.biz.community.logistics.SupplierSaleBillQueryService;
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
 * 物流-供应商销售清单 前端控制器
 * </p>
 *
 */
@RestController("supplierSaleBillManager")
@RequestMapping("/manager/community/logistics/supplierSaleBill")
@Api(value = "物流-供应商销售清单", tags = "物流-供应商销售清单")
public class SupplierSaleBillController extends BaseController {

    /**
     * Handles every write and the detail lookup; beyond its two injected collaborators the
     * controller holds no state.
     */
    @Autowired
    private SupplierSaleBillFeignClient supplierSaleBillFeignClient;

    /**
     * Supplies both the paged list and the unpaged rows used by export.
     */
    @Autowired
    private SupplierSaleBillQueryService supplierSaleBillQueryService;

    @ApiOperation(value = "添加", notes = "添加")
    @PostMapping("/add")
    public JsonResult<Long> add(@RequestBody SupplierSaleBillDTO addDto, HttpServletRequest request) {
        // The operator comes from the request through the inherited getUserId, so any operator id
        // sent in the body is overwritten before forwarding.
        String userId = getUserId(request);
        addDto.setOperatorId(userId);
        return supplierSaleBillFeignClient.add(addDto);
    }

    @ApiOperation(value = "修改", notes = "修改")
    @PostMapping("/edit")
    public JsonResult<Boolean> edit(@RequestBody SupplierSaleBillDTO editDto, HttpServletRequest request) {
        String userId = getUserId(request);
        editDto.setOperatorId(userId);
        return supplierSaleBillFeignClient.edit(editDto);
    }

    @ApiOperation(value = "删除", notes = "删除")
    @PostMapping("/del")
    public JsonResult<Boolean> delete(@RequestBody DeleteDTO deleteDTO, HttpServletRequest request) {
        String userId = getUserId(request);
        // DeleteDTO holds the user in its operator field, not operatorId.
        deleteDTO.setOperator(userId);
        return supplierSaleBillFeignClient.delete(deleteDTO);
    }

    @ApiOperation(value = "查看详情", notes = "查看详情")
    @PostMapping("/detial")
    public JsonResult<SupplierSaleBillVO> detail(@RequestBody GetByIdDTO idDTO, HttpServletRequest request) {
        // Only the id from the body is forwarded, and the client's result is returned unchanged.
        return supplierSaleBillFeignClient.detail(idDTO.getId());
    }

    @ApiOperation(value = "分页列表", notes = "分页列表")
    @PostMapping("/list")
    public JsonResult<PageModel<SupplierSaleBillVO>> list(@RequestBody SupplierSaleBillPagerQueryDTO pagerQueryDTO, HttpServletRequest request) {
        // Unlike the writes, listing goes through the query service, and its page is wrapped in a
        // success result here.
        PageModel<SupplierSaleBillVO> pager = supplierSaleBillQueryService.list(pagerQueryDTO);
        return JsonResult.ok(pager);
    }


    @ApiOperation(value = "导出列表", notes = "导出列表")
    @PostMapping("export")
    public JsonResult export(@RequestBody SupplierSaleBillPagerQueryDTO pagerQueryDTO, HttpServletRequest request, HttpServletResponse response) {
        List<SupplierSaleBillVO> list = supplierSaleBillQueryService.AllList(pagerQueryDTO);
        // A null list and an empty list are handled alike: the method returns code -1 with a
        // message and writes nothing to the response.
        if (list == null || list.isEmpty()) {
            return JsonResult.build(-1, "没有相关数据可导出");
        }
        // Writes the rows into the servlet response as a spreadsheet, with one text for both file
        // and sheet name and the VO class passed with the rows.
        ExcelUtils.downloadExcel(response, "查询列表", "查询列表", list, SupplierSaleBillVO.class);
        return JsonResult.ok();
    }


}
