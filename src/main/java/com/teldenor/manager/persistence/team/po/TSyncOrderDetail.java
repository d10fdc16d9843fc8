/*
 * Maps one row of community.t_sync_order_detail to a JPA entity for one line of an order, carrying
 * its own status, leader, paid amount, commodity and business type beside the order ids.
 * Annotations on the getters give property access, and orderId is a plain string column rather
 * than a JPA relation, so loading a line never loads its order.
 */
package com.teldenor.manager.persistence.team.po;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 同步过来的子订单。
 */
@Entity
@Table(name = "t_sync_order_detail", schema = "community", catalog = "")
public class TSyncOrderDetail {
    /**
     * 主键
     */
    private Long id;
    /**
     * 子订单ID
     */
    private String orderDetailId;
    /**
     * 主订单ID
     */
    private String orderId;
    /**
     * 门店ID
     */
    private String sellerId;
    /**
     * 订单状态
     */
    private Integer orderStatus;
    /**
     * 团长会员ID
     */
    private String leaderId;
    /**
     * 实付金额
     */
    private BigDecimal actualAmount;
    /**
     * 商品ID
     */
    private String commodityId;
    /**
     * 业务类型
     */
    private Integer businessType;
    /**
     * 下单时间
     */
    private Date orderTime;

    /**
     * No generator is declared; set the id before persisting.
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
    @Column(name = "order_detail_id")
    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    /**
     * Matches TSyncOrder.orderId by value only; joining the two is left to queries.
     */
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

    /**
     * Stored per line as well as on the order row; the two status columns are independent and
     * nothing here keeps them equal.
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
    @Column(name = "leader_id")
    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    /**
     * A BigDecimal amount; compare with compareTo, as equals also checks scale, so 5.0 and 5.00
     * differ.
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
    @Column(name = "commodity_id")
    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    @Basic
    @Column(name = "business_type")
    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    @Basic
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "order_time")
    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }
}
