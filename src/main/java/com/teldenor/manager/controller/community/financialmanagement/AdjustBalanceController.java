/*
 * Records manual balance adjustments from the management console and lists past adjustments.
 * adjustBalance checks the request and turns away any trade type other than increment, decrement
 * or activity award. It then builds an AddBalanceFlowDTO with a newly generated associate id and
 * an operator remark, and sends it through WalletFeignClient, returning the wallet service's reply
 * unchanged. Increments are also refused unless the configured switch equals 1 and the member
 * resolves to a supplier through SupplierFeignClient. adjustBalanceFlowList puts the caller's
 * store id on the query and picks one of two listing services by account type.
 */
package com.teldenor.manager.controller.community.financialmanagement;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.IdGenBizCode;
import com.teldenor.common.biz.enumerate.financialmanagement.BalanceFlowTradeTypeEnum;
import com.teldenor.common.biz.feginclient.malls.SupplierFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AddBalanceFlowDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AdjustBalanceListManagerDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AdjustBalanceManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.BalanceFlowManagerVO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.utils.IdGenUtil;
import com.teldenor.manager.biz.community.financialmanagement.BalanceFlowManagerService;
import com.teldenor.manager.biz.community.financialmanagement.BalanceFlowYxManagerService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.controller.community.BaseController;
import com.teldenor.manager.feginclient.WalletFeignClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 余额调整
 */
