/*
 * Maps a goods category in a two-level tree where pid links a second-level category to its
 * first-level parent, with value equality over all five columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品分类：pid为0的是一级分类，其余挂在pid对应的一级分类下。
 */
@Entity
@Table(name = "g_goods_category", schema = "community", catalog = "")
public class GGoodsCategory {
    private long categoryId;
    /**
     * pid is a primitive long, so a new instance defaults to 0 and counts as first-level until a
     * parent is set.
     */
    private long pid;
    private int goodGroup;
    private String name;
    private int isEnable;

    @Id
    @Column(name = "category_id")
    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Basic
    @Column(name = "pid")
    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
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
    @Column(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Basic
    @Column(name = "is_enable")
    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * Every field is compared, so two copies of one category with different names are unequal. The
     * getClass check makes any subclass instance unequal to an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsCategory that = (GGoodsCategory) o;
        return categoryId == that.categoryId &&
                pid == that.pid &&
                goodGroup == that.goodGroup &&
                isEnable == that.isEnable &&
                Objects.equals(name, that.name);
    }

    /**
     * Hashes the same fields as equals, so editing one while the object sits in a HashSet or as a
     * HashMap key makes it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(categoryId, pid, goodGroup, name, isEnable);
    }
}
