/*
 * JPA entity mapped to the fm_capital_monitor table in the community schema. Each row carries a
 * storeId, a storeName, a bizDate string and a set of BigDecimal amounts, plus a long id and
 * create and update times. The mapping annotations sit on the getters, so the provider reads and
 * writes state through the getter and setter pairs rather than the fields. equals and hashCode
 * compare every persistent property, so they change whenever a setter does. FmCapitalMonitorDao
 * loads and stores these rows.
 */
package com.teldenor.manager.persistence.financialmanagement.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Serializable is declared, and every field is a String, a BigDecimal or a boxed or primitive
 * number, all of which serialize with the default mechanism.
 */
@Entity
@Table(name = "fm_capital_monitor", schema = "community", catalog = "")
public class FmCapitalMonitor implements Serializable {
    /**
     * Primitive long, so it is 0 before the setter runs, and loading a row whose store_id is NULL
     * fails instead of yielding null.
     */
    private long storeId;
    private String storeName;
    /**
     * Kept as a String with no parsing or format check, so the stored value is exactly what the
     * caller set.
     */
    private String bizDate;
    /**
     * Amounts are BigDecimal, keeping the scale they are given, and every one is nullable and
     * starts as null.
     */
    private BigDecimal joinpayOrderAmount;
    private BigDecimal joinpayCouponAmount;
    private BigDecimal joinpayActualAmount;
    private BigDecimal headCommission;
    private BigDecimal headWithDraw;
    private BigDecimal headWithDrawFee;
    private BigDecimal headBalance;
    private BigDecimal supplierPaymentGoods;
    private BigDecimal supplierWithDraw;
    private BigDecimal supplierWithDrawFee;
    private BigDecimal supplierBalance;
    private BigDecimal platformServiceFee;
    private BigDecimal platformWithDraw;
    private BigDecimal platformJoinpayServiceFee;
    private BigDecimal platformBalance;
    private BigDecimal salesPlatformResponsibility;
    private BigDecimal platformIncome;
    private BigDecimal joinpayBalance;
    private BigDecimal difference;
    /**
     * Primary key as a primitive long with no generation strategy, so the caller assigns it.
     * Spring Data treats an id of 0 as a new entity when saving.
     */
    private long id;
    /**
     * Boxed Long, so both timestamps may be null, and nothing in this class fills them in.
     */
    private Long createTime;
    private Long updateTime;

    @Basic
    @Column(name = "store_id")
    public long getStoreId() {
        return storeId;
    }

    /**
     * Under property access the provider calls these setters to populate a loaded entity, so any
     * logic added to a setter also runs on every load.
     */
    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    @Basic
    @Column(name = "store_name")
    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Basic
    @Column(name = "biz_date")
    public String getBizDate() {
        return bizDate;
    }

    /**
     * Equality queries on biz_date match the string exactly, so callers must use the same form
     * that was stored.
     */
    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    @Basic
    @Column(name = "joinpay_order_amount")
    public BigDecimal getJoinpayOrderAmount() {
        return joinpayOrderAmount;
    }

    public void setJoinpayOrderAmount(BigDecimal joinpayOrderAmount) {
        this.joinpayOrderAmount = joinpayOrderAmount;
    }

    @Basic
    @Column(name = "joinpay_coupon_amount")
    public BigDecimal getJoinpayCouponAmount() {
        return joinpayCouponAmount;
    }

    public void setJoinpayCouponAmount(BigDecimal joinpayCouponAmount) {
        this.joinpayCouponAmount = joinpayCouponAmount;
    }

    @Basic
    @Column(name = "joinpay_actual_amount")
    public BigDecimal getJoinpayActualAmount() {
        return joinpayActualAmount;
    }

    public void setJoinpayActualAmount(BigDecimal joinpayActualAmount) {
        this.joinpayActualAmount = joinpayActualAmount;
    }

    @Basic
    @Column(name = "head_commission")
    public BigDecimal getHeadCommission() {
        return headCommission;
    }

    public void setHeadCommission(BigDecimal headCommission) {
        this.headCommission = headCommission;
    }

    @Basic
    @Column(name = "head_with_draw")
    public BigDecimal getHeadWithDraw() {
        return headWithDraw;
    }

    public void setHeadWithDraw(BigDecimal headWithDraw) {
        this.headWithDraw = headWithDraw;
    }

    @Basic
    @Column(name = "head_with_draw_fee")
    public BigDecimal getHeadWithDrawFee() {
        return headWithDrawFee;
    }

    public void setHeadWithDrawFee(BigDecimal headWithDrawFee) {
        this.headWithDrawFee = headWithDrawFee;
    }

    @Basic
    @Column(name = "head_balance")
    public BigDecimal getHeadBalance() {
        return headBalance;
    }

    public void setHeadBalance(BigDecimal headBalance) {
        this.headBalance = headBalance;
    }

    @Basic
    @Column(name = "supplier_payment_goods")
    public BigDecimal getSupplierPaymentGoods() {
        return supplierPaymentGoods;
    }

    public void setSupplierPaymentGoods(BigDecimal supplierPaymentGoods) {
        this.supplierPaymentGoods = supplierPaymentGoods;
    }

    @Basic
    @Column(name = "supplier_with_draw")
    public BigDecimal getSupplierWithDraw() {
        return supplierWithDraw;
    }

    public void setSupplierWithDraw(BigDecimal supplierWithDraw) {
        this.supplierWithDraw = supplierWithDraw;
    }

    @Basic
    @Column(name = "supplier_with_draw_fee")
    public BigDecimal getSupplierWithDrawFee() {
        return supplierWithDrawFee;
    }

    public void setSupplierWithDrawFee(BigDecimal supplierWithDrawFee) {
        this.supplierWithDrawFee = supplierWithDrawFee;
    }

