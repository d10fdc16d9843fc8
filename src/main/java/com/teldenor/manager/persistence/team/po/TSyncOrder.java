/*
 * Maps one row of community.t_sync_order to a JPA entity with the order's ids, store, leader, paid
 * amount, status code and delivery time. Mapping annotations sit on the getters, so the provider
 * reads and writes each column through these accessor pairs, and no equals or hashCode is
 * declared.
 */
package com.teldenor.manager.persistence.team.po;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 同步过来的主订单。
 */
@Entity
@Table(name = "t_sync_order", schema = "community", catalog = "")
public class TSyncOrder {
    /**
     * 主键
     */
    private Long id;
    /**
     * 主订单ID
     */
    private String orderId;
    /**
     * 门店ID
     */
    private String sellerId;
    /**
     * 团长会员ID
     */
    private String leaderId;
    /**
     * 实付金额
     */
    private BigDecimal actualAmount;
    /**
     * 订单状态
     */
    private Integer orderStatus;
    /**
     * 发货时间
     */
    private Timestamp deliveryTime;

    /**
     * No generator is declared, so each new row needs its id set before saving; orderId is a
     * separate string column.
     */
    @Id
    @Column(name = "id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
    @Column(name = "seller_id")
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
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
     * A BigDecimal: compare amounts with compareTo, since equals also compares scale.
     */
    @Basic
    @Column(name = "actual_amount")
    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    /**
     * A raw Integer; no enum or range check is applied here.
     */
    @Basic
    @Column(name = "order_status")
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Basic
    @Column(name = "delivery_time")
    public Timestamp getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Timestamp deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
