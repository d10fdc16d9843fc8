/*
 * Maps an order row keyed by its string order id. It holds the buyer's name, address, phone and
 * remark, a copy of the team's number, name, phones and addresses, and the store and store room
 * ids. The team values are plain columns, not a relation, so they keep whatever was written at
 * save time and do not follow later edits to the team. The mapping sits on the getters, so JPA
 * uses property access.
 */
package com.teldenor.manager.persistence.logistics.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 物流订单：从订单中心同步的已支付订单，团长信息取自团长表，仓库由团长所在区域决定。
 * orderPayTime 为支付时间（毫秒）。
 */
@Entity
@Table(name = "l_logistics_order", schema = "community", catalog = "")
public class LLogisticsOrder {
    /**
     * This is a string key with no generation strategy. It must be set before persisting, and each
     * order needs its own value.
     */
    private String orderId;
    private String orderNo;
    /**
     * The date is held as text beside the numeric pay time, so filters on it compare strings.
     */
    private String orderDate;
    /**
     * This is a wrapper, so an order may carry no pay time. Unboxing it to long without a null
     * check throws NullPointerException.
     */
    private Long orderPayTime;
    private String orderUserId;
    private String orderUserName;
    private String orderUserAddress;
    private String orderUserContactPhone;
    private String orderRemark;
    /**
     * Only this id points at the team. The team columns that follow are plain copies with no JPA
     * relationship.
     */
    private String teamId;
    private String teamNo;
    private String teamName;
    private String teamMobile;
    /**
     * Both team phone columns are free text with no format check in this class.
     */
    private String teamEmergentMoblie;
    /**
     * The address is split into a general part and a detailed part, each in its own nullable
     * column.
     */
    private String teamAddress;
    private String teamDetailAddress;
    private String teamSmallArea;
    /**
     * Store room and store are separate nullable ids with no relation mapped, so nothing in this
     * class keeps them consistent with each other.
     */
    private Long storeRoomId;
    private Long storeId;

    @Id
    @Column(name = "order_id")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Basic
    @Column(name = "order_no")
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Basic
    @Column(name = "order_date")
    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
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
    @Column(name = "order_user_id")
    public String getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }

    @Basic
    @Column(name = "order_user_name")
    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    @Basic
    @Column(name = "order_user_address")
    public String getOrderUserAddress() {
        return orderUserAddress;
    }

    public void setOrderUserAddress(String orderUserAddress) {
        this.orderUserAddress = orderUserAddress;
    }

    @Basic
    @Column(name = "order_user_contact_phone")
    public String getOrderUserContactPhone() {
        return orderUserContactPhone;
    }

    public void setOrderUserContactPhone(String orderUserContactPhone) {
        this.orderUserContactPhone = orderUserContactPhone;
    }

    @Basic
    @Column(name = "order_remark")
    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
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
    @Column(name = "team_no")
    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    @Basic
    @Column(name = "team_name")
    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Basic
    @Column(name = "team_mobile")
    public String getTeamMobile() {
        return teamMobile;
    }

    public void setTeamMobile(String teamMobile) {
        this.teamMobile = teamMobile;
    }

    @Basic
    @Column(name = "team_emergent_moblie")
    public String getTeamEmergentMoblie() {
        return teamEmergentMoblie;
    }

    public void setTeamEmergentMoblie(String teamEmergentMoblie) {
        this.teamEmergentMoblie = teamEmergentMoblie;
    }

    @Basic
    @Column(name = "team_address")
    public String getTeamAddress() {
        return teamAddress;
    }

    public void setTeamAddress(String teamAddress) {
        this.teamAddress = teamAddress;
    }

    @Basic
    @Column(name = "team_detail_address")
    public String getTeamDetailAddress() {
        return teamDetailAddress;
    }

    public void setTeamDetailAddress(String teamDetailAddress) {
        this.teamDetailAddress = teamDetailAddress;
    }

    @Basic
    @Column(name = "team_small_area")
    public String getTeamSmallArea() {
        return teamSmallArea;
    }

    public void setTeamSmallArea(String teamSmallArea) {
        this.teamSmallArea = teamSmallArea;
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
    @Column(name = "store_id")
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
