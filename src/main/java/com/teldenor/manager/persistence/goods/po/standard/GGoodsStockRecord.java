/*
 * Maps one row of community.g_goods_stock_record, linking a good and a SKU to an int business
 * number. JPA reads and writes it through the annotated getters. equals and hashCode compare all
 * four columns.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品库存变动记录。
 */
@Entity
@Table(name = "g_goods_stock_record", schema = "community", catalog = "")
public class GGoodsStockRecord {
    private long id;
    private long goodId;
    private long skuId;
    /**
     * An int, so it holds at most 2,147,483,647. A larger business number cannot be stored in this
     * field.
     */
    private int businessNo;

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
    @Column(name = "business_no")
    public int getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(int businessNo) {
        this.businessNo = businessNo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsStockRecord that = (GGoodsStockRecord) o;
        // Only primitives here, so equality is plain == on each of the four columns. Two unsaved
        // records with id 0 and the same good, SKU and number are equal.
        return id == that.id &&
                goodId == that.goodId &&
                skuId == that.skuId &&
                businessNo == that.businessNo;
    }

    @Override
    public int hashCode() {
        // The hash changes when any column changes, including id when the provider assigns one on
        // save.
        return Objects.hash(id, goodId, skuId, businessNo);
    }
}
