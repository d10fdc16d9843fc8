/*
 * Maps a row of l_logistics_good_record to a mutable JPA bean, read and written through its
 * annotated getters and setters. Each row carries an order id and the supplier, group, good and
 * SKU ids. It also holds copies of the good's name, SKU name, number and thumbnail, three
 * BigDecimal prices, a quantity, status codes and three Long times. goodRecordId is a String key
 * with no generation declared, so it must be set before persisting. Unlike the other entities in
 * this package, every field is a reference type, so any column can be null in Java.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_good_record", schema = "community", catalog = "")
public class LLogisticsGoodRecord {
    /**
     * This String primary key is compared with Objects.equals like every other field, so two
     * records with null ids and equal contents count as equal.
     */
    private String goodRecordId;
    private String orderId;
    private Long supplierId;
    private Long goodGroupId;
    private Long goodId;
    private Long goodSkuId;
    private String goodNo;
    private String goodName;
    private String goodSkuName;
    private String goodThumbnail;
    /**
     * Prices are BigDecimal, whose equals compares scale as well as value. A price of 1.0 versus
     * 1.00 makes two otherwise identical records unequal, and they can hash differently.
     */
    private BigDecimal goodGroupCostPrice;
    private BigDecimal goodCostPrice;
    private BigDecimal goodPrice;
    private Integer goodType;
    /**
     * The quantity and status codes have no range check here, so the setters accept any int or
     * null.
     */
    private Integer goodBuyNum;
    private Integer generateStatus;
    /**
     * generateTime, refundTime and pickUpTime are boxed Longs and can be null, unlike the
     * primitive time columns in the other entities of this package.
     */
    private Long generateTime;
    private Long refundTime;
    private Integer payStatus;
    private Long pickUpTime;
    private Integer preGoodType;

    /**
     * The mapping sits on the getter, so JPA uses property access for the whole class.
     */
    @Id
    @Column(name = "good_record_id")
    public String getGoodRecordId() {
        return goodRecordId;
    }

    public void setGoodRecordId(String goodRecordId) {
        this.goodRecordId = goodRecordId;
    }

    /**
     * orderId is a String while the good ids are Longs. All are plain columns, not JPA relations,
     * so loading a record never loads its order or good.
     */
    @Basic
    @Column(name = "order_id")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
    @Column(name = "good_group_id")
    public Long getGoodGroupId() {
        return goodGroupId;
    }

    public void setGoodGroupId(Long goodGroupId) {
        this.goodGroupId = goodGroupId;
    }

    @Basic
    @Column(name = "good_id")
    public Long getGoodId() {
        return goodId;
    }

    public void setGoodId(Long goodId) {
        this.goodId = goodId;
    }

    @Basic
    @Column(name = "good_sku_id")
    public Long getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(Long goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    @Basic
    @Column(name = "good_no")
    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    @Basic
    @Column(name = "good_name")
    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    @Basic
    @Column(name = "good_sku_name")
    public String getGoodSkuName() {
        return goodSkuName;
    }

    public void setGoodSkuName(String goodSkuName) {
        this.goodSkuName = goodSkuName;
    }

    @Basic
    @Column(name = "good_thumbnail")
    public String getGoodThumbnail() {
        return goodThumbnail;
    }

    public void setGoodThumbnail(String goodThumbnail) {
        this.goodThumbnail = goodThumbnail;
    }

    @Basic
    @Column(name = "good_group_cost_price")
    public BigDecimal getGoodGroupCostPrice() {
        return goodGroupCostPrice;
    }

    /**
     * The setter stores the given reference as is. BigDecimal is immutable, so sharing the value
     * with the caller cannot change this record.
     */
    public void setGoodGroupCostPrice(BigDecimal goodGroupCostPrice) {
        this.goodGroupCostPrice = goodGroupCostPrice;
    }

    @Basic
    @Column(name = "good_cost_price")
    public BigDecimal getGoodCostPrice() {
        return goodCostPrice;
    }

    public void setGoodCostPrice(BigDecimal goodCostPrice) {
        this.goodCostPrice = goodCostPrice;
    }

    @Basic
    @Column(name = "good_price")
    public BigDecimal getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(BigDecimal goodPrice) {
        this.goodPrice = goodPrice;
    }

    @Basic
    @Column(name = "good_type")
    public Integer getGoodType() {
        return goodType;
    }

    public void setGoodType(Integer goodType) {
        this.goodType = goodType;
    }

    @Basic
    @Column(name = "good_buy_num")
    public Integer getGoodBuyNum() {
        return goodBuyNum;
    }

    public void setGoodBuyNum(Integer goodBuyNum) {
        this.goodBuyNum = goodBuyNum;
    }

    @Basic
    @Column(name = "generate_status")
    public Integer getGenerateStatus() {
        return generateStatus;
    }

    public void setGenerateStatus(Integer generateStatus) {
        this.generateStatus = generateStatus;
    }

    @Basic
    @Column(name = "generate_time")
    public Long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(Long generateTime) {
        this.generateTime = generateTime;
    }

    @Basic
    @Column(name = "refund_time")
    public Long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(Long refundTime) {
        this.refundTime = refundTime;
    }

    @Basic
    @Column(name = "pay_status")
    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    @Basic
    @Column(name = "pick_up_time")
    public Long getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(Long pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    @Basic
    @Column(name = "pre_good_type")
    public Integer getPreGoodType() {
        return preGoodType;
    }

    public void setPreGoodType(Integer preGoodType) {
        this.preGoodType = preGoodType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses getClass, a subclass instance is never equal to this class, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsGoodRecord that = (LLogisticsGoodRecord) o;
        // All 21 columns are compared with Objects.equals. It treats two nulls as equal and defers
        // to BigDecimal.equals for the prices, so scale matters there.
        return Objects.equals(goodRecordId, that.goodRecordId) &&
                Objects.equals(orderId, that.orderId) &&
                Objects.equals(supplierId, that.supplierId) &&
                Objects.equals(goodGroupId, that.goodGroupId) &&
                Objects.equals(goodId, that.goodId) &&
                Objects.equals(goodSkuId, that.goodSkuId) &&
                Objects.equals(goodNo, that.goodNo) &&
                Objects.equals(goodName, that.goodName) &&
                Objects.equals(goodSkuName, that.goodSkuName) &&
                Objects.equals(goodThumbnail, that.goodThumbnail) &&
                Objects.equals(goodGroupCostPrice, that.goodGroupCostPrice) &&
                Objects.equals(goodCostPrice, that.goodCostPrice) &&
                Objects.equals(goodPrice, that.goodPrice) &&
                Objects.equals(goodType, that.goodType) &&
                Objects.equals(goodBuyNum, that.goodBuyNum) &&
                Objects.equals(generateStatus, that.generateStatus) &&
                Objects.equals(generateTime, that.generateTime) &&
                Objects.equals(refundTime, that.refundTime) &&
                Objects.equals(payStatus, that.payStatus) &&
                Objects.equals(pickUpTime, that.pickUpTime) &&
                Objects.equals(preGoodType, that.preGoodType);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over the same 21 fields that equals compares. Changing any column
        // after placing the record in a hash-based collection changes its hash, so it is no longer
        // found there.
        return Objects.hash(goodRecordId, orderId, supplierId, goodGroupId, goodId, goodSkuId, goodNo, goodName, goodSkuName, goodThumbnail, goodGroupCostPrice, goodCostPrice, goodPrice, goodType, goodBuyNum, generateStatus, generateTime, refundTime, payStatus, pickUpTime, preGoodType);
    }
}
