/*
 * Holds one leader's refunded amount and refunded goods count from a query result, mapped as an
 * entity without @Table, so the query must return columns named as in the getters' @Column
 * annotations.
 */
package com.teldenor.manager.persistence.team.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * 按团长汇总的售后金额和商品数，原生 SQL 的结果行，一个团长一行。
 */
@Entity
public class SaleAllRefundOrderAmountStatic {
    /**
     * 门店ID
     */
    private String sellerId;
    /**
     * 团长会员ID
     */
    private String leaderId;
    /**
     * 售后金额
     */
    private BigDecimal totalRefundActualAmount;
    /**
     * 售后商品数
     */
    private Integer totalRefundGoodCount;

    @Basic
    @Column(name = "seller_id")
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * leader_id is the identifier, so a query should give one row per leader; a repeated leader is
     * returned as the instance already loaded for that id.
     */
    @Id
    @Column(name = "leader_id")
    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    /**
     * A BigDecimal that may be null when the query yields no value; check it before doing
     * arithmetic.
     */
    @Basic
    @Column(name = "total_refund_actual_amount")
    public BigDecimal getTotalRefundActualAmount() {
        return totalRefundActualAmount;
    }

    public void setTotalRefundActualAmount(BigDecimal totalRefundActualAmount) {
        this.totalRefundActualAmount = totalRefundActualAmount;
    }

    @Basic
    @Column(name = "total_refund_good_count")
    public Integer getTotalRefundGoodCount() {
        return totalRefundGoodCount;
    }

    public void setTotalRefundGoodCount(Integer totalRefundGoodCount) {
        this.totalRefundGoodCount = totalRefundGoodCount;
    }
}
