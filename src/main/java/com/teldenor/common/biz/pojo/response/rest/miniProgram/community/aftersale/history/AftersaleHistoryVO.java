/*
 * Records one change to an after-sale application, linked to it by applyId. status and refundType
 * are raw integer codes whose meanings are not defined here. refundMoney is the BigDecimal total
 * refunded in that change, and updateTime is in epoch milliseconds rather than a Date or formatted
 * text.
 */
package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.history;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 售后协商历史（售后主单的一次修改记录）
 */
@ApiModel("售后协商历史")
@Data
public class AftersaleHistoryVO {

    @ApiModelProperty(value = "记录ID")
    private Long id;

    @ApiModelProperty(value = "售后ID")
    private String applyId;

    @ApiModelProperty(value = "售后进度状态")
    private Integer status;

    @ApiModelProperty(value = "退款类型")
    private Integer refundType;

    @ApiModelProperty(value = "审批理由")
    private String refunedCase;

    @ApiModelProperty(value = "审批人")
    private String approveName;

    @ApiModelProperty(value = "操作人")
    private String operateUserId;

    @ApiModelProperty(value = "客服介入理由")
    private String customerIntoAuditReason;

    @ApiModelProperty(value = "本次退款金额合计")
    private BigDecimal refundMoney;

    @ApiModelProperty(value = "修改时间（毫秒）")
    private Long updateTime;
}
