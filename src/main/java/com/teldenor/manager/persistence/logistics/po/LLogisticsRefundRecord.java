/*
 * Maps a refund record keyed by order detail id. It holds the order and team ids, the store room,
 * the pay time, a numeric refund status, and the create and audit times. The order, team and pay
 * time are copied columns, not JPA relations, so they are fixed when saved and do not track
 * changes to the order. All mapping annotations are on the getters.
 */
package com.teldenor.manager.persistence.logistics.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 售后记录：每个订单明细一条，记录售后状态及其所属订单的团长、仓库和支付时间。
 */
@Entity
@Table(name = "l_logistics_refund_record", schema = "community", catalog = "")
public class LLogisticsRefundRecord {
    /**
     * This is a string key with no generation strategy, so the caller assigns it. A second record
     * saved for the same detail id targets the same row as the first.
     */
    private String orderDetailId;
    private String orderId;
    private String teamId;
    private Long storeRoomId;
    private Long orderPayTime;
    /**
     * This is a numeric status code with no enum mapping in this class. It is nullable, so an
     * unset status reads as null.
     */
    private Integer refundStatus;
    private Long createTime;
    /**
     * This is a nullable wrapper, so a record can exist without an audit time. This class sets it
     * independently of the status.
     */
    private Long auditTime;

    @Id
    @Column(name = "order_detail_id")
    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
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
    @Column(name = "team_id")
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Basic
    @Column(name = "store_room_id")
    public Long getStoreRoomId() {
        return storeRoomId;
    }

    public void setStoreRoomId(Long storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    @Basic
    @Column(name = "order_pay_time")
    public Long getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(Long orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    @Basic
    @Column(name = "refund_status")
    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    @Basic
    @Column(name = "audit_time")
    public Long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Long auditTime) {
        this.auditTime = auditTime;
    }
}
