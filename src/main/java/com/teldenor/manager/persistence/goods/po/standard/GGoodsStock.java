/*
 * Maps one stock row of community.g_goods_stock for a good and a SKU. The row holds a type code,
 * four int quantities and a deletion marker. JPA reads and writes it through the annotated
 * getters. Every column is a primitive, so none can hold null and unset values read 0. equals and
 * hashCode compare all nine columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品库存：type 2 且skuId等于goodId的一行是商品级库存。deleteTime为0的是有效库存。
 */
@Entity
@Table(name = "g_goods_stock", schema = "community", catalog = "")
public class GGoodsStock {
    private long id;
    private long goodId;
    private long skuId;
    /**
     * An int code. Because it is part of equals, two rows for the same good and SKU but with
     * different types are different objects.
     */
    private int type;
    /**
     * The four quantities are independent ints, and no method here keeps any relation between
     * them. Code that moves stock has to update each affected counter itself.
     */
    private int totalQty;
    private int currentQty;
    /**
     * As ints, each quantity tops out at 2,147,483,647. Adding 1 to that value wraps to
     * -2,147,483,648 without any error.
     */
    private int usableQty;
    private int orderQty;
    /**
     * A long marker that takes part in equality. Changing it makes the row unequal to a copy taken
     * before the change.
     */
    private long deleteTime;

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
    @Column(name = "sku_id")
    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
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
    @Column(name = "total_qty")
    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    @Basic
    @Column(name = "current_qty")
    public int getCurrentQty() {
        return currentQty;
    }

    public void setCurrentQty(int currentQty) {
        this.currentQty = currentQty;
    }

    @Basic
    @Column(name = "usable_qty")
    public int getUsableQty() {
        return usableQty;
    }

    public void setUsableQty(int usableQty) {
        this.usableQty = usableQty;
    }

    @Basic
    @Column(name = "order_qty")
    public int getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(int orderQty) {
        this.orderQty = orderQty;
    }

    @Basic
    @Column(name = "delete_time")
    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsStock that = (GGoodsStock) o;
        // All nine columns are primitives, so no null handling is needed. A single quantity
        // change, for example currentQty going from 10 to 9, makes the row unequal to its earlier
        // copy.
        return id == that.id &&
                goodId == that.goodId &&
                skuId == that.skuId &&
                type == that.type &&
                totalQty == that.totalQty &&
                currentQty == that.currentQty &&
                usableQty == that.usableQty &&
                orderQty == that.orderQty &&
                deleteTime == that.deleteTime;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the nine primitives on each call. Because the quantities are hashed,
        // a stock row used as a map key hashes differently after every stock movement.
        return Objects.hash(id, goodId, skuId, type, totalQty, currentQty, usableQty, orderQty, deleteTime);
    }
}
