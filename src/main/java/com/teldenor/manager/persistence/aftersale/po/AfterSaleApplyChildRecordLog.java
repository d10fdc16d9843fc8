/*
 * Maps one row of the community.after_sale_apply_child_record_log table onto a JPA entity. The row
 * holds an order and order-child id, a refund count, two money amounts, and two numeric links to
 * other rows. As with @Id on getId, the provider reads and writes columns through getters and
 * setters. The links are plain long columns with no relationship mapping, and equals and hashCode
 * compare all eight fields.
 */
package com.teldenor.manager.persistence.aftersale.po;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "after_sale_apply_child_record_log", schema = "community",catalog = "")
public class AfterSaleApplyChildRecordLog {
    private long id;
    private long afterSaleId;
    private long historyMainId;
    private String orderId;
    private String orderChildId;
    private int refundNum;
    private BigDecimal applyRefunedMoney;
    private BigDecimal refunedMoney;
    /**
     * The key has no generation strategy, so the caller must set it before persisting. Left unset,
     * it is the primitive default 0.
     */
    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    /**
     * Only a numeric reference: no join or cascade is declared, and an unset value reads as 0.
     */
    @Basic
    @Column(name = "after_sale_id")
    public long getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(long afterSaleId) {
        this.afterSaleId = afterSaleId;
    }
    @Basic
    @Column(name = "history_main_id")
    public long getHistoryMainId() {
        return historyMainId;
    }

    public void setHistoryMainId(long historyMainId) {
        this.historyMainId = historyMainId;
    }
    @Basic
    @Column(name = "order_id")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    @Basic
    @Column(name = "order_child_id")
    public String getOrderChildId() {
        return orderChildId;
    }

    public void setOrderChildId(String orderChildId) {
        this.orderChildId = orderChildId;
    }
    @Basic
    @Column(name = "refund_num")
    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }
    @Basic
    @Column(name = "apply_refuned_money")
    public BigDecimal getApplyRefunedMoney() {
        return applyRefunedMoney;
    }

    public void setApplyRefunedMoney(BigDecimal applyRefunedMoney) {
        this.applyRefunedMoney = applyRefunedMoney;
    }
    @Basic
    @Column(name = "refuned_money")
    public BigDecimal getRefunedMoney() {
        return refunedMoney;
    }

    public void setRefunedMoney(BigDecimal refunedMoney) {
        this.refunedMoney = refunedMoney;
    }

    /**
     * Only objects of exactly this class can be equal. Their longs and the int are compared with
     * ==, and the strings and amounts with null-safe Objects.equals. BigDecimal counts scale, so
     * 5.0 and 5.00 make two logs unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AfterSaleApplyChildRecordLog that = (AfterSaleApplyChildRecordLog) o;
        return id == that.id &&
                afterSaleId == that.afterSaleId &&
                historyMainId == that.historyMainId &&
                refundNum == that.refundNum &&
                Objects.equals(orderId, that.orderId) &&
                Objects.equals(orderChildId, that.orderChildId) &&
                Objects.equals(applyRefunedMoney, that.applyRefunedMoney) &&
                Objects.equals(refunedMoney, that.refunedMoney);
    }

    /**
     * Uses the same eight fields as equals, so equal logs hash alike. Any setter call changes the
     * hash while the object sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, afterSaleId, historyMainId, orderId, orderChildId, refundNum, applyRefunedMoney, refunedMoney);
    }
}