    @Basic
    @Column(name = "supplier_balance")
    public BigDecimal getSupplierBalance() {
        return supplierBalance;
    }

    public void setSupplierBalance(BigDecimal supplierBalance) {
        this.supplierBalance = supplierBalance;
    }

    @Basic
    @Column(name = "platform_service_fee")
    public BigDecimal getPlatformServiceFee() {
        return platformServiceFee;
    }

    public void setPlatformServiceFee(BigDecimal platformServiceFee) {
        this.platformServiceFee = platformServiceFee;
    }

    @Basic
    @Column(name = "platform_with_draw")
    public BigDecimal getPlatformWithDraw() {
        return platformWithDraw;
    }

    public void setPlatformWithDraw(BigDecimal platformWithDraw) {
        this.platformWithDraw = platformWithDraw;
    }

    @Basic
    @Column(name = "platform_joinpay_service_fee")
    public BigDecimal getPlatformJoinpayServiceFee() {
        return platformJoinpayServiceFee;
    }

    public void setPlatformJoinpayServiceFee(BigDecimal platformJoinpayServiceFee) {
        this.platformJoinpayServiceFee = platformJoinpayServiceFee;
    }

    @Basic
    @Column(name = "platform_balance")
    public BigDecimal getPlatformBalance() {
        return platformBalance;
    }

    public void setPlatformBalance(BigDecimal platformBalance) {
        this.platformBalance = platformBalance;
    }

    @Basic
    @Column(name = "sales_platform_responsibility")
    public BigDecimal getSalesPlatformResponsibility() {
        return salesPlatformResponsibility;
    }

    public void setSalesPlatformResponsibility(BigDecimal salesPlatformResponsibility) {
        this.salesPlatformResponsibility = salesPlatformResponsibility;
    }

    @Basic
    @Column(name = "platform_income")
    public BigDecimal getPlatformIncome() {
        return platformIncome;
    }

    public void setPlatformIncome(BigDecimal platformIncome) {
        this.platformIncome = platformIncome;
    }

    @Basic
    @Column(name = "joinpay_balance")
    public BigDecimal getJoinpayBalance() {
        return joinpayBalance;
    }

    public void setJoinpayBalance(BigDecimal joinpayBalance) {
        this.joinpayBalance = joinpayBalance;
    }

    @Basic
    @Column(name = "difference")
    public BigDecimal getDifference() {
        return difference;
    }

    public void setDifference(BigDecimal difference) {
        this.difference = difference;
    }

    /**
     * The table is keyed on id alone, yet equals below still compares every column, so two
     * instances with the same id but different amounts are unequal.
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
     * create_time and update_time map to nullable Long values whose unit is set by whoever writes
     * them.
     */
    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    @Basic
    @Column(name = "update_time")
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Compares the exact runtime class and then every property. Because it uses getClass(), a
     * Hibernate proxy subclass never equals a plain instance of the same row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FmCapitalMonitor that = (FmCapitalMonitor) o;
        // BigDecimal.equals also compares scale, so a headBalance of 1.0 and one of 1.00 make two
        // otherwise identical rows unequal. Objects.equals lets two nulls match.
        return storeId == that.storeId &&
                id == that.id &&
                Objects.equals(storeName, that.storeName) &&
                Objects.equals(bizDate, that.bizDate) &&
                Objects.equals(joinpayOrderAmount, that.joinpayOrderAmount) &&
                Objects.equals(joinpayCouponAmount, that.joinpayCouponAmount) &&
                Objects.equals(joinpayActualAmount, that.joinpayActualAmount) &&
                Objects.equals(headCommission, that.headCommission) &&
                Objects.equals(headWithDraw, that.headWithDraw) &&
                Objects.equals(headWithDrawFee, that.headWithDrawFee) &&
                Objects.equals(headBalance, that.headBalance) &&
                Objects.equals(supplierPaymentGoods, that.supplierPaymentGoods) &&
                Objects.equals(supplierWithDraw, that.supplierWithDraw) &&
                Objects.equals(supplierWithDrawFee, that.supplierWithDrawFee) &&
                Objects.equals(supplierBalance, that.supplierBalance) &&
                Objects.equals(platformServiceFee, that.platformServiceFee) &&
                Objects.equals(platformWithDraw, that.platformWithDraw) &&
                Objects.equals(platformJoinpayServiceFee, that.platformJoinpayServiceFee) &&
                Objects.equals(platformBalance, that.platformBalance) &&
                Objects.equals(salesPlatformResponsibility, that.salesPlatformResponsibility) &&
                Objects.equals(platformIncome, that.platformIncome) &&
                Objects.equals(joinpayBalance, that.joinpayBalance) &&
                Objects.equals(difference, that.difference) &&
                Objects.equals(createTime, that.createTime) &&
                Objects.equals(updateTime, that.updateTime);
    }

    /**
     * Hashes the same properties that equals compares, keeping the two consistent. An instance
     * mutated after being put in a HashSet or used as a HashMap key can no longer be found there.
     */
    @Override
    public int hashCode() {
        // BigDecimal.hashCode is scale-sensitive too, so 1.0 and 1.00 hash differently, in line
        // with equals.
        return Objects.hash(storeId, storeName, bizDate, joinpayOrderAmount, joinpayCouponAmount, joinpayActualAmount, headCommission, headWithDraw, headWithDrawFee, headBalance, supplierPaymentGoods, supplierWithDraw, supplierWithDrawFee, supplierBalance, platformServiceFee, platformWithDraw, platformJoinpayServiceFee, platformBalance, salesPlatformResponsibility, platformIncome, joinpayBalance, difference, id, createTime, updateTime);
    }
}
