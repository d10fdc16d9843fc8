/*
 * Handles the back-office after-sales write actions: customer-service approval, customer-service
 * intervention, finance approval, a manual finance payout, and customer or supplier remarks. Every
 * endpoint replaces the body's storeId with the caller's store and returns a non-null
 * binding-check result as it is. When that check passes, most endpoints forward the body unchanged
 * to AftersaleFeignClient and return its JsonResult. approveCustomer also records the logged-in
 * user as the applicant and requires order detail rows for the default audit type.
 * customerIntoAudit turns one intervention request into either a customer-service approval or a
 * merchant goods-received call, depending on its type.
 */
package com.teldenor.manager.controller.community.aftersale;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.enumerate.aftersale.zhiyou.AfterSaleApplyRefundTypeEnum;
import com.teldenor.common.biz.feginclient.aftersale.AftersaleFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.aftersale.AftersaleCustomerIntoDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.ApproveCustomerDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.ApproveFinanceDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.ApproveFinancePayDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.CustomerRemarkDTO;
import com.teldenor.common.biz.pojo.request.manager.aftersale.approve.SupplierRemarkDTO;
import com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.merchant.AfterSaleMerchantHasGetGoodsDTO;
import com.teldenor.manager.biz.community.aftersale.AftersaleApplyMainRecordService;
import com.teldenor.manager.controller.community.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能描述：售后相关
 */
@RestController
@RequestMapping(value = "/manager/community/order/aftersale")
@Api(value = "【售后工单】【后台】",tags = "【售后工单】【后台】")
public class AftersaleUpdateController extends BaseController {

    /**
     * This is the client that every call in this controller goes to.
     */
    @Autowired
    private AftersaleFeignClient aftersaleFeignClient;

    @Autowired
    private AftersaleApplyMainRecordService aftersaleApplyMainRecordService;
    /**
     * 功能描述：客服审批（设置进入备选状态（自动调用财务退款或等待供应商收货））
     */
    @ApiOperation("【客服审批】")
    @PostMapping("/approveCustomer")
    public JsonResult approveCustomer(@RequestBody ApproveCustomerDTO dto, HttpServletRequest request, BindingResult result) {
        //设置store
        dto.setStoreId(getStoreId(request));
        //设置后台申请人为当前登录账号
        dto.setApplyUserId(getUserId(request));
        // storeId and applyUserId are set before this check, so they replace the body's values
        // whether or not validation passes.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        // Audit type null or 1 needs at least one child row; for example, type 1 with an empty
        // approveCustomerChild list returns PARA_ERR, while type 2 passes with no rows.
        if((dto.getCustomerAuditType() == null || dto.getCustomerAuditType() == 1)&&(dto.getApproveCustomerChild() == null || dto.getApproveCustomerChild().size() == 0 ) ){
            return  JsonResult.build(CodeEnums.PARA_ERR.getCode(),"【参数错误】订单明细不存在");
        }
        //客服审批（设置进入备选状态（自动调用财务退款或等待供应商收货））
        return aftersaleFeignClient.approveCustomer(dto);
    }

