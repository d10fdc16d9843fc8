/*
 * Maps rows of the view community.view_mgr_goods_list, one per good keyed by goodId. Each row
 * combines the good's descriptive columns, prices, time windows and display figures with four
 * stock quantities. Primitive columns always read as numbers, while salesCount and the four
 * quantities use wrappers and can be null. The category ids are held as text. JPA accesses the row
 * through the annotated getters, and equals and hashCode compare all 28 columns.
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
 * 后台商品列表（视图）：商品与其商品级库存，已删除的商品不在其中。
 */
@Entity
@Table(name = "view_mgr_goods_list", schema = "community", catalog = "")
public class ViewMgrGoodsList {
    /**
     * Key of the view rows. Duplicate good ids would resolve to one entity instance within a
     * persistence context.
     */
    private long goodId;
    private long storeId;
    /**
     * goodGroup, type and status are plain int codes. Any int is accepted, and each distinct value
     * makes rows unequal.
     */
    private int goodGroup;
    private int type;
    private int status;
    private String title;
    private String shortTitle;
    /**
     * Text code, compared exactly, so differing case or spacing makes two codes distinct.
     */
    private String goodCode;
    /**
     * Primitive long, so a missing supplier cannot be null here; it shows up as whatever number
     * the view supplies.
     */
    private long supplierId;
    /**
     * 分类ID按文本读取，与分类名称的查找键一致
     */
    private String goodsCategoryId;
    /**
     * Also text, like goodsCategoryId. The String "12" never equals the Long 12, in Objects.equals
     * or in a map lookup, so numeric ids have to be converted before matching.
     */
    private String goodsCategoryParentId;
    /**
     * The four prices are BigDecimal and compared with equals, which checks scale: 5.0 and 5.00
     * make two rows unequal although compareTo returns 0.
     */
    private BigDecimal price;
    private BigDecimal groupPrice;
    private BigDecimal costPrice;
    private BigDecimal originalPrice;
    /**
     * 时间均为yyyyMMddHHmmss数字
     */
    private long goodsSalesBeginTime;
    /**
     * Each begin and end value has the fixed 14-digit layout, so numeric order follows time order.
     * A window test can compare the longs directly, provided the current time is built in the same
     * layout. A 14-digit value stays below 10^14, far inside long's range.
     */
    private long goodsSalesEndTime;
    private long goodsShowBeginTime;
    private long goodsShowEndTime;
    private long createTime;
    private long relationGoodId;
    /**
     * An int, unlike the four Long quantities below. Arithmetic mixing them widens to long, and
     * the int itself tops out at 2,147,483,647.
     */
    private int groupStock;
    private int sort;
    /**
     * 展示销量
     */
    private Integer salesCount;
    /**
     * The four quantities are Long wrappers and can be null when the view has no value. Unboxing
     * one, as in long q = getTotalQty(), then throws NullPointerException.
     */
    private Long totalQty;
    private Long currentQty;
    private Long usableQty;
    private Long orderQty;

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

    @Basic
    @Column(name = "goods_category_id")
    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }

    /**
     * Stores the string as given; no parsing happens here, so a non-numeric id is kept unchanged.
     */
    public void setGoodsCategoryId(String goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    @Basic
    @Column(name = "goods_category_parent_id")
    public String getGoodsCategoryParentId() {
        return goodsCategoryParentId;
    }

    public void setGoodsCategoryParentId(String goodsCategoryParentId) {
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
    @Column(name = "create_time")
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Basic
    @Column(name = "relation_good_id")
    public long getRelationGoodId() {
        return relationGoodId;
    }

    public void setRelationGoodId(long relationGoodId) {
        this.relationGoodId = relationGoodId;
    }

    @Basic
    @Column(name = "group_stock")
    public int getGroupStock() {
        return groupStock;
    }

    public void setGroupStock(int groupStock) {
        this.groupStock = groupStock;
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
     * Returns the Integer wrapper itself, so a null sales count reaches the caller unchanged.
     */
    @Basic
    @Column(name = "sales_count")
    public Integer getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(Integer salesCount) {
        this.salesCount = salesCount;
    }

    /**
     * Returns the wrapper directly; null passes through to callers, who must check it before doing
     * arithmetic.
     */
    @Basic
    @Column(name = "total_qty")
    public Long getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(Long totalQty) {
        this.totalQty = totalQty;
    }

    @Basic
    @Column(name = "current_qty")
    public Long getCurrentQty() {
        return currentQty;
    }

    public void setCurrentQty(Long currentQty) {
        this.currentQty = currentQty;
    }

    @Basic
    @Column(name = "usable_qty")
    public Long getUsableQty() {
        return usableQty;
    }

    public void setUsableQty(Long usableQty) {
        this.usableQty = usableQty;
    }

    @Basic
    @Column(name = "order_qty")
    public Long getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Long orderQty) {
        this.orderQty = orderQty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewMgrGoodsList that = (ViewMgrGoodsList) o;
        // The fourteen primitive columns are compared with == first, then the fourteen reference
        // columns with Objects.equals. Null matches null, and BigDecimal prices must also agree in
        // scale.
        return goodId == that.goodId &&
                storeId == that.storeId &&
                goodGroup == that.goodGroup &&
                type == that.type &&
                status == that.status &&
                supplierId == that.supplierId &&
                goodsSalesBeginTime == that.goodsSalesBeginTime &&
                goodsSalesEndTime == that.goodsSalesEndTime &&
                goodsShowBeginTime == that.goodsShowBeginTime &&
                goodsShowEndTime == that.goodsShowEndTime &&
                createTime == that.createTime &&
                relationGoodId == that.relationGoodId &&
                groupStock == that.groupStock &&
                sort == that.sort &&
                Objects.equals(title, that.title) &&
                Objects.equals(shortTitle, that.shortTitle) &&
                Objects.equals(goodCode, that.goodCode) &&
                Objects.equals(goodsCategoryId, that.goodsCategoryId) &&
                Objects.equals(goodsCategoryParentId, that.goodsCategoryParentId) &&
                Objects.equals(price, that.price) &&
                Objects.equals(groupPrice, that.groupPrice) &&
                Objects.equals(costPrice, that.costPrice) &&
                Objects.equals(originalPrice, that.originalPrice) &&
                Objects.equals(salesCount, that.salesCount) &&
                Objects.equals(totalQty, that.totalQty) &&
                Objects.equals(currentQty, that.currentQty) &&
                Objects.equals(usableQty, that.usableQty) &&
                Objects.equals(orderQty, that.orderQty);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes all 28 values into a varargs array on each call, so every hash
        // allocates. The result changes whenever any column changes.
        return Objects.hash(goodId, storeId, goodGroup, type, status, title, shortTitle, goodCode, supplierId, goodsCategoryId, goodsCategoryParentId, price, groupPrice, costPrice, originalPrice, goodsSalesBeginTime, goodsSalesEndTime, goodsShowBeginTime, goodsShowEndTime, createTime, relationGoodId, groupStock, sort, salesCount, totalQty, currentQty, usableQty, orderQty);
    }
}
