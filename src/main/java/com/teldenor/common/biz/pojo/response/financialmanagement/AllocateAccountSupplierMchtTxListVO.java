package com.teldenor.common.biz.pojo.response.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 供应商提现记录
 */
@Data
public class AllocateAccountSupplierMchtTxListVO {

    /**
     * 提现记录ID
     */
    private String id;

    /**
     * 供应商ID
     */
    private Long supplierId;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 提现金额
     */
    private BigDecimal amount;

    /**
     * 操作人
     */
    private String userName;

    /**
     * 提现时间(毫秒)
     */
    private Long createTime;
}
