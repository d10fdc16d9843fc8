/*
 * Holds one leader's refunded order count from a query result, mapped as an entity without @Table
 * whose columns are matched by the names on the getters.
 */
package com.teldenor.manager.persistence.team.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * 按团长汇总的售后订单数，原生 SQL 的结果行，一个团长一行。
 */
@Entity
public class SaleAllRefundOrderCountStatic {
    /**
     * 门店ID
     */
    private String sellerId;
    /**
     * 团长会员ID
     */
    private String leaderId;
    /**
     * 售后订单数
     */
    private Integer refundOrderCount;

    @Basic
    @Column(name = "seller_id")
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * As the identifier, leader_id must be unique in the result; duplicate ids resolve to a single
     * instance.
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
    @Column(name = "refund_order_count")
    public Integer getRefundOrderCount() {
        return refundOrderCount;
    }

    public void setRefundOrderCount(Integer refundOrderCount) {
        this.refundOrderCount = refundOrderCount;
    }
}
