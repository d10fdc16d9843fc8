/*
 * Maps one row of the community.after_sale_apply_child_record table onto a JPA entity. The row
 * carries order, product and buyer details, prices, refund amounts, supplier shares and commission
 * amounts. Because @Id is placed on getId, the provider uses property access: it reads and writes
 * each column through the annotated getter and its matching setter, not through the fields. Apart
 * from that mapping, the class only has value-based equals and hashCode, which compare nearly
 * every column. Links to other rows, such as afterSaleMainId, are plain id columns with no JPA
 * relationship, so nothing is joined, loaded or cascaded with them.
 */
package com.teldenor.manager.persistence.aftersale.po;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "after_sale_apply_child_record", schema = "community",catalog = "")
public class AfterSaleApplyChildRecord {

    /**
     * The fields carry no annotations and act only as storage behind the accessors. A new column
     * therefore needs an annotated getter and a matching setter; a field alone is not mapped.
     */
    private long id;
    private Integer orderType;
    private long afterSaleMainId;
    private String orderId;
    private String orderCode;
    private String orderChildId;
    private String orderPayTime;
    private String parentProductId;
    private String productId;
    private String buyerId;
    private String buyerNickName;
    private String receivedName;
    private String receivedMobile;
    /**
     * Prices and quantity are kept as String, so they are stored and compared as text. For
     * example, "10.0" and "10" make two records unequal, and any arithmetic on them must parse the
     * text first.
     */
    private String originalPrice;
    private String price;
    private String quantity;
    private Integer hasSend;
    /**
     * These amounts use BigDecimal, whose equals also compares scale. So 1.0 and 1.00 make two
     * records unequal in equals, even though compareTo reports them as the same number.
     */
    private BigDecimal totalCostPriceAll;
    private BigDecimal totalCostPrice;
    private BigDecimal totalGroupCostPriceAll;
    private BigDecimal actualAmount;
    private String title;
    private String picUrl;
    private String skuId;
    private String skuTitle;
    /**
     * Primitive int: a new instance starts at 0 and the value can never be null. Boxed columns
     * such as hasSend and orderType can hold null.
     */
    private int refundNum;
    private BigDecimal applyRefunedMoney;
    /**
     * This getter sits among the field declarations, but its position has no effect. The mapping
     * comes only from its annotations and its pairing with setOrderPayTime.
     */
    @Basic
    @Column(name = "order_pay_time")
    public String getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(String orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    private BigDecimal refunedMoney;
    private Integer principalUser;
    private String supplierId;
    private String supplierName;
    private String supplierBindUserId;
    private BigDecimal supplierMoneyGroup;
    private BigDecimal supplierMoney;
    private BigDecimal platformMoney;
    private BigDecimal driverMoney;
    private String refundCase;
    private BigDecimal leaderCommission;
    private BigDecimal recommendLeaderCommission;
    private BigDecimal operatorCommission;
    private BigDecimal subLeaderCommission;
    private BigDecimal subRecommendLeaderCommission;
    private BigDecimal subOperatorCommission;
    /**
     * Primitive like refundNum, so it defaults to 0 and cannot represent a null column value. In
     * equals it is compared with == rather than Objects.equals.
     */
    private int async;
    private String asyncRemark;
    private String supplierDesc;
    private String supplierImgs;
    /**
     * Boxed Long, so either settle time may be null, and equals treats two nulls as equal.
     */
    private Long leaderSettleTime;
    private Long supplierSettleTime;


    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "order_type")
    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    /**
     * Only a numeric column, not a mapped association. Loading this record does not load the
     * related main row, and changing that row does not touch this one. An unset value reads as 0.
     */
    @Basic
    @Column(name = "after_sale_main_id")
    public long getAfterSaleMainId() {
        return afterSaleMainId;
    }

    public void setAfterSaleMainId(long afterSaleMainId) {
        this.afterSaleMainId = afterSaleMainId;
    }

    @Basic
    @Column(name = "order_id")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * buyerNickName is left out of both equals and hashCode. Two records that differ only in this
     * value count as equal and hash alike.
     */
    @Basic
    @Column(name = "buyer_nick_name")
    public String getBuyerNickName() {
        return buyerNickName;
    }

    public void setBuyerNickName(String buyerNickName) {
        this.buyerNickName = buyerNickName;
    }

    @Basic
    @Column(name = "order_code")
    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @Basic
    @Column(name = "order_child_id")
    public String getOrderChildId() {
        return orderChildId;
    }

