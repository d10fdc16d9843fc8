/*
 * Maps which categories a store shows for one product line. The chosen category IDs are kept as
 * one comma-separated string, and equality compares all four columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商户在某产品线下的展示分类。
 */
@Entity
@Table(name = "g_goods_category_show", schema = "community", catalog = "")
public class GGoodsCategoryShow {
    private long id;
    private long storeId;
    /**
     * goodGroup scopes the row to one product line, so a store's choices are kept per product
     * line.
     */
    private int goodGroup;
    /**
     * 展示的分类ID，逗号分隔，如 "3,5"
     */
    private String categoryList;

    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
    @Column(name = "good_group")
    public int getGoodGroup() {
        return goodGroup;
    }

    public void setGoodGroup(int goodGroup) {
        this.goodGroup = goodGroup;
    }

    @Basic
    @Column(name = "category_list")
    public String getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(String categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * The list is compared as a raw string, so "3,5" versus "5,3" or "3, 5" makes otherwise
     * identical rows unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsCategoryShow that = (GGoodsCategoryShow) o;
        return id == that.id &&
                storeId == that.storeId &&
                goodGroup == that.goodGroup &&
                Objects.equals(categoryList, that.categoryList);
    }

    /**
     * Uses the same fields as equals, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, storeId, goodGroup, categoryList);
    }
}
