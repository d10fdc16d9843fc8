/*
 * Serves the balance-flow ledger to the console as a paged list, a total of the changed amounts
 * and the list of trade types. The list and total endpoints follow one pattern. Each puts the
 * caller's store id on the query, then routes on accountType: 1 goes to
 * BalanceFlowYxManagerService, 2 goes to BalanceFlowManagerService, and any other value gets a
 * parameter error. The trade-type list comes straight from the wallet service.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.BalanceFlowManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.BalanceFlowManagerVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.BalanceFlowSumVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.BalanceFlowTradeTypeVO;
import com.teldenor.manager.biz.community.financialmanagement.BalanceFlowManagerService;
import com.teldenor.manager.biz.community.financialmanagement.BalanceFlowYxManagerService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.feginclient.WalletFeignClient;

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

/**
 * 余额流水(Controller)
 */
@RestController
@RequestMapping("/manager/community/fm/balance")
@Api(value = "财务管理-余额流水", tags = { "财务管理-余额流水" })
public class BalanceFlowController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(BalanceFlowController.class);

    // Used only for the trade-type list.
    @Resource
    private WalletFeignClient walletFeignClient;

    // Handles account type 2 for both the list and the total.
    @Resource
    private BalanceFlowManagerService balanceFlowManagerService;

    // Handles account type 1 for both the list and the total.
    @Resource
    private BalanceFlowYxManagerService balanceFlowYxManagerService;

    // getVariationBalanceTotal takes the same DTO, so a list and its total can be requested with
    // the same filters.
    @ApiOperation(value = "余额流水列表", notes = "余额流水列表")
    @PostMapping(value = "/balanceFlowList")
    public JsonResult<PageModel<BalanceFlowManagerVO>> balanceFlowList(HttpServletRequest request, @RequestBody
    @Validated BalanceFlowManagerDTO dto, BindingResult result) throws ParseException {

        // Replaces any store id sent by the client, so the query is limited to the caller's store.
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        //余额类型：1优享，2社区
        if(1 == dto.getAccountType()){
            PageModel<BalanceFlowManagerVO> returnData = balanceFlowYxManagerService.balanceFlowList(dto);
            return JsonResult.ok(returnData);
        }else if (2 == dto.getAccountType()){
            PageModel<BalanceFlowManagerVO> returnData = balanceFlowManagerService.balanceFlowList(dto);
            return JsonResult.ok(returnData);
        }else{
            // Reached for any account type other than 1 or 2, such as 0 or 3; neither service is
            // queried.
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }
    }

    // Follows balanceFlowList step for step but returns a BalanceFlowSumVO instead of a page.
    @ApiOperation(value = "获取变动金额汇总", notes = "获取变动金额汇总")
    @PostMapping(value = "/getVariationBalanceTotal")
    public JsonResult<BalanceFlowSumVO> getVariationBalanceTotal(HttpServletRequest request, @RequestBody
    @Validated BalanceFlowManagerDTO dto, BindingResult result) throws ParseException {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        //余额类型：1优享，2社区
        if(1 == dto.getAccountType()){
            BalanceFlowSumVO returnData = balanceFlowYxManagerService.getTotalVariationBalance(dto);
            return JsonResult.ok(returnData);
        }else if (2 == dto.getAccountType()){
            BalanceFlowSumVO returnData = balanceFlowManagerService.getTotalVariationBalance(dto);
            return JsonResult.ok(returnData);
        }else{
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }
    }

    // Reads no body or request; the wallet service's reply is returned untouched, whether it
    // succeeded or failed.
    @ApiOperation(value = "获取余额流水类型", notes = "获取余额流水类型")
    @PostMapping(value = "/getBalanceFlowTradeType")
    public JsonResult<BalanceFlowTradeTypeVO> getBalanceFlowTradeType(){
        JsonResult<BalanceFlowTradeTypeVO> jsonResult = walletFeignClient.getBalanceFlowTradeType();
        return jsonResult;
    }
}
