/*
 * Maps one row of community.g_goods_tag: a named tag with an int group, an enable flag and a sort
 * key. JPA reads and writes it through the annotated getters. equals and hashCode use all five
 * columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品标签。
 */
@Entity
@Table(name = "g_goods_tag", schema = "community", catalog = "")
public class GGoodsTag {
    private long id;
    /**
     * Stored as an int group number, not a reference; tags sharing this number belong to the same
     * group.
     */
    private int goodGroup;
    private String name;
    /**
     * An int flag, so any int value is accepted. Equality treats each distinct value as a
     * different tag state.
     */
    private int isEnable;
    private int sort;

    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
        GGoodsTag that = (GGoodsTag) o;
        // id, group, flag and sort are compared with ==, and name with Objects.equals.
        return id == that.id &&
                goodGroup == that.goodGroup &&
                isEnable == that.isEnable &&
                sort == that.sort &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Reordering a tag with setSort changes its hash, so a tag used as a map key has to be
        // re-inserted after the change.
        return Objects.hash(id, goodGroup, name, isEnable, sort);
    }
}
