package com.teldenor.common.biz.pojo.response.settle;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 分销佣金在运营商与运营中心之间的拆分
 */
@Data
@AllArgsConstructor
public class RoleCommisson {

    /**
     * 分销佣金
     */
    private BigDecimal distributorCommission;

    /**
     * 运营商税前佣金
     */
    private BigDecimal operatorCommission;

    /**
     * 运营中心佣金
     */
    private BigDecimal operatorCenterCommission;

    /**
     * 日记账运营商税后佣金
     */
    private BigDecimal diaryOperatorAfterTaxCommission;
}
