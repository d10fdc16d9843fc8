/*
 * Commission settings holding two BigDecimal rates, one for group leaders and one for recommending
 * a leader, so fractional rates stay exact.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 佣金设置
 */
@Data
@ApiModel(value = "佣金设置")
public class CommissionSetVO {

    @ApiModelProperty(value = "团长佣金比例")
    private BigDecimal leaderCommission;

    @ApiModelProperty(value = "推荐团长佣金比例")
    private BigDecimal recommendLeaderCommission;
}
