/*
 * Maps one row of community.g_goods_community_sales_rules to a mutable bean. The mapping
 * annotations sit on the getters, so the JPA provider reads and writes the row through getters and
 * setters rather than fields. Each row ties one good to one numbered rule type, an int flag and a
 * text value. equals and hashCode cover all five columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品售卖规则：type 1 售卖区域，4 团长分组，5 配送/排除区域。
 */
@Entity
@Table(name = "g_goods_community_sales_rules", schema = "community", catalog = "")
public class GGoodsCommunitySalesRules {
    /**
     * Primitive long, so a new object has id 0 until one is set. Two unsaved rules with equal
     * other columns therefore compare equal.
     */
    private long id;
    private long goodId;
    private int type;
    /**
     * 区域或分组ID，逗号分隔
     */
    private String value;
    private int isWhite;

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
    @Column(name = "type")
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Basic
    @Column(name = "value")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Basic
    @Column(name = "is_white")
    public int getIsWhite() {
        return isWhite;
    }

    public void setIsWhite(int isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsCommunitySalesRules that = (GGoodsCommunitySalesRules) o;
        // value is compared as raw text, so the rule values "1,2" and "2,1" are unequal even
        // though they list the same ids.
        return id == that.id &&
                goodId == that.goodId &&
                type == that.type &&
                isWhite == that.isWhite &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes every column, id included. Changing any field while the object is a HashSet
        // element or HashMap key leaves it in its old bucket, and later lookups miss it.
        return Objects.hash(id, goodId, type, value, isWhite);
    }
}
