package com.teldenor.common.biz.pojo.response.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 供应商账户余额
 */
@Data
public class QuerySupplierBalanceResponseVO {

    /**
     * 供应商ID
     */
    private Long supplierId;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 账户余额
     */
    private BigDecimal balance;

    /**
     * 保证金
     */
    private BigDecimal promiseAmount;
}
