/*
 * Records one balance flow entry for a member: trade type, linked business ID, amount change,
 * vouchers, remark, app type and wallet type, where a null accountType selects the community
 * wallet.
 */
package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 添加余额流水
 */
@Data
public class AddBalanceFlowDTO {

    /**
     * 会员ID
     */
    private String memberId;

    /**
     * 交易类型，见 BalanceFlowTradeTypeEnum
     */
    private Integer tradeType;

    /**
     * 关联业务ID（订单ID、调整单号）
     */
    private String associateId;

    /**
     * 变动金额
     */
    private BigDecimal variationBalance;

    /**
     * 调整凭证
     */
    private String adjustVouchers;

    private String remark;

    private Integer appType;

    /**
     * 钱包类型：1 优享钱包，空为社区钱包
     */
    private Integer accountType;
}
