/*
 * Maps one goods row with its prices, categories, supplier, sale and display windows, and copy,
 * sync and delete markers, read and written through the getters because @Id sits on getGoodId.
 * Most numeric fields are primitives, so a new instance starts with 0 in each. Several of those
 * zeros carry the meanings given in the field comments. Unless its setters say otherwise, a
 * freshly built object is an undeleted, unsynced, uncopied group goods item with no supplier.
 */
package com.teldenor.manager.persistence.goods.po.standard;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商品
 */
@Entity
@Table(name = "g_goods", schema = "community", catalog = "")
public class GGoods {
    /**
     * goodId is a primitive long with no generated-value strategy, so an unassigned instance
     * carries ID 0 rather than null.
     */
    private long goodId;
    /**
     * 商户ID，0为集团商品
     */
    private long storeId;
    /**
     * 产品线，见 BizTypeEnum
     */
    private int goodGroup;
    /**
     * 商品类型，见 GoodTypeEnum
     */
    private int type;
    /**
     * 商品状态，见 GoodStatusEnum
     */
    private int status;
    private String title;
    private String shortTitle;
    private String goodCode;
    /**
     * 供应商ID，0为未设置
     */
    private long supplierId;
    /**
     * 二级分类ID
     */
    private Long goodsCategoryId;
    /**
     * 一级分类ID
     */
    private Long goodsCategoryParentId;
    /**
     * The four prices are BigDecimal so cents stay exact. They are independent columns, and none
     * is derived from another here.
     */
    private BigDecimal price;
    private BigDecimal groupPrice;
    private BigDecimal costPrice;
    private BigDecimal originalPrice;
    /**
     * 销售开始时间，yyyyMMddHHmmss 数字
     */
    private long goodsSalesBeginTime;
    /**
     * 销售结束时间，yyyyMMddHHmmss 数字
     */
    private long goodsSalesEndTime;
    /**
     * 展示开始时间，yyyyMMddHHmmss 数字，0为未设置
     */
    private long goodsShowBeginTime;
    /**
     * 展示结束时间，yyyyMMddHHmmss 数字，0为未设置
     */
    private long goodsShowEndTime;
    /**
     * 复制来源的集团商品ID，0为非复制商品
     */
    private long relationGoodId;
    /**
     * 是否共享集团库存，见 GoodShareStockEnum
     */
    private int groupStock;
    /**
     * 是否已设置SKU：1是，0否
     */
    private int isSkued;
    /**
     * 同步时间（毫秒），0为未同步
     */
    private long syncTime;
    private int sort;
    /**
     * 商品标签ID，逗号分隔
     */
    private String goodsTag;
    /**
     * 可执行的售后类型，逗号分隔
     */
    private String afterSaleType;
    /**
     * 商品详情富文本的存储名
     */
    private String goodsDetailOss;
    /**
     * 删除时间，0为未删除
     */
    private long isDeleteTime;

    @Id
    @Column(name = "good_id")
    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    @Basic
    @Column(name = "store_id")
    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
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
    @Column(name = "type")
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Basic
    @Column(name = "status")
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Basic
    @Column(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Basic
    @Column(name = "short_title")
    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    @Basic
    @Column(name = "good_code")
    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    @Basic
    @Column(name = "supplier_id")
    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Unlike most fields, the two category IDs are Long and may be null. They are stored
     * separately, so nothing in this class keeps the parent ID in step with the category's pid.
     */
    @Basic
    @Column(name = "goods_category_id")
    public Long getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(Long goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    @Basic
    @Column(name = "goods_category_parent_id")
    public Long getGoodsCategoryParentId() {
        return goodsCategoryParentId;
    }

    public void setGoodsCategoryParentId(Long goodsCategoryParentId) {
        this.goodsCategoryParentId = goodsCategoryParentId;
    }

    @Basic
    @Column(name = "price")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Basic
    @Column(name = "group_price")
    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    @Basic
    @Column(name = "cost_price")
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    @Basic
    @Column(name = "original_price")
    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * The sale and display times pack yyyyMMddHHmmss into a long: 14 digits exceed the range of
     * int but fit in long. Because the parts run from year down to second at fixed width,
     * comparing two such numbers compares the moments they encode.
     */
    @Basic
    @Column(name = "goods_sales_begin_time")
    public long getGoodsSalesBeginTime() {
        return goodsSalesBeginTime;
    }

    public void setGoodsSalesBeginTime(long goodsSalesBeginTime) {
        this.goodsSalesBeginTime = goodsSalesBeginTime;
    }

    @Basic
    @Column(name = "goods_sales_end_time")
    public long getGoodsSalesEndTime() {
        return goodsSalesEndTime;
    }

    public void setGoodsSalesEndTime(long goodsSalesEndTime) {
        this.goodsSalesEndTime = goodsSalesEndTime;
    }

    /**
     * Here 0 means unset, and 0 is smaller than every real packed time, so check for 0 before
     * comparing a display time numerically.
     */
    @Basic
    @Column(name = "goods_show_begin_time")
    public long getGoodsShowBeginTime() {
        return goodsShowBeginTime;
    }

    public void setGoodsShowBeginTime(long goodsShowBeginTime) {
        this.goodsShowBeginTime = goodsShowBeginTime;
    }

    @Basic
    @Column(name = "goods_show_end_time")
    public long getGoodsShowEndTime() {
        return goodsShowEndTime;
    }

    public void setGoodsShowEndTime(long goodsShowEndTime) {
        this.goodsShowEndTime = goodsShowEndTime;
    }

    @Basic
    @Column(name = "relation_good_id")
    public long getRelationGoodId() {
        return relationGoodId;
    }

    public void setRelationGoodId(long relationGoodId) {
        this.relationGoodId = relationGoodId;
    }

    /**
     * groupStock holds a sharing code and, as an int, defaults to 0 when never set.
     */
    @Basic
    @Column(name = "group_stock")
    public int getGroupStock() {
        return groupStock;
    }

    public void setGroupStock(int groupStock) {
        this.groupStock = groupStock;
    }

    /**
     * isSkued is an int rather than a boolean, so values other than 0 and 1 can be stored and read
     * back unchanged.
     */
    @Basic
    @Column(name = "is_skued")
    public int getIsSkued() {
        return isSkued;
    }

    public void setIsSkued(int isSkued) {
        this.isSkued = isSkued;
    }

    @Basic
    @Column(name = "sync_time")
    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    @Basic
    @Column(name = "sort")
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Tags and after-sale types are each kept as one comma-joined string. Adding or removing one
     * entry means rewriting the whole string, and a query for one value must match inside the
     * list.
     */
    @Basic
    @Column(name = "goods_tag")
    public String getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        this.goodsTag = goodsTag;
    }

    @Basic
    @Column(name = "after_sale_type")
    public String getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(String afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    /**
     * Only the storage name of the rich-text detail is a column. The detail body itself is not
     * part of this row.
     */
    @Basic
    @Column(name = "goods_detail_oss")
    public String getGoodsDetailOss() {
        return goodsDetailOss;
    }

    public void setGoodsDetailOss(String goodsDetailOss) {
        this.goodsDetailOss = goodsDetailOss;
    }

    /**
     * Despite its name this holds a time, not a flag: a nonzero value both marks the row deleted
     * and records when.
     */
    @Basic
    @Column(name = "is_delete_time")
    public long getIsDeleteTime() {
        return isDeleteTime;
    }

    public void setIsDeleteTime(long isDeleteTime) {
        this.isDeleteTime = isDeleteTime;
    }
}
