/*
 * Maps one row of community.g_goods_image, linking a good to one media string with a numeric type
 * and a sort key. JPA reads and writes the row through the annotated getters, and equals and
 * hashCode use all five columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品图片与视频：type 1 图片，3 视频。
 */
@Entity
@Table(name = "g_goods_image", schema = "community", catalog = "")
public class GGoodsImage {
    private long id;
    private long goodId;
    private String image;
    private int type;
    /**
     * Primitive int, so a sort that was never set reads 0 and cannot be told apart from an
     * explicit 0.
     */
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
    @Column(name = "good_id")
    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    @Basic
    @Column(name = "image")
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
        GGoodsImage that = (GGoodsImage) o;
        return id == that.id &&
                goodId == that.goodId &&
                type == that.type &&
                sort == that.sort &&
                Objects.equals(image, that.image);
    }

    @Override
    public int hashCode() {
        // The hash covers every column, so any setter call changes it; re-insert the object after
        // editing it inside a hashed collection.
        return Objects.hash(id, goodId, image, type, sort);
    }
}
