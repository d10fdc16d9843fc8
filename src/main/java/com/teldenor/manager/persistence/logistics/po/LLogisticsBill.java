/*
 * Maps a bill row in the community schema. It holds the bill's name, store and store room, region,
 * date, type, remark, notice flag, creating and operating users, and the delete, create and update
 * times. The mapping annotations are on the getters, so JPA accesses the state through these
 * accessor pairs. No id generation is declared, so billId must be assigned before the entity is
 * persisted.
 */
package com.teldenor.manager.persistence.logistics.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 清单：每个配送员每次生成一张，driver_bill 以相同的 ID 记录配送员信息。
 * isNoticeSuess 为 0 时等待发货通知，通知完成后置为 1。
 */
@Entity
@Table(name = "l_logistics_bill", schema = "community", catalog = "")
public class LLogisticsBill {
    /**
     * Being a primitive key, it starts at 0 on a new instance. It must therefore be set to a
     * distinct value before persisting, or a second unassigned bill would repeat the key 0.
     */
    private long billId;
    private String billName;
    private Long billStoreId;
    private Long billStoreRoomId;
    /**
     * The region is held as three separate numeric ids, and each may be null independently of the
     * others.
     */
    private Long billProvince;
    private Long billCity;
    private Long billArea;
    /**
     * The date is text, not a number like the times below. Ordering or range filtering on this
     * column compares strings.
     */
    private String billDate;
    private Integer billType;
    private String billRemark;
    /**
     * This is a wrapper, so a new bill holds null here, not 0, until it is set. Code that tests
     * for 0 must handle null separately.
     */
    private Integer isNoticeSuess;
    /**
     * User ids are strings here, while the store, room and region ids are numeric.
     */
    private String createUserId;
    private String operatorUserId;
    /**
     * These are primitive, so a new instance persists 0 in each of these columns unless a value is
     * set first. A NULL in the column cannot be held in these fields.
     */
    private long isDeleteTime;
    private long createTime;
    private long updateTime;

    @Id
    @Column(name = "bill_id")
    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    @Basic
    @Column(name = "bill_name")
    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    @Basic
    @Column(name = "bill_store_id")
    public Long getBillStoreId() {
        return billStoreId;
    }

    public void setBillStoreId(Long billStoreId) {
        this.billStoreId = billStoreId;
    }

    @Basic
    @Column(name = "bill_store_room_id")
    public Long getBillStoreRoomId() {
        return billStoreRoomId;
    }

    public void setBillStoreRoomId(Long billStoreRoomId) {
        this.billStoreRoomId = billStoreRoomId;
    }

    @Basic
    @Column(name = "bill_province")
    public Long getBillProvince() {
        return billProvince;
    }

    public void setBillProvince(Long billProvince) {
        this.billProvince = billProvince;
    }

    @Basic
    @Column(name = "bill_city")
    public Long getBillCity() {
        return billCity;
    }

    public void setBillCity(Long billCity) {
        this.billCity = billCity;
    }

    @Basic
    @Column(name = "bill_area")
    public Long getBillArea() {
        return billArea;
    }

    public void setBillArea(Long billArea) {
        this.billArea = billArea;
    }

    @Basic
    @Column(name = "bill_date")
    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    @Basic
    @Column(name = "bill_type")
    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    @Basic
    @Column(name = "bill_remark")
    public String getBillRemark() {
        return billRemark;
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }

    @Basic
    @Column(name = "is_notice_suess")
    public Integer getIsNoticeSuess() {
        return isNoticeSuess;
    }

    public void setIsNoticeSuess(Integer isNoticeSuess) {
        this.isNoticeSuess = isNoticeSuess;
    }

    @Basic
    @Column(name = "create_user_id")
    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    @Basic
    @Column(name = "operator_user_id")
    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    @Basic
    @Column(name = "is_delete_time")
    public long getIsDeleteTime() {
        return isDeleteTime;
    }

    public void setIsDeleteTime(long isDeleteTime) {
        this.isDeleteTime = isDeleteTime;
    }

    @Basic
    @Column(name = "create_time")
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Basic
    @Column(name = "update_time")
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
