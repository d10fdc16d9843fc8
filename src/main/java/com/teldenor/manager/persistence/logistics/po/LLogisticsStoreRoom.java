/*
 * Maps one row of community.l_logistics_store_room to a mutable bean through JPA property access.
 * The @Id on the getter makes the provider load and store every column through the getter/setter
 * pairs, so the private fields serve only as backing storage. A row carries contact details, three
 * Long region codes, a name and address, a latitude/longitude pair as BigDecimal, a status code, a
 * store id, creator and operator ids, and three long time columns. equals and hashCode compare and
 * hash all nineteen fields, so two instances match only when their whole content matches, not just
 * their id.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_store_room", schema = "community", catalog = "")
public class LLogisticsStoreRoom {
    /**
     * Primitive, so a new instance has id 0 until setStoreRoomId is called. No generation strategy
     * is declared, so the caller must assign the id before persisting.
     */
    private long storeRoomId;
    private String storeRoomNo;
    private String storeContactName;
    private String storeContactMoblie;
    private String storeContactPhone;
    /**
     * The three region fields are boxed Long, so they can hold null, unlike the primitive time
     * fields below.
     */
    private Long storeRoomProvince;
    private Long storeRoomCity;
    private Long storeRoomArea;
    private String storeRoomName;
    private String storeRoomAddress;
    /**
     * BigDecimal keeps the coordinate's exact decimal digits. Equality below uses
     * BigDecimal.equals, which also compares scale.
     */
    private BigDecimal storeRoomLat;
    private BigDecimal storeRoomLng;
    private Integer storeRoomStatus;
    private Long storeId;
    private String createUserId;
    private String operatorUserId;
    /**
     * The three time columns are primitive long, so an unset value reads as 0 rather than null.
     */
    private long isDeleteTime;
    private long createTime;
    private long updateTime;

    @Id
    @Column(name = "store_room_id")
    public long getStoreRoomId() {
        return storeRoomId;
    }

    public void setStoreRoomId(long storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    @Basic
    @Column(name = "store_room_no")
    public String getStoreRoomNo() {
        return storeRoomNo;
    }

    public void setStoreRoomNo(String storeRoomNo) {
        this.storeRoomNo = storeRoomNo;
    }

    @Basic
    @Column(name = "store_contact_name")
    public String getStoreContactName() {
        return storeContactName;
    }

    public void setStoreContactName(String storeContactName) {
        this.storeContactName = storeContactName;
    }

    /**
     * The property name keeps the same spelling as the column, so renaming the getter, setter or
     * column on only one side breaks the mapping.
     */
    @Basic
    @Column(name = "store_contact_moblie")
    public String getStoreContactMoblie() {
        return storeContactMoblie;
    }

    public void setStoreContactMoblie(String storeContactMoblie) {
        this.storeContactMoblie = storeContactMoblie;
    }

    @Basic
    @Column(name = "store_contact_phone")
    public String getStoreContactPhone() {
        return storeContactPhone;
    }

    public void setStoreContactPhone(String storeContactPhone) {
        this.storeContactPhone = storeContactPhone;
    }

    @Basic
    @Column(name = "store_room_province")
    public Long getStoreRoomProvince() {
        return storeRoomProvince;
    }

    public void setStoreRoomProvince(Long storeRoomProvince) {
        this.storeRoomProvince = storeRoomProvince;
    }

    @Basic
    @Column(name = "store_room_city")
    public Long getStoreRoomCity() {
        return storeRoomCity;
    }

    public void setStoreRoomCity(Long storeRoomCity) {
        this.storeRoomCity = storeRoomCity;
    }

    @Basic
    @Column(name = "store_room_area")
    public Long getStoreRoomArea() {
        return storeRoomArea;
    }

    public void setStoreRoomArea(Long storeRoomArea) {
        this.storeRoomArea = storeRoomArea;
    }

    @Basic
    @Column(name = "store_room_name")
    public String getStoreRoomName() {
        return storeRoomName;
    }

    public void setStoreRoomName(String storeRoomName) {
        this.storeRoomName = storeRoomName;
    }

    @Basic
    @Column(name = "store_room_address")
    public String getStoreRoomAddress() {
        return storeRoomAddress;
    }

    public void setStoreRoomAddress(String storeRoomAddress) {
        this.storeRoomAddress = storeRoomAddress;
    }

    @Basic
    @Column(name = "store_room_lat")
    public BigDecimal getStoreRoomLat() {
        return storeRoomLat;
    }

    public void setStoreRoomLat(BigDecimal storeRoomLat) {
        this.storeRoomLat = storeRoomLat;
    }

    @Basic
    @Column(name = "store_room_lng")
    public BigDecimal getStoreRoomLng() {
        return storeRoomLng;
    }

    public void setStoreRoomLng(BigDecimal storeRoomLng) {
        this.storeRoomLng = storeRoomLng;
    }

    @Basic
    @Column(name = "store_room_status")
    public Integer getStoreRoomStatus() {
        return storeRoomStatus;
    }

    public void setStoreRoomStatus(Integer storeRoomStatus) {
        this.storeRoomStatus = storeRoomStatus;
    }

    @Basic
    @Column(name = "store_id")
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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
        // Comparing getClass() instead of using instanceof means an instance of a subclass never
        // equals an instance of this class, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsStoreRoom storeRoom = (LLogisticsStoreRoom) o;
        // Primitives are compared with ==, and all other fields with Objects.equals, which treats
        // two nulls as equal. The lat and lng checks go through BigDecimal.equals, so 30.5 and
        // 30.50 are unequal because their scales are 1 and 2.
        return storeRoomId == storeRoom.storeRoomId &&
                isDeleteTime == storeRoom.isDeleteTime &&
                createTime == storeRoom.createTime &&
                updateTime == storeRoom.updateTime &&
                Objects.equals(storeRoomNo, storeRoom.storeRoomNo) &&
                Objects.equals(storeContactName, storeRoom.storeContactName) &&
                Objects.equals(storeContactMoblie, storeRoom.storeContactMoblie) &&
                Objects.equals(storeContactPhone, storeRoom.storeContactPhone) &&
                Objects.equals(storeRoomProvince, storeRoom.storeRoomProvince) &&
                Objects.equals(storeRoomCity, storeRoom.storeRoomCity) &&
                Objects.equals(storeRoomArea, storeRoom.storeRoomArea) &&
                Objects.equals(storeRoomName, storeRoom.storeRoomName) &&
                Objects.equals(storeRoomAddress, storeRoom.storeRoomAddress) &&
                Objects.equals(storeRoomLat, storeRoom.storeRoomLat) &&
                Objects.equals(storeRoomLng, storeRoom.storeRoomLng) &&
                Objects.equals(storeRoomStatus, storeRoom.storeRoomStatus) &&
                Objects.equals(storeId, storeRoom.storeId) &&
                Objects.equals(createUserId, storeRoom.createUserId) &&
                Objects.equals(operatorUserId, storeRoom.operatorUserId);
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, which keeps equal instances at
        // equal hashes. Every field has a setter, so changing any of them after the instance is
        // placed in a hash-based collection changes its hash there.
        return Objects.hash(storeRoomId, storeRoomNo, storeContactName, storeContactMoblie, storeContactPhone, storeRoomProvince, storeRoomCity, storeRoomArea, storeRoomName, storeRoomAddress, storeRoomLat, storeRoomLng, storeRoomStatus, storeId, createUserId, operatorUserId, isDeleteTime, createTime, updateTime);
    }
}
