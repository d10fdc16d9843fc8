/*
 * Maps one deduction taken from a supplier against an after-sale voucher, keyed by an
 * application-assigned ID and mapped column by column through its getters. Every field is a
 * wrapper type, so any of them can be null in memory and maps to SQL NULL. The class holds the
 * values as given and derives none of them.
 */
package com.teldenor.manager.persistence.financialmanagement.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 供应商售后扣款记录。
 */
@Entity
@Table(name = "fm_supplier_after_sale_deduct", schema = "community", catalog = "")
public class FmSupplierAfterSaleDeduct {
    /**
     * 主键
     */
    private Long id;
    /**
     * 门店ID
     */
    private Long storeId;
    /**
     * 供应商ID
     */
    private Long supplierId;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 售后单号
     */
    private String afterSaleServiceVoucherNumber;
    /**
     * 扣款金额
     */
    private BigDecimal deductAmount;
    /**
     * 扣款时间(毫秒)
     */
    private Long createTime;

    /**
     * Without a generated-value strategy, the caller assigns this ID before persisting.
     */
    @Id
    @Column(name = "id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "store_id")
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    @Basic
    @Column(name = "supplier_id")
    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    @Basic
    @Column(name = "supplier_name")
    public String getSupplierName() {
        return supplierName;
    }

    /**
     * The supplier name is its own column next to supplierId, so this record keeps whatever name
     * was written with it.
     */
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Basic
    @Column(name = "after_sale_service_voucher_number")
    public String getAfterSaleServiceVoucherNumber() {
        return afterSaleServiceVoucherNumber;
    }

    public void setAfterSaleServiceVoucherNumber(String afterSaleServiceVoucherNumber) {
        this.afterSaleServiceVoucherNumber = afterSaleServiceVoucherNumber;
    }

    @Basic
    @Column(name = "deduct_amount")
    public BigDecimal getDeductAmount() {
        return deductAmount;
    }

    public void setDeductAmount(BigDecimal deductAmount) {
        this.deductAmount = deductAmount;
    }

    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
