/*
 * Holds one leader's order count, sales amount and goods count from a query result. It is mapped
 * as an entity without @Table, so a query that maps onto it must return columns with the names
 * given in the getters' @Column annotations.
 */
package com.teldenor.manager.persistence.team.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * 按团长汇总的订单数、销售金额和商品数，原生 SQL 的结果行，一个团长一行。
 */
@Entity
public class SaleAllOrderStatic {
    /**
     * 门店ID
     */
    private String sellerId;
    /**
     * 团长会员ID
     */
    private String leaderId;
    /**
     * 订单数
     */
    private Integer orderCount;
    /**
     * 销售金额
     */
    private BigDecimal totalActualAmount;
    /**
     * 商品数
     */
    private Integer totalGoodCount;

    @Basic
    @Column(name = "seller_id")
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * leader_id is the identifier: the persistence context keeps one instance per id, so two
     * result rows with the same leader come back as one object holding the first row's values.
     */
    @Id
    @Column(name = "leader_id")
    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    @Basic
    @Column(name = "order_count")
    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    @Basic
    @Column(name = "total_actual_amount")
    public BigDecimal getTotalActualAmount() {
        return totalActualAmount;
    }

    public void setTotalActualAmount(BigDecimal totalActualAmount) {
        this.totalActualAmount = totalActualAmount;
    }

    @Basic
    @Column(name = "total_good_count")
    public Integer getTotalGoodCount() {
        return totalGoodCount;
    }

    public void setTotalGoodCount(Integer totalGoodCount) {
        this.totalGoodCount = totalGoodCount;
    }
}
