/*
 * Maps rows of the view community.view_goods_subject_cups, keyed by skuId. Each row carries the
 * good id, two titles, a stock figure and a code count. Every column except skuId uses a wrapper
 * type or String, so a NULL in the view loads as null rather than 0. JPA accesses the row through
 * the annotated getters, and equals and hashCode use all six columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 课代表商品SKU的兑换码汇总（视图），每个SKU一行。
 */
@Entity
@Table(name = "view_goods_subject_cups", schema = "community", catalog = "")
public class ViewGoodsSubjectCups {
    /**
     * Primitive key of the view rows. Within one persistence context, rows sharing a skuId resolve
     * to the same entity instance.
     */
    private long skuId;
    /**
     * Long wrapper, so it can be null. Unboxing a null into a long, as in long g = getGoodId(),
     * throws NullPointerException.
     */
    private Long goodId;
    private String title;
    /**
     * Plain text from the view, compared exactly in equals.
     */
    private String skuName;
    /**
     * 当前库存，查询后以中台库存覆盖
     */
    private Integer currentQty;
    /**
     * 可用的兑换码数量
     */
    private Integer couponCount;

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
    public Long getGoodId() {
        return goodId;
    }

    public void setGoodId(Long goodId) {
        this.goodId = goodId;
    }

    @Basic
    @Column(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Basic
    @Column(name = "sku_name")
    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    @Basic
    @Column(name = "current_qty")
    public Integer getCurrentQty() {
        return currentQty;
    }

    /**
     * Setting this on an instance still managed by the persistence context marks the entity dirty.
     * The provider will then try to write the change back to the view at the next flush.
     */
    public void setCurrentQty(Integer currentQty) {
        this.currentQty = currentQty;
    }

    @Basic
    @Column(name = "coupon_count")
    public Integer getCouponCount() {
        return couponCount;
    }

    /**
     * Integer wrapper: passing null is allowed and stays null through equals and hashCode.
     */
    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewGoodsSubjectCups that = (ViewGoodsSubjectCups) o;
        // skuId is compared with ==; the wrapper and text columns go through Objects.equals, so
        // null matches null.
        return skuId == that.skuId &&
                Objects.equals(goodId, that.goodId) &&
                Objects.equals(title, that.title) &&
                Objects.equals(skuName, that.skuName) &&
                Objects.equals(currentQty, that.currentQty) &&
                Objects.equals(couponCount, that.couponCount);
    }

    @Override
    public int hashCode() {
        // The hash includes currentQty, so overwriting the stock figure changes the hash of an
        // instance already placed in a HashSet.
        return Objects.hash(skuId, goodId, title, skuName, currentQty, couponCount);
    }
}
