package com.teldenor.common.biz.feginclient.financialmanagement;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AddBalanceFlowDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 钱包余额接口
 */
@FeignClient(value = "hsyx-wallet")
public interface BalanceFeignClient {

    /**
     * 添加余额流水并变动账户余额
     */
    @PostMapping("/underline/fm/balance/addBalanceFlow")
    JsonResult<String> addBalanceFlow(@RequestBody AddBalanceFlowDTO dto);
}
