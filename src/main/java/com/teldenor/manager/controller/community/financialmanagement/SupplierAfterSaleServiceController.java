/*
 * Serves a paged list of supplier after-sale deductions for the store bound to the request,
 * passing the filter body to SupplierAfterSaleManagerService and wrapping the returned page in an
 * ok result.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.SupplierAfterSaleServiceManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.SupplierAfterSaleServiceManagerVO;
import com.teldenor.manager.biz.community.financialmanagement.SupplierAfterSaleManagerService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/fm/aftersale/supplier")
@Api(value = "财务管理-供应商售后扣款", tags = {"财务管理-供应商售后扣款"})
public class SupplierAfterSaleServiceController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(SupplierAfterSaleServiceController.class);

    // This service builds the deduction page; the controller adds only the store id before calling
    // it.
    @Resource
    SupplierAfterSaleManagerService supplierAfterSaleManagerService;

    /**
     * 供应商售后扣款列表
     */
    @ApiOperation(value = "供应商售后扣款列表", notes = "供应商售后扣款列表")
    @PostMapping("/deductList")
    public JsonResult<PageModel<SupplierAfterSaleServiceManagerVO>> deductList(
            HttpServletRequest request,
            @RequestBody @Validated SupplierAfterSaleServiceManagerDTO dto,
            BindingResult result) throws ParseException {
        Long storeId = getStoreId(request);
        // The store id from the request replaces any storeId sent in the body, so the service
        // always receives the request's store rather than one chosen by the client.
        dto.setStoreId(storeId);
        // The page goes back as returned inside JsonResult.ok; an exception from the service,
        // including the declared ParseException, propagates out of this method instead of becoming
        // an error result.
        PageModel<SupplierAfterSaleServiceManagerVO> returnData = supplierAfterSaleManagerService.deductList(dto);
        return JsonResult.ok(returnData);
    }
}
