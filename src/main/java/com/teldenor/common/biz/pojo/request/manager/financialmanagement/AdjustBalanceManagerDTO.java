package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 余额调整请求
 */
@Data
public class AdjustBalanceManagerDTO {

    /**
     * 会员ID
     */
    @NotBlank(message = "会员ID不能为空")
    private String memberId;

    /**
     * 交易类型：调增、调减或优享活动奖励
     */
    @NotNull(message = "交易类型不能为空")
    private Integer tradeType;

    /**
     * 调整金额
     */
    @NotNull(message = "调整金额不能为空")
    private BigDecimal variationBalance;

    /**
     * 调整凭证
     */
    private String adjustVouchers;

    /**
     * 调整原因
     */
    private String adjustReason;

    /**
     * 钱包类型：1 优享，其他为社区
     */
    @NotNull(message = "钱包类型不能为空")
    private Integer accountType;
}
