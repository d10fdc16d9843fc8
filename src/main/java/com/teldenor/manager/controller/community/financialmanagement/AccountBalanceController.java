/*
 * Admin endpoints for fund account balances. Both balance endpoints first replace the DTO's
 * storeId with the one BaseController.getStoreId derives from the request. They then choose a
 * service by accountType: 1 goes to AccountBalanceYxManagerService, 2 goes to
 * AccountBalanceManagerService, and any other value returns code -1. A third endpoint lists
 * AccountTypeEnum constants as two key/value lists for the client.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AccountBalanceManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.AccountBalanceManagerVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.AccountBalanceSumVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.AccountTypeVO;
import com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement.KeyAndValueVO;
import com.teldenor.manager.biz.community.financialmanagement.AccountBalanceManagerService;
import com.teldenor.manager.biz.community.financialmanagement.AccountBalanceYxManagerService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.pojo.AccountTypeEnum;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/community/fm/account")
@Api(value = "财务管理-资金账户" , tags = {"财务管理-资金账户"})
public class AccountBalanceController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(AccountBalanceController.class);
    @Resource
    private AccountBalanceManagerService accountBalanceManagerService;
    @Resource
    private AccountBalanceYxManagerService accountBalanceYxManagerService;

    @ApiOperation(value = "账户余额列表", notes = "账户余额列表")
    @PostMapping("/balanceList")
    public JsonResult<PageModel<AccountBalanceManagerVO>> balanceList(HttpServletRequest request, @RequestBody @Validated AccountBalanceManagerDTO dto
            , BindingResult result) throws ParseException {
        Long storeId = getStoreId(request);
        // Any storeId sent in the body is overwritten by the request-derived one before the
        // service sees the DTO.
        dto.setStoreId(storeId);
        // accountType is unboxed, so it must be present. For example, 1 routes to the Yx service,
        // 2 to the other service, and 3 falls through to the -1 error.
        if (dto.getAccountType().intValue() == 1) {
            PageModel<AccountBalanceManagerVO> returnData = accountBalanceYxManagerService.balanceList(dto);
            return JsonResult.ok(returnData);
        }else if(dto.getAccountType().intValue()==2){
            PageModel<AccountBalanceManagerVO> returnData = accountBalanceManagerService.balanceList(dto);
            return JsonResult.ok(returnData);
        }else{
            // An unsupported wallet type is reported as business code -1 with a message rather
            // than as an exception.
            return JsonResult.build(-1,"钱包类型错误");
        }
    }

    @ApiOperation(value = "获取余额统计", notes = "获取余额统计")
    @PostMapping("/getAccountBalanceTotal")
    public JsonResult<AccountBalanceSumVO> getAccountBalanceTotal(HttpServletRequest request, @RequestBody @Validated AccountBalanceManagerDTO dto
            , BindingResult result)throws ParseException {
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        // Uses the same dispatch as balanceList. A new wallet type has to be added to both methods
        // to be accepted by each.
        if (dto.getAccountType().intValue() == 1) {
            AccountBalanceSumVO returnData = accountBalanceYxManagerService.getTotalAccountBalance(dto);
            return JsonResult.ok(returnData);
        }else if(dto.getAccountType().intValue()==2){
            AccountBalanceSumVO returnData = accountBalanceManagerService.getTotalAccountBalance(dto);
            return JsonResult.ok(returnData);
        }else{
            return JsonResult.build(-1,"钱包类型错误");
        }
    }

    @ApiOperation(value = "获取钱包类型", notes = "获取钱包类型")
    @PostMapping("/getAccountType")
    public JsonResult<Map> getAccountType(HttpServletRequest request, HttpServletResponse response) {
        // 获取钱包类型
        List<AccountTypeVO> accountTypes = new ArrayList<>();
        // The first list is keyed by each constant's getCode and labelled with getMsg.
        for (AccountTypeEnum e : AccountTypeEnum.values()) {
            AccountTypeVO keyAndValueVO = new AccountTypeVO();
            keyAndValueVO.setKey(e.getCode());
            keyAndValueVO.setValue(e.getMsg());
            accountTypes.add(keyAndValueVO);
        }
        // 获取账户类型
        List<KeyAndValueVO> accountTypeDescs = new ArrayList<>();
        // Iterates the same constants in the same order, so this list matches the first in length
        // and position. Here the key is getBusinessNo and the label is getDesc.
        for (AccountTypeEnum e : AccountTypeEnum.values()) {
            KeyAndValueVO keyAndValueVO = new KeyAndValueVO();
            keyAndValueVO.setKey(e.getBusinessNo());
            keyAndValueVO.setValue(e.getDesc());;
            accountTypeDescs.add(keyAndValueVO);
        }
        Map map = new HashMap();
        // Clients read the two lists under these exact map keys, "accountType" and
        // "accountTypeDesc".
        map.put("accountType",accountTypes);
        map.put("accountTypeDesc",accountTypeDescs);
        return JsonResult.ok(map);
    }
}