    /**
     * JSON格式：
     * [
     * {
     *      "aftersaleId":"aftersaleId",//售后ID
     *      "reason":"超时未审核",//转入理由
     *      "type":1,//1 客服审批,2 商家收货,
     * }
     * ]
     * 功能描述：客服审批中转入（设置进入备选状态（自动调用财务退款或等待供应商收货））
     */
    @ApiOperation("【后台】【客服介入】")
    @PostMapping("/customer/intoaudit")
    public JsonResult customerIntoAudit(@RequestBody AftersaleCustomerIntoDTO dto, HttpServletRequest request, BindingResult result) {
        // storeId comes from the login here and is then copied into whichever DTO is built below.
        dto.setStoreId(getStoreId(request));
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        // type is unboxed, so it must be present; 1 and 2 are the handled values.
        if(dto.getType() == 1){
            // This calls the client directly rather than going through the approveCustomer
            // endpoint, so no child rows are built or checked; approve status 0 and audit type 2
            // are fixed, and the reason becomes the approval case.
            ApproveCustomerDTO customerAuditDto = new ApproveCustomerDTO();
            customerAuditDto.setStoreId(dto.getStoreId());
            customerAuditDto.setApplyId(dto.getAftersaleId());
            customerAuditDto.setApplyUserId(getUserId(request));
            customerAuditDto.setApproveStatus(0);
            customerAuditDto.setApproveCase(dto.getReason());
            customerAuditDto.setCustomerAuditType(2);
            // The refund type is fixed to HAS_DELIVER_REFUND_MONEY_GOOD for every type 1
            // intervention.
            customerAuditDto.setRefundType(AfterSaleApplyRefundTypeEnum.HAS_DELIVER_REFUND_MONEY_GOOD.getCode());
            return aftersaleFeignClient.approveCustomer(customerAuditDto);
        }else if(dto.getType() == 2){
            // Type 2 reuses the merchant goods-received call with type 2, passing the intervention
            // reason and the logged-in user as applicant.
            AfterSaleMerchantHasGetGoodsDTO hasGetGoodsDTO = new AfterSaleMerchantHasGetGoodsDTO();
            hasGetGoodsDTO.setAftersaleId(dto.getAftersaleId());
            hasGetGoodsDTO.setApplyUserId(getUserId(request));
            hasGetGoodsDTO.setReason(dto.getReason());
            hasGetGoodsDTO.setStoreId(dto.getStoreId());
            hasGetGoodsDTO.setType(2);
            return aftersaleFeignClient.zhiyouHasGetGoods(hasGetGoodsDTO);
        }
        // Any other type, for example 3, returns ok without calling the service.
        return JsonResult.ok();
    }

    /**
     * 功能描述：财务审批
     */
    @ApiOperation("【财务审批】")
    @PostMapping("/approveFinance")
    public JsonResult approveFinance(@RequestBody ApproveFinanceDTO dto, HttpServletRequest request, BindingResult result) {
        //设置store
        dto.setStoreId(getStoreId(request));
        // Only storeId comes from the login here; unlike approveCustomer, no applicant user ID is
        // added.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        //财务审批
        return aftersaleFeignClient.approveFinance(dto);
    }


    /**
     * 功能描述：财务审批打款 手动点击打款
     */
    @ApiOperation("【财务审批打款】 ")
    @PostMapping("/approveFinancePay")
    public JsonResult approveFinancePay(@RequestBody ApproveFinancePayDTO dto, HttpServletRequest request, BindingResult result) {
        //设置store
        dto.setStoreId(getStoreId(request));
        // This follows the same steps as approveFinance and forwards the body to the client's
        // approveFinancePay.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        //财务审批打款
        return aftersaleFeignClient.approveFinancePay(dto);
    }

    /**
     * JSON格式：
     * [
     * {
     * "storeId":0
     * "aftersaleId":"aftersaleId"
     * "remark":"asdasdfas dfas"
     * "imgPathList":[
     * "a", "b", "c", "d"
     * ]
     * }
     * ]
     * 功能描述：售后详情【增加备注与图片】
     */
    @ApiOperation("【售后详情】【增加备注与图片】")
    @PostMapping("/customerRemark")
    public JsonResult customerRemark(@RequestBody CustomerRemarkDTO dto, HttpServletRequest request, BindingResult result) {
        //设置store
        dto.setStoreId(getStoreId(request));
        // storeId is overwritten from the login, while the remark and image paths pass through as
        // sent.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        //售后详情【增加备注与图片】
        return aftersaleFeignClient.customerRemark(dto);
    }

    /**
     * JSON格式：
     * [
     * {
     * "storeId":0
     * "aftersaleId":"aftersaleId"
     * "remark":"asdasdfas dfas"
     * "imgPathList":[
     * "a", "b", "c", "d"
     * ]
     * }
     * ]
     * 功能描述：售后详情【修改供应商备注与图片】
     */
    @ApiOperation("【售后详情】【修改供应商备注与图片】")
    @PostMapping("/supplierRemark")
    public JsonResult supplierRemark(@RequestBody SupplierRemarkDTO dto, HttpServletRequest request, BindingResult result) {
        //设置store
        dto.setStoreId(getStoreId(request));
        // This follows the same flow as customerRemark but sends the body to the supplier remark
        // call.
        JsonResult jsonResult = getJsonResult(result);
        if (jsonResult != null) {
            return jsonResult;
        }
        //售后详情【修改供应商备注与图片】
        return aftersaleFeignClient.supplierRemark(dto);
    }
}
