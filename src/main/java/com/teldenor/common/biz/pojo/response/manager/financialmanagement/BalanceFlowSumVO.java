package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 余额流水变动金额合计
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BalanceFlowSumVO {

    /**
     * 变动金额合计
     */
    private BigDecimal amountTotal;
}
