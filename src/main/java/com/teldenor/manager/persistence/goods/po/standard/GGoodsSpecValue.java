/*
 * Maps one row of community.g_goods_spec_value: a value belonging to a spec type through
 * specTypeId, with image text, keyword text and a sort key. JPA reads and writes it through the
 * annotated getters. equals and hashCode cover all six columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 属性值。
 */
@Entity
@Table(name = "g_goods_spec_value", schema = "community", catalog = "")
public class GGoodsSpecValue {
    private long id;
    /**
     * Refers to the spec type by id only. No association is mapped, so reaching the type's name
     * takes a separate lookup by this id.
     */
    private long specTypeId;
    private String value;
    private String image;
    private String keyWord;
    /**
     * Primitive int, so an unset sort reads 0, the same as an explicit 0.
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
    @Column(name = "spec_type_id")
    public long getSpecTypeId() {
        return specTypeId;
    }

    public void setSpecTypeId(long specTypeId) {
        this.specTypeId = specTypeId;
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
    @Column(name = "image")
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Basic
    @Column(name = "key_word")
    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
        GGoodsSpecValue that = (GGoodsSpecValue) o;
        // id, specTypeId and sort are compared with ==. The three text columns go through
        // Objects.equals, so null image or keyword values match each other.
        return id == that.id &&
                specTypeId == that.specTypeId &&
                sort == that.sort &&
                Objects.equals(value, that.value) &&
                Objects.equals(image, that.image) &&
                Objects.equals(keyWord, that.keyWord);
    }

    @Override
    public int hashCode() {
        // Any edit to the image or keyword text changes the hash. An instance kept in a HashSet
        // has to be removed before such an edit and added again afterwards.
        return Objects.hash(id, specTypeId, value, image, keyWord, sort);
    }
}
