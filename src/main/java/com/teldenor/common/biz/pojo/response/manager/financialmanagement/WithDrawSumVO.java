package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 提现统计，构造参数依次为提现金额、渠道手续费、到账金额的合计
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WithDrawSumVO {

    /**
     * 提现金额合计
     */
    private BigDecimal amountTotal;

    /**
     * 渠道手续费合计
     */
    private BigDecimal channelServiceFeeTotal;

    /**
     * 到账金额合计
     */
    private BigDecimal transferAmountTotal;
}
