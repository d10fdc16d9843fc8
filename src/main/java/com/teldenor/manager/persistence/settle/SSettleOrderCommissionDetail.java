/*
 * JPA entity for community.s_settle_order_commission_detail, one commission line per order detail.
 * It records the goods title, the leader, the amount paid, the leader's commission, the delivery
 * or after-sales state, and the times of payment, delivery and the refund steps. The annotations
 * are on the getters, so the provider uses property access and goes through the accessors.
 */
package com.teldenor.manager.persistence.settle;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 订单佣金结算明细
 */
@Entity
@Table(name = "s_settle_order_commission_detail", schema = "community", catalog = "")
public class SSettleOrderCommissionDetail {
    /**
     * id is a String and is not generated, so the caller supplies it before saving.
     */
    private String id;
    private Long storeId;
    /**
     * orderId together with orderDetailId ties the row to one line of an order.
     */
    private String orderId;
    private String orderDetailId;
    /**
     * 商品名称
     */
    private String title;
    private String leaderId;
    /**
     * 实付金额
     */
    private BigDecimal actualAmount;
    /**
     * 团长佣金
     */
    private BigDecimal leaderCommission;
    /**
     * 0：配送中 1：配送完成 -1:售后中 -2:售后完成
     */
    private int orderStatus;
    /**
     * 支付时间（毫秒）
     */
    private Long orderPayTime;
    /**
     * 配送完成时间（毫秒）
     */
    private Long deliverTime;
    /**
     * 售后发起时间（毫秒）
     */
    private Long refundCreateTime;
    /**
     * 售后退款完成时间（毫秒）
     */
    private Long refundFinishTime;

    @Id
    @Column(name = "id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Basic
    @Column(name = "store_id")
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    @Basic
    @Column(name = "order_id")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Basic
    @Column(name = "order_detail_id")
    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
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
    @Column(name = "leader_id")
    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    /**
     * The commission is stored as a value and is not derived from actualAmount here, so a row
     * keeps, for example, 20.00 paid and 1.60 commission exactly as written.
     */
    @Basic
    @Column(name = "actual_amount")
    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    @Basic
    @Column(name = "leader_commission")
    public BigDecimal getLeaderCommission() {
        return leaderCommission;
    }

    public void setLeaderCommission(BigDecimal leaderCommission) {
        this.leaderCommission = leaderCommission;
    }

    /**
     * orderStatus is a primitive int. A NULL in order_status cannot be loaded into it, and an
     * entity that was never set saves 0, which reads as in delivery.
     */
    @Basic
    @Column(name = "order_status")
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Takes a primitive, so a caller passing an Integer unboxes it, and a null throws
     * NullPointerException.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Basic
    @Column(name = "order_pay_time")
    public Long getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(Long orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    /**
     * Each later timestamp pairs with one status code: deliverTime with 1, refundCreateTime with
     * -1 and refundFinishTime with -2. The entity does not keep them in step with orderStatus.
     */
    @Basic
    @Column(name = "deliver_time")
    public Long getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(Long deliverTime) {
        this.deliverTime = deliverTime;
    }

    @Basic
    @Column(name = "refund_create_time")
    public Long getRefundCreateTime() {
        return refundCreateTime;
    }

    public void setRefundCreateTime(Long refundCreateTime) {
        this.refundCreateTime = refundCreateTime;
    }

    @Basic
    @Column(name = "refund_finish_time")
    public Long getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(Long refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
    }
}
