/*
 * Maps rows of the view community.view_goods_up, keyed by goodId. Each row carries a store id, a
 * title and a sort number. JPA fills the object through the annotated getters, and equals and
 * hashCode use all four columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 在架商品（视图）。
 */
@Entity
@Table(name = "view_goods_up", schema = "community", catalog = "")
public class ViewGoodsUp {
    /**
     * Key of the view rows. Rows sharing a good id resolve to the same entity instance within one
     * persistence context.
     */
    private long goodId;
    private long storeId;
    private String title;
    /**
     * Primitive int, so a row always has a sort value; 0 is indistinguishable from an unset sort.
     */
    private int sort;

    @Id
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
    @Column(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Basic
    @Column(name = "sort")
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewGoodsUp that = (ViewGoodsUp) o;
        // The numeric columns are compared with ==, and title with Objects.equals.
        return goodId == that.goodId &&
                storeId == that.storeId &&
                sort == that.sort &&
                Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Every column is hashed, so two rows for the same good but with different sort values
        // fall into different buckets.
        return Objects.hash(goodId, storeId, title, sort);
    }
}