@RestController
@RequestMapping("/manager/community/fm/adjust")
@Api(value = "财务管理-调整", tags = { "财务管理-调整" })
public class AdjustBalanceController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(AdjustBalanceController.class);

    // Remote wallet service that records the balance flow; adjustBalance passes its JsonResult
    // back to the caller as is.
    @Resource
    WalletFeignClient walletFeignClient;

    // Lists adjustment flows for account type 2.
    @Resource
    BalanceFlowManagerService balanceFlowManagerService;

    // Lists adjustment flows for account type 1.
    @Resource
    BalanceFlowYxManagerService balanceFlowYxManagerService;

    // Looks up the supplier behind a member id; only the increment path uses it.
    @Resource
    private SupplierFeignClient supplierFeignClient;

    //供应商余额调整是否开启：1开启
    @Value("${manager.withdraw.supplier.balance.adjust.open}")
    private Integer supplierAdjustIsOpen;

    // Every check below returns before the wallet call, so a refused request never reaches
    // addBalanceFlow.
    @ApiOperation(value = "余额调整", notes = "余额调整")
    @PostMapping(value = "/adjustBalance")
    public JsonResult<String> adjustBalance(HttpServletRequest request, @RequestBody @Validated AdjustBalanceManagerDTO dto, BindingResult result) throws ParseException {
        getStoreId(request);
        // getJsonResult inspects the binding result, and any non-null reply is returned at once,
        // before the trade type is checked.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null){return jsonResult;}

        // Allow-list of the three trade types this endpoint accepts; any other code fails the
        // contains check and gets a parameter error.
        List<Integer> tradeTypes = new ArrayList<>();
        tradeTypes.add(BalanceFlowTradeTypeEnum.ADJUST_INCREMENT_BALANCE.getCode());
        tradeTypes.add(BalanceFlowTradeTypeEnum.ADJUST_DECREMENT_BALANCE.getCode());
        tradeTypes.add(BalanceFlowTradeTypeEnum.YX_ACTIVITY_AWARD.getCode());
        if(!tradeTypes.contains(dto.getTradeType())){
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "无效的交易类型");
        }

        // StringUtils.isEmpty treats both null and "" as missing, so every adjustment needs a
        // voucher; a value of " " still passes.
        if(StringUtils.isEmpty(dto.getAdjustVouchers())){
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "调整凭证不能为空");
        }

        AddBalanceFlowDTO addBalanceFlowDTO = new AddBalanceFlowDTO();
        addBalanceFlowDTO.setMemberId(dto.getMemberId());
        addBalanceFlowDTO.setTradeType(dto.getTradeType());
        // The id is drawn here, before the supplier checks, so an increment refused further down
        // still uses up one generated id.
        addBalanceFlowDTO.setAssociateId(IdGenUtil.getInstance().getBizId(IdGenBizCode.ADJUST));
        addBalanceFlowDTO.setVariationBalance(dto.getVariationBalance());
        addBalanceFlowDTO.setAdjustVouchers(dto.getAdjustVouchers());
        String remark = "";
        // The operator's name and id appear only in the remark text built below.
        String userId = getUserId(request);
        String userName = getUserName(request);
        // Only increments go through the switch and the supplier lookup; decrements and activity
        // awards skip both.
        if(BalanceFlowTradeTypeEnum.ADJUST_INCREMENT_BALANCE.getCode().equals(dto.getTradeType())){

            // supplierAdjustIsOpen comes from manager.withdraw.supplier.balance.adjust.open;
            // Integer.equals(1) is true only for exactly 1, so 0 or any other value blocks
            // increments.
            if (!supplierAdjustIsOpen.equals(1)) {
                return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(),"供应商余额调整功能暂未开放");
            }
            //可以针对供应商进行余额增加
            JsonResult<SupplierVO> jsonResult2 = supplierFeignClient.getSupplierByMember(dto.getMemberId());
            // A failed remote call returns the supplier service's own message under a
            // business-error code.
            if (!jsonResult2.isSuccess()) {
                return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), jsonResult2.getMsg());
            }

            // A successful call with no data means the member has no supplier record, and the
            // increment is refused.
            SupplierVO supplierVO = jsonResult2.getData();
            if (supplierVO == null) {
                return JsonResult.build(CodeEnums.SYS_BIZ_ERR.getCode(), "目标用户不是供应商");
            }

            // setScale(2, RoundingMode.DOWN) cuts toward zero for the text only: 12.349 shows as
            // 12.34 and -1.239 as -1.23. variationBalance above keeps the full amount. The result
            // reads like 变动增加[12.34]元，操作人[name(id)][reason].
            remark = "变动增加[" + dto.getVariationBalance().setScale(2, RoundingMode.DOWN).toString() + "]元，操作人[" +
                    userName +
                    "(" +
                    userId +
                    ")][" + dto.getAdjustReason() + "]";

        } else if (BalanceFlowTradeTypeEnum.ADJUST_DECREMENT_BALANCE.getCode().equals(dto.getTradeType())) {
            // Same layout as the increment remark, with deduction wording and the same cut to two
            // decimals.
            remark = "变动扣除[" + dto.getVariationBalance().setScale(2, RoundingMode.DOWN).toString() + "]元，操作人[" +
                    userName + "(" + userId + ")][" + dto.getAdjustReason() + "]";
        } else if (BalanceFlowTradeTypeEnum.YX_ACTIVITY_AWARD.getCode().equals(dto.getTradeType())) {
            // Activity awards use the increment wording plus an award label.
            remark =
                    "变动增加:优享活动奖励[" + dto.getVariationBalance().setScale(2, RoundingMode.DOWN).toString() + "]元，操作人[" +
                    userName + "(" + userId + ")][" + dto.getAdjustReason() + "]";
        }
        // The remark is left as "" only if the trade type matched none of the three branches.
        addBalanceFlowDTO.setRemark(remark);
        // App type is fixed at 0 for every manual adjustment.
        addBalanceFlowDTO.setAppType(0);
        // Only account type 1 is copied onto the flow; any other value leaves AddBalanceFlowDTO's
        // own default in place.
        if(1 == dto.getAccountType()){
            addBalanceFlowDTO.setAccountType(1);
        }
        JsonResult<String> returnData = walletFeignClient.addBalanceFlow(addBalanceFlowDTO);

        return returnData;
    }

    // Routes on accountType: 1 goes to the Yx service and 2 to the other; any other value is a
    // parameter error and neither service is queried.
    @ApiOperation(value = "余额调整流水列表", notes = "余额调整流水列表")
    @PostMapping(value = "/adjustBalanceFlowList")
    public JsonResult<PageModel<BalanceFlowManagerVO>> adjustBalanceFlowList(HttpServletRequest request, @RequestBody
    @Validated AdjustBalanceListManagerDTO dto, BindingResult result) throws ParseException {

        // The store id from the request replaces any store id the client put in the body.
        Long storeId = getStoreId(request);
        dto.setStoreId(storeId);
        //余额类型：1优享，2社区
        if(1 == dto.getAccountType()){
            PageModel<BalanceFlowManagerVO> returnData = balanceFlowYxManagerService.adjustBalanceFlowList(dto);
            return JsonResult.ok(returnData);
        }else if (2 == dto.getAccountType()){
            PageModel<BalanceFlowManagerVO> returnData = balanceFlowManagerService.adjustBalanceFlowList(dto);
            return JsonResult.ok(returnData);
        }else{
            return JsonResult.build(CodeEnums.PARA_ERR.getCode(), "钱包类型错误");
        }
    }

}
