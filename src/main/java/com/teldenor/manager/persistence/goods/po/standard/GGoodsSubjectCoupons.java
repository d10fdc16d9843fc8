/*
 * Maps one row of community.g_goods_subject_coupons: a code string tied to a good and a SKU, with
 * used and isDeleted int flags and a long creation time. JPA accesses the row through the
 * annotated getters. equals and hashCode compare all seven columns, so marking a code used changes
 * its identity in hashed collections.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 课代表商品SKU的兑换码。
 */
@Entity
@Table(name = "g_goods_subject_coupons", schema = "community", catalog = "")
public class GGoodsSubjectCoupons {
    private long id;
    private long goodId;
    /**
     * Both goodId and skuId are stored. The setters are independent, so nothing here checks that
     * the SKU belongs to the good.
     */
    private long skuId;
    /**
     * The code text is compared exactly, so codes that differ only in letter case or in
     * surrounding spaces are distinct.
     */
    private String coupon;
    /**
     * used and isDeleted are separate int flags. Setting one never touches the other, and both
     * accept any int.
     */
    private int used;
    private int isDeleted;
    private long createTime;

    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
    @Column(name = "sku_id")
    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    @Basic
    @Column(name = "coupon")
    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    @Basic
    @Column(name = "used")
    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    @Basic
    @Column(name = "is_deleted")
    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Basic
    @Column(name = "create_time")
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsSubjectCoupons that = (GGoodsSubjectCoupons) o;
        // The numeric columns are compared with ==, and coupon with Objects.equals, so null codes
        // match each other.
        return id == that.id &&
                goodId == that.goodId &&
                skuId == that.skuId &&
                used == that.used &&
                isDeleted == that.isDeleted &&
                createTime == that.createTime &&
                Objects.equals(coupon, that.coupon);
    }

    @Override
    public int hashCode() {
        // Hashes every column. A code held in a HashSet must be taken out before setUsed is
        // called, or it can no longer be found.
        return Objects.hash(id, goodId, skuId, coupon, used, isDeleted, createTime);
    }
}
