/*
 * Supplies fallback results for WalletFeignClient: when a remote wallet call fails, Spring Cloud's
 * Hystrix integration invokes the matching method here instead. Every method ignores its argument
 * and returns a JsonResult built from the SERVICE_DOWN code and message. Callers therefore see a
 * service-down code, not an exception, and must check the code before using any data.
 */
package com.teldenor.manager.feginclient;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.IDParam;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AddBalanceFlowDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawAuditDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawBatchAuditDTO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.BalanceFlowTradeTypeVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.WithDrawVO;

import org.springframework.stereotype.Component;

@Component
public class WalletFeignClientHystrix implements WalletFeignClient {

    @Override
    public JsonResult<BalanceFlowTradeTypeVO> getBalanceFlowTradeType() {
        // Each method repeats this same build, so a method added to the interface needs its own
        // override here or this class stops compiling.
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }

    @Override
    public JsonResult<String> addBalanceFlow(AddBalanceFlowDTO dto) {
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }

    @Override
    public JsonResult<Boolean> WithDrawBatchAudit(WithDrawBatchAuditDTO dto) {
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }

    @Override
    public JsonResult<Boolean> withDrawAudit(WithDrawAuditDTO dto) {
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }

    @Override
    public JsonResult<Boolean> withDrawBatchAuditForNewWallet(WithDrawBatchAuditDTO dto) {
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }

    @Override
    public JsonResult<Boolean> withDrawAuditForNewWallet(WithDrawAuditDTO dto) {
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }

    @Override
    public JsonResult<WithDrawVO> getWithDrawDetailForMiniProgram(IDParam idParam) {
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }
}
