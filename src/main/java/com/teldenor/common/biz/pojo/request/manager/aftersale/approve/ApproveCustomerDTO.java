/*
 * Records a customer-service decision on an after-sale, pass (0) or reject (1), with per-line
 * refund quantities and amounts in the nested ApproveCustomerChildDTO list.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale.approve;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 客服审批
 */
@Data
public class ApproveCustomerDTO {

    /**
     * storeId and applyUserId are hidden from the API docs; the approver comes from the logged-in
     * account.
     */
    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "审批人（当前登录账号）", hidden = true)
    private String applyUserId;

    @ApiModelProperty(value = "售后ID")
    private String applyId;

    @ApiModelProperty(value = "审批结果 0 通过 1 拒绝")
    private Integer approveStatus;

    @ApiModelProperty(value = "审批理由")
    private String approveCase;

    @ApiModelProperty(value = "客服审批类型 1 客服审批 2 客服介入")
    private Integer customerAuditType;

    @ApiModelProperty(value = "退款类型")
    private Integer refundType;

    /**
     * Each entry names one child order and how many units and how much money to refund for it.
     */
    @ApiModelProperty(value = "审批的订单明细")
    private List<ApproveCustomerChildDTO> approveCustomerChild;

    /**
     * 审批的订单明细：退款数量与金额
     */
    @Data
    public static class ApproveCustomerChildDTO {

        @ApiModelProperty(value = "子订单ID")
        private String orderChildId;

        @ApiModelProperty(value = "退款数量")
        private Integer refundNum;

        @ApiModelProperty(value = "退款金额")
        private BigDecimal refunedMoney;
    }
}
