/*
 * Maps one row of community.g_goods_spec_join, which records one spec a good uses. The row stores
 * the spec's id and name and the chosen value's id and text side by side. Because the texts sit
 * next to their ids, the row can be read on its own. JPA accesses it through the getters, and
 * equals and hashCode cover all six columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品选用的规格：属性类型与属性值。
 */
@Entity
@Table(name = "g_goods_spec_join", schema = "community", catalog = "")
public class GGoodsSpecJoin {
    private long id;
    private long goodId;
    /**
     * Id of the spec type; goodSpecName holds its text alongside. The two setters are independent,
     * so updating one without the other leaves the id and name disagreeing.
     */
    private long goodSpecId;
    private String goodSpecName;
    /**
     * Same pairing as above: this id and goodSpecValue are set separately and nothing here keeps
     * them in step.
     */
    private long goodSpecValueId;
    private String goodSpecValue;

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
    @Column(name = "good_spec_id")
    public long getGoodSpecId() {
        return goodSpecId;
    }

    public void setGoodSpecId(long goodSpecId) {
        this.goodSpecId = goodSpecId;
    }

    @Basic
    @Column(name = "good_spec_name")
    public String getGoodSpecName() {
        return goodSpecName;
    }

    public void setGoodSpecName(String goodSpecName) {
        this.goodSpecName = goodSpecName;
    }

    @Basic
    @Column(name = "good_spec_value_id")
    public long getGoodSpecValueId() {
        return goodSpecValueId;
    }

    public void setGoodSpecValueId(long goodSpecValueId) {
        this.goodSpecValueId = goodSpecValueId;
    }

    @Basic
    @Column(name = "good_spec_value")
    public String getGoodSpecValue() {
        return goodSpecValue;
    }

    public void setGoodSpecValue(String goodSpecValue) {
        this.goodSpecValue = goodSpecValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsSpecJoin that = (GGoodsSpecJoin) o;
        // The four ids are compared as primitives first, then the two texts with Objects.equals,
        // which treats two nulls as equal.
        return id == that.id &&
                goodId == that.goodId &&
                goodSpecId == that.goodSpecId &&
                goodSpecValueId == that.goodSpecValueId &&
                Objects.equals(goodSpecName, that.goodSpecName) &&
                Objects.equals(goodSpecValue, that.goodSpecValue);
    }

    @Override
    public int hashCode() {
        // The hash depends on the texts as well as the ids, so renaming a spec value on a loaded
        // row changes its hash.
        return Objects.hash(id, goodId, goodSpecId, goodSpecName, goodSpecValueId, goodSpecValue);
    }
}
