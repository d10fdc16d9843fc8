/*
 * Passes supplier settlement requests from the console to a remote allocate-account service and
 * returns its replies unchanged. Only launch changes the body, adding the operator's user id and
 * name to it. The list, balance and deposit endpoints send the body on untouched and never read
 * the servlet request.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.feginclient.financialmanagement.AllocateAccountFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.financialmanagement.AllocateAccountSettleDTO;
import com.teldenor.common.biz.pojo.request.financialmanagement.AllocateAccountSupplierSettleDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.financialmanagement.AllocateAccountSupplierMchtTxListVO;
import com.teldenor.common.biz.pojo.response.financialmanagement.QuerySupplierBalanceResponseVO;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 供应商提现
 */
@Api(value = "财务管理-星选供应商提现", tags = { "财务管理-星选供应商提现" })
@RestController
@RequestMapping("/manager/community/fm/allocateaccount/settle/supplier/下线")
public class AllocateAccountController extends BaseController {

    // Only collaborator; each endpoint ends in one call on this client.
    @Autowired
    private AllocateAccountFeignClient feign;

    // The operator's identity is taken from the request, overwriting whatever the body holds.
    @ApiOperation(value = "供应商提现")
    @PostMapping("/launch")
    public JsonResult<String> launch(HttpServletRequest request, @RequestBody AllocateAccountSettleDTO allocateAccountSettleDTO) {
        // With no body the user id and name are not set, and null is passed to the remote call as
        // is.
        if (allocateAccountSettleDTO != null) {
            allocateAccountSettleDTO.setUserId(this.getUserId(request));
            allocateAccountSettleDTO.setUserName(this.getUserName(request));
        }
        return feign.launch(allocateAccountSettleDTO);
    }

    @ApiOperation(value = "供应商提现列表查询")
    @PostMapping("/queryList")
    public JsonResult<Pager<AllocateAccountSupplierMchtTxListVO>> querySupplierList(HttpServletRequest request, @RequestBody
            AllocateAccountSupplierSettleDTO allocateAccountSupplierSettleDTO) {
        // Paging and filters are exactly what the client sent; no store id is added here, unlike
        // the other financial controllers.
        return feign.querySupplierList(allocateAccountSupplierSettleDTO);
    }

    @ApiOperation(value = "供应商账户余额查询")
    @PostMapping("/queryBalance")
    public JsonResult<Pager<QuerySupplierBalanceResponseVO>> querySupplierBalance(HttpServletRequest request,
            @RequestBody AllocateAccountSupplierSettleDTO allocateAccountSupplierSettleDTO) {
        // Same request type as the list query, sent on unchanged.
        return feign.querySupplierBalance(allocateAccountSupplierSettleDTO);
    }

    @ApiOperation(value = "供应商设置保证金")
    @PostMapping("/setSupplierPromiseAmount")
    public JsonResult<String> setSupplierPromiseAmount(HttpServletRequest request,
            @RequestBody AllocateAccountSupplierSettleDTO allocateAccountSupplierSettleDTO) {
        // Sends the deposit setting to the remote service using the same DTO as the queries; the
        // reply comes back unchanged.
        return feign.setSupplierPromiseAmount(allocateAccountSupplierSettleDTO);
    }

}
