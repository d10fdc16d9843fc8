/*
 * Maps the pick-up rule of one goods item as a numeric type plus a free-form value string, with
 * value equality over all four columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品提货信息，每个商品一行。
 */
@Entity
@Table(name = "g_goods_community_pick_up", schema = "community", catalog = "")
public class GGoodsCommunityPickUp {
    private long id;
    private long goodId;
    /**
     * type decides how value is read, since value holds either a day count or a date text in the
     * same string column, and nothing here parses it.
     */
    private int type;
    /**
     * 固定天数时为天数，指定日期时如 "3月15日"
     */
    private String value;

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

    /**
     * value is compared as raw text, so "3" and "03" differ even where both would mean the same
     * number of days.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsCommunityPickUp that = (GGoodsCommunityPickUp) o;
        return id == that.id &&
                goodId == that.goodId &&
                type == that.type &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, goodId, type, value);
    }
}
