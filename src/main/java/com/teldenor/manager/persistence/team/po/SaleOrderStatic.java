/*
 * Carries one sale line for statistics: sub-order and main-order ids, the user, the order status,
 * the team leader, the amount and the commodity. It is a plain Serializable bean filled either by
 * the full constructor or by setters. Equality and hashing cover all seven fields, and orderStatus
 * is a primitive int, so it can never be null and defaults to 0.
 */
package com.teldenor.manager.persistence.team.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Not an entity; implementing Serializable lets instances be written through Java serialization,
 * which also requires every field type to be serializable, as String and BigDecimal are.
 */
public class SaleOrderStatic implements Serializable {

    /**
     * 子订单ID
     */
    private String orderDetailId;

    /**
     * 主订单ID
     */
    private String orderId;

    /**
     * 用户ID
     */
    private String sellerId;

    /**
     * 订单状态
     */
    private int orderStatus;

    /**
     * 团长ID
     */
    private String leaderId;

    /**
     * 总金额
     */
    private BigDecimal actualAmount;

    /**
     * 商品ID
     */
    private String commodityId;

    /**
     * Leaves the String and BigDecimal fields null and orderStatus at 0.
     */
    public SaleOrderStatic() {
    }

    /**
     * Arguments are positional and four of the seven are Strings, so orderDetailId, orderId,
     * sellerId, leaderId and commodityId must be passed in exactly this order or values land in
     * the wrong fields without any error.
     */
    public SaleOrderStatic(String orderDetailId, String orderId, String sellerId, int orderStatus, String leaderId, BigDecimal actualAmount, String commodityId) {
        this.orderDetailId = orderDetailId;
        this.orderId = orderId;
        this.sellerId = sellerId;
        this.orderStatus = orderStatus;
        this.leaderId = leaderId;
        this.actualAmount = actualAmount;
        this.commodityId = commodityId;
    }

    public String getOrderDetailId() {
        return this.orderDetailId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    /**
     * Being a primitive, the status reads as 0 when never set, which cannot be told apart from a
     * real status of 0.
     */
    public int getOrderStatus() {
        return this.orderStatus;
    }

    public String getLeaderId() {
        return this.leaderId;
    }

    public BigDecimal getActualAmount() {
        return this.actualAmount;
    }

    public String getCommodityId() {
        return this.commodityId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * Value equality over all seven fields in declaration order, using the same canEqual check as
     * the other statistics class so a subclass can keep equality symmetric.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SaleOrderStatic)) return false;
        final SaleOrderStatic other = (SaleOrderStatic) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderDetailId = this.getOrderDetailId();
        final Object other$orderDetailId = other.getOrderDetailId();
        if (this$orderDetailId == null ? other$orderDetailId != null : !this$orderDetailId.equals(other$orderDetailId))
            return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$sellerId = this.getSellerId();
        final Object other$sellerId = other.getSellerId();
        if (this$sellerId == null ? other$sellerId != null : !this$sellerId.equals(other$sellerId)) return false;
        // The primitive status is compared directly with != instead of through the null-safe
        // object check used for the other fields.
        if (this.getOrderStatus() != other.getOrderStatus()) return false;
        final Object this$leaderId = this.getLeaderId();
        final Object other$leaderId = other.getLeaderId();
        if (this$leaderId == null ? other$leaderId != null : !this$leaderId.equals(other$leaderId)) return false;
        final Object this$actualAmount = this.getActualAmount();
        final Object other$actualAmount = other.getActualAmount();
        // BigDecimal equality includes scale, so amounts 5.0 and 5.00 make two lines unequal.
        if (this$actualAmount == null ? other$actualAmount != null : !this$actualAmount.equals(other$actualAmount))
            return false;
        final Object this$commodityId = this.getCommodityId();
        final Object other$commodityId = other.getCommodityId();
        if (this$commodityId == null ? other$commodityId != null : !this$commodityId.equals(other$commodityId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SaleOrderStatic;
    }

    /**
     * Starts at 1 and applies result * 59 + fieldHash per field; null references add 43, and the
     * int status is added as its own value, so a status of 3 adds exactly 3 at its step.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderDetailId = this.getOrderDetailId();
        result = result * 59 + ($orderDetailId == null ? 43 : $orderDetailId.hashCode());
        final Object $orderId = this.getOrderId();
        result = result * 59 + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $sellerId = this.getSellerId();
        result = result * 59 + ($sellerId == null ? 43 : $sellerId.hashCode());
        result = result * 59 + this.getOrderStatus();
        final Object $leaderId = this.getLeaderId();
        result = result * 59 + ($leaderId == null ? 43 : $leaderId.hashCode());
        final Object $actualAmount = this.getActualAmount();
        result = result * 59 + ($actualAmount == null ? 43 : $actualAmount.hashCode());
        final Object $commodityId = this.getCommodityId();
        result = result * 59 + ($commodityId == null ? 43 : $commodityId.hashCode());
        return result;
    }

    /**
     * Lists all seven fields in declaration order, with null fields shown as the text null.
     */
    public String toString() {
        return "SaleOrderStatic(orderDetailId=" + this.getOrderDetailId() + ", orderId=" + this.getOrderId() + ", sellerId=" + this.getSellerId() + ", orderStatus=" + this.getOrderStatus() + ", leaderId=" + this.getLeaderId() + ", actualAmount=" + this.getActualAmount() + ", commodityId=" + this.getCommodityId() + ")";
    }
}
