package com.teldenor.common.biz.feginclient.financialmanagement;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.financialmanagement.AllocateAccountSettleDTO;
import com.teldenor.common.biz.pojo.request.financialmanagement.AllocateAccountSupplierSettleDTO;
import com.teldenor.common.biz.pojo.response.Pager;
import com.teldenor.common.biz.pojo.response.financialmanagement.AllocateAccountSupplierMchtTxListVO;
import com.teldenor.common.biz.pojo.response.financialmanagement.QuerySupplierBalanceResponseVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 供应商分账账户：提现、提现记录、余额查询和保证金设置
 */
@FeignClient(value = "hsyx-wallet")
public interface AllocateAccountFeignClient {

    /**
     * 供应商提现
     */
    @PostMapping("/underline/fm/allocateaccount/supplier/launch")
    JsonResult<String> launch(@RequestBody AllocateAccountSettleDTO dto);

    /**
     * 供应商提现记录
     */
    @PostMapping("/underline/fm/allocateaccount/supplier/queryList")
    JsonResult<Pager<AllocateAccountSupplierMchtTxListVO>> querySupplierList(@RequestBody AllocateAccountSupplierSettleDTO dto);

    /**
     * 供应商账户余额
     */
    @PostMapping("/underline/fm/allocateaccount/supplier/queryBalance")
    JsonResult<Pager<QuerySupplierBalanceResponseVO>> querySupplierBalance(@RequestBody AllocateAccountSupplierSettleDTO dto);

    /**
     * 设置供应商保证金
     */
    @PostMapping("/underline/fm/allocateaccount/supplier/setSupplierPromiseAmount")
    JsonResult<String> setSupplierPromiseAmount(@RequestBody AllocateAccountSupplierSettleDTO dto);
}
