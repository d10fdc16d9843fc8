/*
 * Maps one commission row per goods-or-SKU pair, holding six pairs of an int type code and a
 * BigDecimal amount, one pair for each kind of commission, with value equality over every column.
 * Each pair's type decides whether its amount is a percentage fraction, and nothing here converts
 * between the kinds, so callers must read the type before using the amount.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品佣金：每个(商品, SKU)一行，商品级佣金的skuId等于goodId。
 * 各类型见GoodCommissionType，百分比类型按小数存储（5%存0.05）。
 */
@Entity
@Table(name = "g_goods_community_commission", schema = "community", catalog = "")
public class GGoodsCommunityCommission {
    private long id;
    private long goodId;
    /**
     * A row with skuId equal to goodId is the goods-level row, and any other skuId names a single
     * SKU.
     */
    private long skuId;
    /**
     * 集客佣金类型
     */
    private int type;
    /**
     * justCommission pairs with type, just as each later amount pairs with the type field declared
     * before it. For a percentage type, 0.05 means 5%, so a 100.00 sale at 0.05 gives 5.00.
     */
    private BigDecimal justCommission;
    private int recommendType;
    private BigDecimal recommendCommission;
    private int operatorType;
    private BigDecimal operatorCommission;
    /**
     * The store pair is named storeCmmType and storeCommission, so its type accessor is
     * getStoreCmmType.
     */
    private int storeCmmType;
    private BigDecimal storeCommission;
    /**
     * Like every type field, vipType and parentType default to 0 when not set, and the amount
     * defaults to null, so an unset pair reads as type 0 with no amount.
     */
    private int vipType;
    private BigDecimal vipCommission;
    private int parentType;
    private BigDecimal parentCommission;

    /**
     * No generated-value strategy is declared, so callers set the id before persisting.
     */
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
    @Column(name = "just_commission")
    public BigDecimal getJustCommission() {
        return justCommission;
    }

    public void setJustCommission(BigDecimal justCommission) {
        this.justCommission = justCommission;
    }

    @Basic
    @Column(name = "recommend_type")
    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    @Basic
    @Column(name = "recommend_commission")
    public BigDecimal getRecommendCommission() {
        return recommendCommission;
    }

    public void setRecommendCommission(BigDecimal recommendCommission) {
        this.recommendCommission = recommendCommission;
    }

    @Basic
    @Column(name = "operator_type")
    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    @Basic
    @Column(name = "operator_commission")
    public BigDecimal getOperatorCommission() {
        return operatorCommission;
    }

    public void setOperatorCommission(BigDecimal operatorCommission) {
        this.operatorCommission = operatorCommission;
    }

    @Basic
    @Column(name = "store_cmm_type")
    public int getStoreCmmType() {
        return storeCmmType;
    }

    public void setStoreCmmType(int storeCmmType) {
        this.storeCmmType = storeCmmType;
    }

    @Basic
    @Column(name = "store_commission")
    public BigDecimal getStoreCommission() {
        return storeCommission;
    }

    public void setStoreCommission(BigDecimal storeCommission) {
        this.storeCommission = storeCommission;
    }

    @Basic
    @Column(name = "vip_type")
    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @Basic
    @Column(name = "vip_commission")
    public BigDecimal getVipCommission() {
        return vipCommission;
    }

    public void setVipCommission(BigDecimal vipCommission) {
        this.vipCommission = vipCommission;
    }

    @Basic
    @Column(name = "parent_type")
    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    @Basic
    @Column(name = "parent_commission")
    public BigDecimal getParentCommission() {
        return parentCommission;
    }

    public void setParentCommission(BigDecimal parentCommission) {
        this.parentCommission = parentCommission;
    }

    /**
     * ID and type ints are compared by value and the six amounts with Objects.equals, which uses
     * BigDecimal.equals. So 0.05 and 0.050 have different scales and make two rows unequal, even
     * though compareTo calls them the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GGoodsCommunityCommission that = (GGoodsCommunityCommission) o;
        return id == that.id &&
                goodId == that.goodId &&
                skuId == that.skuId &&
                type == that.type &&
                recommendType == that.recommendType &&
                operatorType == that.operatorType &&
                storeCmmType == that.storeCmmType &&
                vipType == that.vipType &&
                parentType == that.parentType &&
                Objects.equals(justCommission, that.justCommission) &&
                Objects.equals(recommendCommission, that.recommendCommission) &&
                Objects.equals(operatorCommission, that.operatorCommission) &&
                Objects.equals(storeCommission, that.storeCommission) &&
                Objects.equals(vipCommission, that.vipCommission) &&
                Objects.equals(parentCommission, that.parentCommission);
    }

    /**
     * Hashes the same fifteen fields as equals. BigDecimal's hash also depends on scale, which
     * matches the scale-sensitive equality above.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, goodId, skuId, type, justCommission, recommendType, recommendCommission, operatorType, operatorCommission, storeCmmType, storeCommission, vipType, vipCommission, parentType, parentCommission);
    }
}