    public void setOrderChildId(String orderChildId) {
        this.orderChildId = orderChildId;
    }

    @Basic
    @Column(name = "parent_product_id")
    public String getParentProductId() {
        return parentProductId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    @Basic
    @Column(name = "product_id")
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Basic
    @Column(name = "buyer_id")
    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    @Basic
    @Column(name = "received_name")
    public String getReceivedName() {
        return receivedName;
    }

    public void setReceivedName(String receivedName) {
        this.receivedName = receivedName;
    }

    @Basic
    @Column(name = "received_mobile")
    public String getReceivedMobile() {
        return receivedMobile;
    }

    public void setReceivedMobile(String receivedMobile) {
        this.receivedMobile = receivedMobile;
    }

    @Basic
    @Column(name = "original_price")
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Basic
    @Column(name = "price")
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Basic
    @Column(name = "quantity")
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Boxed Integer, so the column may be null, unlike the primitive refundNum and async.
     */
    @Basic
    @Column(name = "has_send")
    public Integer getHasSend() {
        return hasSend;
    }

    public void setHasSend(Integer hasSend) {
        this.hasSend = hasSend;
    }

    @Basic
    @Column(name = "total_cost_price_all")
    public BigDecimal getTotalCostPriceAll() {
        return totalCostPriceAll;
    }

    public void setTotalCostPriceAll(BigDecimal totalCostPriceAll) {
        this.totalCostPriceAll = totalCostPriceAll;
    }

    @Basic
    @Column(name = "total_cost_price")
    public BigDecimal getTotalCostPrice() {
        return totalCostPrice;
    }

    public void setTotalCostPrice(BigDecimal totalCostPrice) {
        this.totalCostPrice = totalCostPrice;
    }

    @Basic
    @Column(name = "total_group_cost_price_all")
    public BigDecimal getTotalGroupCostPriceAll() {
        return totalGroupCostPriceAll;
    }

    public void setTotalGroupCostPriceAll(BigDecimal totalGroupCostPriceAll) {
        this.totalGroupCostPriceAll = totalGroupCostPriceAll;
    }

    @Basic
    @Column(name = "actual_amount")
    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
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
    @Column(name = "pic_url")
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Basic
    @Column(name = "sku_id")
    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Basic
    @Column(name = "sku_title")
    public String getSkuTitle() {
        return skuTitle;
    }

    public void setSkuTitle(String skuTitle) {
        this.skuTitle = skuTitle;
    }

    /**
     * The setter takes a primitive int, so this property can never be null.
     */
    @Basic
    @Column(name = "refund_num")
    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    /**
     * Stored and compared separately from refunedMoney below. Both are BigDecimal, so the scale
     * rule in equals applies to each.
     */
    @Basic
    @Column(name = "apply_refuned_money")
    public BigDecimal getApplyRefunedMoney() {
        return applyRefunedMoney;
    }

    public void setApplyRefunedMoney(BigDecimal applyRefunedMoney) {
        this.applyRefunedMoney = applyRefunedMoney;
    }

    @Basic
    @Column(name = "refuned_money")
    public BigDecimal getRefunedMoney() {
        return refunedMoney;
    }

    public void setRefunedMoney(BigDecimal refunedMoney) {
        this.refunedMoney = refunedMoney;
    }

    @Basic
    @Column(name = "principal_user")
    public Integer getPrincipalUser() {
        return principalUser;
    }

    public void setPrincipalUser(Integer principalUser) {
        this.principalUser = principalUser;
    }

    @Basic
    @Column(name = "supplier_id")
    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    @Basic
    @Column(name = "supplier_name")
    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Basic
    @Column(name = "supplier_bind_user_id")
    public String getSupplierBindUserId() {
        return supplierBindUserId;
    }

    public void setSupplierBindUserId(String supplierBindUserId) {
        this.supplierBindUserId = supplierBindUserId;
    }

    @Basic
    @Column(name = "supplier_money_group")
    public BigDecimal getSupplierMoneyGroup() {
        return supplierMoneyGroup;
    }

    public void setSupplierMoneyGroup(BigDecimal supplierMoneyGroup) {
        this.supplierMoneyGroup = supplierMoneyGroup;
    }

    @Basic
    @Column(name = "supplier_money")
    public BigDecimal getSupplierMoney() {
        return supplierMoney;
    }

    public void setSupplierMoney(BigDecimal supplierMoney) {
        this.supplierMoney = supplierMoney;
    }

    @Basic
    @Column(name = "platform_money")
    public BigDecimal getPlatformMoney() {
        return platformMoney;
    }

    public void setPlatformMoney(BigDecimal platformMoney) {
        this.platformMoney = platformMoney;
    }

    @Basic
    @Column(name = "driver_money")
    public BigDecimal getDriverMoney() {
        return driverMoney;
    }

    public void setDriverMoney(BigDecimal driverMoney) {
        this.driverMoney = driverMoney;
    }

    @Basic
    @Column(name = "refund_case")
    public String getRefundCase() {
        return refundCase;
    }

    public void setRefundCase(String refundCase) {
        this.refundCase = refundCase;
    }

    @Basic
    @Column(name = "leader_commission")
    public BigDecimal getLeaderCommission() {
        return leaderCommission;
    }

    public void setLeaderCommission(BigDecimal leaderCommission) {
        this.leaderCommission = leaderCommission;
    }

    @Basic
    @Column(name = "recommend_leader_commission")
    public BigDecimal getRecommendLeaderCommission() {
        return recommendLeaderCommission;
    }

    public void setRecommendLeaderCommission(BigDecimal recommendLeaderCommission) {
        this.recommendLeaderCommission = recommendLeaderCommission;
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
    @Column(name = "sub_leader_commission")
    public BigDecimal getSubLeaderCommission() {
        return subLeaderCommission;
    }

    public void setSubLeaderCommission(BigDecimal subLeaderCommission) {
        this.subLeaderCommission = subLeaderCommission;
    }

    @Basic
    @Column(name = "sub_recommend_leader_commission")
    public BigDecimal getSubRecommendLeaderCommission() {
        return subRecommendLeaderCommission;
    }

    public void setSubRecommendLeaderCommission(BigDecimal subRecommendLeaderCommission) {
        this.subRecommendLeaderCommission = subRecommendLeaderCommission;
    }

    @Basic
    @Column(name = "sub_operator_commission")
    public BigDecimal getSubOperatorCommission() {
        return subOperatorCommission;
    }

    public void setSubOperatorCommission(BigDecimal subOperatorCommission) {
        this.subOperatorCommission = subOperatorCommission;
    }

    /**
     * The int getter and setter mean a row with a null async column cannot be represented in this
     * object.
     */
    @Basic
    @Column(name = "async")
    public int getAsync() {
        return async;
    }

    public void setAsync(int async) {
        this.async = async;
    }

    @Basic
    @Column(name = "async_remark")
    public String getAsyncRemark() {
        return asyncRemark;
    }

    public void setAsyncRemark(String asyncRemark) {
        this.asyncRemark = asyncRemark;
    }

    @Basic
    @Column(name = "supplier_desc")
    public String getSupplierDesc() {
        return supplierDesc;
    }

    public void setSupplierDesc(String supplierDesc) {
        this.supplierDesc = supplierDesc;
    }

    @Basic
    @Column(name = "supplier_imgs")
    public String getSupplierImgs() {
        return supplierImgs;
    }

    public void setSupplierImgs(String supplierImgs) {
        this.supplierImgs = supplierImgs;
    }

    /**
     * Returns the boxed value as stored. Nothing here checks or converts its unit.
     */
    @Basic
    @Column(name = "leader_settle_time")
    public Long getLeaderSettleTime() {
        return leaderSettleTime;
    }

    public void setLeaderSettleTime(Long leaderSettleTime) {
        this.leaderSettleTime = leaderSettleTime;
    }

    /**
     * Same handling as leaderSettleTime: nullable Long, passed through unchanged.
     */
    @Basic
    @Column(name = "supplier_settle_time")
    public Long getSupplierSettleTime() {
        return supplierSettleTime;
    }

    public void setSupplierSettleTime(Long supplierSettleTime) {
        this.supplierSettleTime = supplierSettleTime;
    }

    /**
     * Equality covers every mapped column except buyerNickName, so two instances match only when
     * their stored data matches. Two separate loads of the same unchanged row compare equal; a
     * fresh object with the same id but other data does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so an instance of any subclass never equals an instance
        // of this class, even with identical data.
        if (o == null || getClass() != o.getClass()) return false;
        AfterSaleApplyChildRecord that = (AfterSaleApplyChildRecord) o;
        // The primitive fields (id, afterSaleMainId, refundNum, async) are compared with ==. The
        // rest use Objects.equals, which is null-safe: two nulls are equal, and a null against a
        // value is unequal. The && chain stops at the first mismatch.
        return id == that.id &&
                afterSaleMainId == that.afterSaleMainId &&
                refundNum == that.refundNum &&
                async == that.async &&
                Objects.equals(orderType, that.orderType) &&
                Objects.equals(orderId, that.orderId) &&
                Objects.equals(orderCode, that.orderCode) &&
                Objects.equals(orderChildId, that.orderChildId) &&
                Objects.equals(orderPayTime, that.orderPayTime) &&
                Objects.equals(parentProductId, that.parentProductId) &&
                Objects.equals(productId, that.productId) &&
                Objects.equals(buyerId, that.buyerId) &&
                Objects.equals(receivedName, that.receivedName) &&
                Objects.equals(receivedMobile, that.receivedMobile) &&
                Objects.equals(originalPrice, that.originalPrice) &&
                Objects.equals(price, that.price) &&
                Objects.equals(quantity, that.quantity) &&
                Objects.equals(hasSend, that.hasSend) &&
                Objects.equals(totalCostPriceAll, that.totalCostPriceAll) &&
                Objects.equals(totalCostPrice, that.totalCostPrice) &&
                Objects.equals(totalGroupCostPriceAll, that.totalGroupCostPriceAll) &&
                Objects.equals(actualAmount, that.actualAmount) &&
                Objects.equals(title, that.title) &&
                Objects.equals(picUrl, that.picUrl) &&
                Objects.equals(skuId, that.skuId) &&
                Objects.equals(skuTitle, that.skuTitle) &&
                Objects.equals(applyRefunedMoney, that.applyRefunedMoney) &&
                Objects.equals(refunedMoney, that.refunedMoney) &&
                Objects.equals(principalUser, that.principalUser) &&
                Objects.equals(supplierId, that.supplierId) &&
                Objects.equals(supplierName, that.supplierName) &&
                Objects.equals(supplierBindUserId, that.supplierBindUserId) &&
                Objects.equals(supplierMoneyGroup, that.supplierMoneyGroup) &&
                Objects.equals(supplierMoney, that.supplierMoney) &&
                Objects.equals(platformMoney, that.platformMoney) &&
                Objects.equals(driverMoney, that.driverMoney) &&
                Objects.equals(refundCase, that.refundCase) &&
                Objects.equals(leaderCommission, that.leaderCommission) &&
                Objects.equals(recommendLeaderCommission, that.recommendLeaderCommission) &&
                Objects.equals(operatorCommission, that.operatorCommission) &&
                Objects.equals(subLeaderCommission, that.subLeaderCommission) &&
                Objects.equals(subRecommendLeaderCommission, that.subRecommendLeaderCommission) &&
                Objects.equals(subOperatorCommission, that.subOperatorCommission) &&
                Objects.equals(asyncRemark, that.asyncRemark) &&
                Objects.equals(supplierDesc, that.supplierDesc) &&
                Objects.equals(supplierImgs, that.supplierImgs) &&
                Objects.equals(leaderSettleTime, that.leaderSettleTime) &&
                Objects.equals(supplierSettleTime, that.supplierSettleTime);
    }

    /**
     * Hashes the same fields that equals compares, so equal objects always get equal hashes. Since
     * every one of those fields has a setter, changing any of them after the object is placed in a
     * HashSet or used as a HashMap key changes its hash, and the entry can no longer be found.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives and hashes the values in argument order. Swapping two
        // arguments gives a different hash for the same data, though it stays consistent with
        // equals.
        return Objects.hash(id, orderType, afterSaleMainId, orderId, orderCode, orderChildId, orderPayTime, parentProductId, productId, buyerId, receivedName, receivedMobile, originalPrice, price, quantity, hasSend, totalCostPriceAll, totalCostPrice, totalGroupCostPriceAll, actualAmount, title, picUrl, skuId, skuTitle, refundNum, applyRefunedMoney, refunedMoney, principalUser, supplierId, supplierName, supplierBindUserId, supplierMoneyGroup, supplierMoney, platformMoney, driverMoney, refundCase, leaderCommission, recommendLeaderCommission, operatorCommission, subLeaderCommission, subRecommendLeaderCommission, subOperatorCommission, async, asyncRemark, supplierDesc, supplierImgs, leaderSettleTime, supplierSettleTime);
    }
}
