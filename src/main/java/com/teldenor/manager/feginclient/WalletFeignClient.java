/*
 * Declares the remote wallet operations this module calls over HTTP: reading balance-flow trade
 * types, adding a balance flow, single and batch withdrawal audits, and withdrawal detail. Spring
 * Cloud builds a proxy from the interface and sends each call as a POST to the named service. When
 * a call fails, it routes the call to the matching method of WalletFeignClientHystrix, which
 * implements every method declared here.
 */
package com.teldenor.manager.feginclient;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.IDParam;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AddBalanceFlowDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawAuditDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawBatchAuditDTO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.BalanceFlowTradeTypeVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.WithDrawVO;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The service is addressed by its registered name rather than a fixed URL, and the fallback class
 * must be a Spring bean implementing this same interface.
 */
@Component
@FeignClient(value = "hsyx-wallet", fallback = WalletFeignClientHystrix.class)
public interface WalletFeignClient {

    /**
     * Takes no arguments, so the POST is sent without a request body.
     */
    @ApiOperation(value = "获取余额流水交易类型", notes = "获取余额流水交易类型")
    @PostMapping("/underline/fm/balance/getBalanceFlowTradeType")
    JsonResult<BalanceFlowTradeTypeVO> getBalanceFlowTradeType();

    @ApiOperation(value = "添加余额流水", notes = "添加余额流水")
    @PostMapping("/underline/fm/balance/addBalanceFlow")
    JsonResult<String> addBalanceFlow(@RequestBody @Validated AddBalanceFlowDTO dto);

    @ApiOperation(value = "提现批量审核", notes = "提现批量审核")
    @PostMapping("/underline/fm/witDraw/withDrawBatchAudit")
    JsonResult<Boolean> WithDrawBatchAudit(@RequestBody WithDrawBatchAuditDTO dto);

    /**
     * When the fallback runs instead, the JsonResult carries the SERVICE_DOWN code and message, so
     * callers must check the code before reading the Boolean.
     */
    @ApiOperation(value = "提现审核", notes = "提现审核")
    @PostMapping("/underline/fm/witDraw/withDrawAudit")
    JsonResult<Boolean> withDrawAudit(@RequestBody WithDrawAuditDTO dto);

    /**
     * The plain and ForNewWallet audit methods take the same DTO types and differ only in the
     * remote path they post to.
     */
    @ApiOperation(value = "提现批量审核-新钱包", notes = "提现批量审核-新钱包")
    @PostMapping("/underline/fm/witDraw/withDrawBatchAuditForNewWallet")
    JsonResult<Boolean> withDrawBatchAuditForNewWallet(@RequestBody WithDrawBatchAuditDTO dto);

    @ApiOperation(value = "提现审核-新钱包", notes = "提现审核-新钱包")
    @PostMapping("/underline/fm/witDraw/withDrawAuditForNewWallet")
    JsonResult<Boolean> withDrawAuditForNewWallet(@RequestBody WithDrawAuditDTO dto);

    @ApiOperation(value = "提现详情", notes = "提现详情")
    @PostMapping("/underline/fm/witDraw/getWithDrawDetailForMiniProgram")
    JsonResult<WithDrawVO> getWithDrawDetailForMiniProgram(IDParam idParam);
}
