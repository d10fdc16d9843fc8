/*
 * Records the finance decision on an after-sale, where 0 approves and 1 rejects, with a reason;
 * storeId is hidden from the API docs.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale.approve;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 财务审批
 */
@Data
public class ApproveFinanceDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "售后ID")
    private String applyId;

    @ApiModelProperty(value = "审批结果 0 通过 1 拒绝")
    private Integer approveStatus;

    @ApiModelProperty(value = "审批理由")
    private String approveCase;
}
