/*
 * Maps one row of community.g_goods_spec_type: a named spec type tied to a category id, with two
 * int flags. JPA uses the annotated getters for access. equals and hashCode compare all five
 * columns, so toggling a flag changes an object's identity in hashed collections.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 属性类型（如颜色、尺码），按商品分类维护。
 */
@Entity
@Table(name = "g_goods_spec_type", schema = "community", catalog = "")
public class GGoodsSpecType {
    private long id;
    /**
     * Links the type to its category by a bare id. No JPA relationship is declared, so the
     * category has to be loaded separately.
     */
    private long categoryId;
    private String name;
    /**
     * needImage and isEnable are ints, not booleans, so the setters accept any int value; the
     * shown code does not limit them to 0 or 1.
     */
    private int needImage;
    private int isEnable;

    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "category_id")
    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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
    @Column(name = "need_image")
    public int getNeedImage() {
        return needImage;
    }

    public void setNeedImage(int needImage) {
        this.needImage = needImage;
    }

    @Basic
    @Column(name = "is_enable")
    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsSpecType that = (GGoodsSpecType) o;
        // Ids and flags are compared with ==, and name with Objects.equals, so a null name equals
        // only another null name.
        return id == that.id &&
                categoryId == that.categoryId &&
                needImage == that.needImage &&
                isEnable == that.isEnable &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Flags are hashed like any other column: flipping isEnable from 1 to 0 yields a different
        // hash for the same id.
        return Objects.hash(id, categoryId, name, needImage, isEnable);
    }
}
