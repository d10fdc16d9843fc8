/*
 * Maps a row of l_logistics_station to a mutable JPA bean; the mapping annotations sit on the
 * getters, so state moves through the get/set pairs. stationId is the only key. flowLineId and
 * storeRoomId are plain nullable Long columns, so a station refers to its flow line and store room
 * by id only, and nothing here loads those rows. The three time columns are primitive longs, and
 * equals and hashCode cover all thirteen fields.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_station", schema = "community", catalog = "")
public class LLogisticsStation {
    /**
     * Primitive id with no generation declared. A new instance holds 0 until the caller assigns an
     * id, and the id must be set before persisting.
     */
    private long stationId;
    /**
     * This column is nullable, so a station may carry no flow line id. The bean does not check
     * that a given id exists.
     */
    private Long flowLineId;
    private String stationNo;
    private String stationUserName;
    private String stationRemark;
    /**
     * Status and sort are boxed Integers with no range check, so the setters accept null and any
     * int.
     */
    private Integer stationStatus;
    private Integer stationSort;
    private Long storeRoomId;
    private String createUserId;
    private String operatorUserId;
    /**
     * These primitive longs default to 0 on a new instance and cannot be null, so these columns
     * always get a number when the bean is written.
     */
    private long isDeleteTime;
    private long createTime;
    private long updateTime;

    @Id
    @Column(name = "station_id")
    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    @Basic
    @Column(name = "flow_line_id")
    public Long getFlowLineId() {
        return flowLineId;
    }

    public void setFlowLineId(Long flowLineId) {
        this.flowLineId = flowLineId;
    }

    @Basic
    @Column(name = "station_no")
    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    @Basic
    @Column(name = "station_user_name")
    public String getStationUserName() {
        return stationUserName;
    }

    public void setStationUserName(String stationUserName) {
        this.stationUserName = stationUserName;
    }

    @Basic
    @Column(name = "station_remark")
    public String getStationRemark() {
        return stationRemark;
    }

    public void setStationRemark(String stationRemark) {
        this.stationRemark = stationRemark;
    }

    @Basic
    @Column(name = "station_status")
    public Integer getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(Integer stationStatus) {
        this.stationStatus = stationStatus;
    }

    @Basic
    @Column(name = "station_sort")
    public Integer getStationSort() {
        return stationSort;
    }

    public void setStationSort(Integer stationSort) {
        this.stationSort = stationSort;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses getClass, subclass instances are never equal to this class, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsStation that = (LLogisticsStation) o;
        // Primitives compare with == and the rest with Objects.equals, so two nulls match. A copy
        // that differs only in updateTime is not equal to the stored state.
        return stationId == that.stationId &&
                isDeleteTime == that.isDeleteTime &&
                createTime == that.createTime &&
                updateTime == that.updateTime &&
                Objects.equals(flowLineId, that.flowLineId) &&
                Objects.equals(stationNo, that.stationNo) &&
                Objects.equals(stationUserName, that.stationUserName) &&
                Objects.equals(stationRemark, that.stationRemark) &&
                Objects.equals(stationStatus, that.stationStatus) &&
                Objects.equals(stationSort, that.stationSort) &&
                Objects.equals(storeRoomId, that.storeRoomId) &&
                Objects.equals(createUserId, that.createUserId) &&
                Objects.equals(operatorUserId, that.operatorUserId);
    }

    @Override
    public int hashCode() {
        // The hash covers the same thirteen fields as equals. Changing any of them, for example
        // through setUpdateTime, changes the hash code of an instance already held in a HashSet or
        // used as a HashMap key, which then cannot be found there.
        return Objects.hash(stationId, flowLineId, stationNo, stationUserName, stationRemark, stationStatus, stationSort, storeRoomId, createUserId, operatorUserId, isDeleteTime, createTime, updateTime);
    }
}
