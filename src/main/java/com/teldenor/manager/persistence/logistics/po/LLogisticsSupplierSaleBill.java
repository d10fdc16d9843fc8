/*
 * Maps only the key and delete-time columns of the supplier sale bill table. Any other columns of
 * that table are neither read nor written through this entity.
 */
package com.teldenor.manager.persistence.logistics.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 供应商销售清单，isDeleteTime 不为 0 时已删除。
 */
@Entity
@Table(name = "l_logistics_supplier_sale_bill", schema = "community", catalog = "")
public class LLogisticsSupplierSaleBill {
    private long supplierSaleBillId;
    /**
     * This is primitive, so a newly built instance holds 0, the not-deleted value, until a delete
     * time is set.
     */
    private long isDeleteTime;

    @Id
    @Column(name = "supplier_sale_bill_id")
    public long getSupplierSaleBillId() {
        return supplierSaleBillId;
    }

    public void setSupplierSaleBillId(long supplierSaleBillId) {
        this.supplierSaleBillId = supplierSaleBillId;
    }

    @Basic
    @Column(name = "is_delete_time")
    public long getIsDeleteTime() {
        return isDeleteTime;
    }

    public void setIsDeleteTime(long isDeleteTime) {
        this.isDeleteTime = isDeleteTime;
    }
}
