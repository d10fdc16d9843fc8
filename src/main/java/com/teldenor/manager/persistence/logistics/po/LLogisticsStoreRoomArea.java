/*
 * Maps one row of community.l_logistics_store_room_area, holding a store room id, an area id, an
 * operator id and an update time, through JPA property access on the getters. equals and hashCode
 * use all five fields.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_store_room_area", schema = "community", catalog = "")
public class LLogisticsStoreRoomArea {
    /**
     * Primitive id, so it reads 0 until set. No generation strategy is declared, so the id must be
     * assigned before persisting.
     */
    private long storeRoomAreaId;
    private Long storeRoomId;
    private Long areaId;
    private String operatorUserId;
    /**
     * Boxed Long, so it may be null, whereas the store room entity keeps its update time as a
     * primitive long.
     */
    private Long updateTime;

    @Id
    @Column(name = "store_room_area_id")
    public long getStoreRoomAreaId() {
        return storeRoomAreaId;
    }

    public void setStoreRoomAreaId(long storeRoomAreaId) {
        this.storeRoomAreaId = storeRoomAreaId;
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
    @Column(name = "area_id")
    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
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
    @Column(name = "update_time")
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsStoreRoomArea that = (LLogisticsStoreRoomArea) o;
        // Objects.equals treats two nulls as equal. Two new instances with id 0 and every other
        // field unset therefore compare equal.
        return storeRoomAreaId == that.storeRoomAreaId &&
                Objects.equals(storeRoomId, that.storeRoomId) &&
                Objects.equals(areaId, that.areaId) &&
                Objects.equals(operatorUserId, that.operatorUserId) &&
                Objects.equals(updateTime, that.updateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(storeRoomAreaId, storeRoomId, areaId, operatorUserId, updateTime);
    }
}
