/*
 * Maps one SKU row of community.g_goods_sku. Each row holds the good and store it belongs to, a
 * text list of spec links, four BigDecimal amounts and a deletion marker. JPA accesses the row
 * through the annotated getters. equals and hashCode span all nine columns, so the deletion marker
 * and the prices are part of an object's identity in collections.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品SKU：skuId等于goodId的一行是商品本身。isDeleteTime为0的是有效SKU。
 */
@Entity
@Table(name = "g_goods_sku", schema = "community", catalog = "")
public class GGoodsSku {
    /**
     * Primary key. As a primitive it reads 0 before assignment, so an unset key looks the same as
     * a real id 0.
     */
    private long skuId;
    private long goodId;
    private long storeId;
    /**
     * 规格关联ID，逗号分隔
     */
    private String specJoinId;
    /**
     * The four BigDecimal amounts may be null, unlike the primitive columns. equals compares them
     * with BigDecimal.equals, which also checks scale: prices 9.9 and 9.90 make two otherwise
     * identical SKUs unequal, although compareTo would return 0.
     */
    private BigDecimal price;
    private BigDecimal costPrice;
    private BigDecimal originalPrice;
    private BigDecimal weight;
    /**
     * Part of equals and hashCode, so changing this marker on a SKU changes its hash. A SKU stored
     * in a HashSet before that change is no longer found there afterwards.
     */
    private long isDeleteTime;

    @Id
    @Column(name = "sku_id")
    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    @Basic
    @Column(name = "good_id")
    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    @Basic
    @Column(name = "store_id")
    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    @Basic
    @Column(name = "spec_join_id")
    public String getSpecJoinId() {
        return specJoinId;
    }

    public void setSpecJoinId(String specJoinId) {
        this.specJoinId = specJoinId;
    }

    @Basic
    @Column(name = "price")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Basic
    @Column(name = "cost_price")
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    @Basic
    @Column(name = "original_price")
    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Basic
    @Column(name = "weight")
    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    @Basic
    @Column(name = "is_delete_time")
    public long getIsDeleteTime() {
        return isDeleteTime;
    }

    public void setIsDeleteTime(long isDeleteTime) {
        this.isDeleteTime = isDeleteTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsSku that = (GGoodsSku) o;
        // Primitive columns are compared with ==, then the text and BigDecimal columns with
        // Objects.equals. Two nulls therefore match, while a null against a value does not.
        return skuId == that.skuId &&
                goodId == that.goodId &&
                storeId == that.storeId &&
                isDeleteTime == that.isDeleteTime &&
                Objects.equals(specJoinId, that.specJoinId) &&
                Objects.equals(price, that.price) &&
                Objects.equals(costPrice, that.costPrice) &&
                Objects.equals(originalPrice, that.originalPrice) &&
                Objects.equals(weight, that.weight);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitive columns into a varargs array on each call; the result
        // depends on every column, including the amounts' scale.
        return Objects.hash(skuId, goodId, storeId, specJoinId, price, costPrice, originalPrice, weight, isDeleteTime);
    }
}
