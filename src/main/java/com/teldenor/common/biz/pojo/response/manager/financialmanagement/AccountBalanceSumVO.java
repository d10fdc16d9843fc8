package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 余额统计
 */
@Data
public class AccountBalanceSumVO {

    /**
     * 可用余额合计
     */
    private BigDecimal balanceTotal;

    /**
     * 已提现合计
     */
    private BigDecimal cashedBalanceTotal;
}
