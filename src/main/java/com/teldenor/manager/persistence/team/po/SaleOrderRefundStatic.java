/*
 * Holds one order line from a query result, with its order id, store and paid amount, mapped as an
 * entity without @Table whose columns are matched by the names on the getters.
 */
package com.teldenor.manager.persistence.team.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * 可退款的子订单，原生 SQL 的结果行，一个子订单一行。
 */
@Entity
public class SaleOrderRefundStatic {
    /**
     * 主订单ID
     */
    private String orderId;
    /**
     * 子订单ID
     */
    private String orderDetailId;
    /**
     * 门店ID
     */
    private String sellerId;
    /**
     * 实付金额
     */
    private BigDecimal actualAmount;

    @Basic
    @Column(name = "order_id")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The line id, not the order id, is the identifier, so several lines of one order stay
     * separate objects while a repeated line id collapses into one.
     */
    @Id
    @Column(name = "order_detail_id")
    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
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
    @Column(name = "actual_amount")
    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }
}
