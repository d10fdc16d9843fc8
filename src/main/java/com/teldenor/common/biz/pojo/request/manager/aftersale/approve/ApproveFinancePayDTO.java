/*
 * Triggers the finance payout for one after-sale, identified by applyId; storeId is hidden from
 * the API docs.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale.approve;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 财务审批打款
 */
@Data
public class ApproveFinancePayDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "售后ID")
    private String applyId;
}
