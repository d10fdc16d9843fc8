package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import lombok.Data;

/**
 * 供应商售后扣款列表行
 */
@Data
public class SupplierAfterSaleServiceManagerVO {

    /**
     * 售后单号
     */
    private String afterSaleServiceVoucherNumber;

    /**
     * 供应商ID
     */
    private Long supplierId;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 供应商会员ID
     */
    private String supplierMemberId;

    /**
     * 供应商联系电话
     */
    private String supplierContactPhone;

    /**
     * 扣款金额
     */
    private String deductAmount;

    /**
     * 扣款时间(毫秒)
     */
    private String createTime;
}
