/*
 * JPA entity for one row of community.l_logistics_driver: a driver's names, number, phone numbers,
 * region values, linked user, status, store and store room, plus creator and operator ids and
 * timestamps. Mapping annotations sit on the getters, so the provider reads and writes every
 * column through the getter and setter pairs, and the fields are only their backing state. equals
 * and hashCode compare field values rather than just the key.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_driver", schema = "community", catalog = "")
public class LLogisticsDriver {
    /**
     * Primary key held as a primitive long, so a freshly built driver holds 0 here until a value
     * is set.
     */
    private long driverId;
    private String driverLineName;
    private String driverName;
    private String driverNo;
    private String driverMobile;
    private String driverPhone;
    /**
     * These three region columns are nullable Long values, so a missing value is held as null
     * rather than 0.
     */
    private Long driverProvince;
    private Long driverCity;
    private Long driverArea;
    private String driverUserId;
    private Integer driverStatus;
    private Long storeId;
    private Long storeRoomId;
    private String createUserId;
    private String operatorUserId;
    /**
     * isDeleteTime, createTime and updateTime are primitive longs: a new object holds 0 in each,
     * and a database NULL in these columns cannot be stored in them.
     */
    private long isDeleteTime;
    private long createTime;
    private long updateTime;
    private String driverRemark;

    @Id
    @Column(name = "driver_id")
    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    @Basic
    @Column(name = "driver_line_name")
    public String getDriverLineName() {
        return driverLineName;
    }

    public void setDriverLineName(String driverLineName) {
        this.driverLineName = driverLineName;
    }

    @Basic
    @Column(name = "driver_name")
    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    @Basic
    @Column(name = "driver_no")
    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    @Basic
    @Column(name = "driver_mobile")
    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    @Basic
    @Column(name = "driver_phone")
    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    @Basic
    @Column(name = "driver_province")
    public Long getDriverProvince() {
        return driverProvince;
    }

    public void setDriverProvince(Long driverProvince) {
        this.driverProvince = driverProvince;
    }

    @Basic
    @Column(name = "driver_city")
    public Long getDriverCity() {
        return driverCity;
    }

    public void setDriverCity(Long driverCity) {
        this.driverCity = driverCity;
    }

    @Basic
    @Column(name = "driver_area")
    public Long getDriverArea() {
        return driverArea;
    }

    public void setDriverArea(Long driverArea) {
        this.driverArea = driverArea;
    }

    @Basic
    @Column(name = "driver_user_id")
    public String getDriverUserId() {
        return driverUserId;
    }

    public void setDriverUserId(String driverUserId) {
        this.driverUserId = driverUserId;
    }

    @Basic
    @Column(name = "driver_status")
    public Integer getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(Integer driverStatus) {
        this.driverStatus = driverStatus;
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

    /**
     * Returns the primitive, so callers never see null here, only 0 when the value was never set.
     */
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

    /**
     * Equal only for objects of exactly the same runtime class whose key, isDeleteTime, timestamps
     * and other fields all match, except driverRemark, which is never compared: two drivers
     * differing only in remark are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof keeps equality symmetric: a subclass instance
        // never equals a plain LLogisticsDriver.
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsDriver driver = (LLogisticsDriver) o;
        // Primitives are compared with ==, boxed and String fields with Objects.equals, so two
        // nulls count as equal and Long values compare by value.
        return driverId == driver.driverId &&
                isDeleteTime == driver.isDeleteTime &&
                createTime == driver.createTime &&
                updateTime == driver.updateTime &&
                Objects.equals(driverLineName, driver.driverLineName) &&
                Objects.equals(driverName, driver.driverName) &&
                Objects.equals(driverNo, driver.driverNo) &&
                Objects.equals(driverMobile, driver.driverMobile) &&
                Objects.equals(driverPhone, driver.driverPhone) &&
                Objects.equals(driverProvince, driver.driverProvince) &&
                Objects.equals(driverCity, driver.driverCity) &&
                Objects.equals(driverArea, driver.driverArea) &&
                Objects.equals(driverUserId, driver.driverUserId) &&
                Objects.equals(driverStatus, driver.driverStatus) &&
                Objects.equals(storeId, driver.storeId) &&
                Objects.equals(storeRoomId, driver.storeRoomId) &&
                Objects.equals(createUserId, driver.createUserId) &&
                Objects.equals(operatorUserId, driver.operatorUserId);
    }

    /**
     * Hashes the same fields equals compares, keeping equal drivers on equal hashes; since every
     * one is mutable, changing any field after putting a driver in a HashSet or as a HashMap key
     * leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(driverId, driverLineName, driverName, driverNo, driverMobile, driverPhone, driverProvince, driverCity, driverArea, driverUserId, driverStatus, storeId, storeRoomId, createUserId, operatorUserId, isDeleteTime, createTime, updateTime);
    }

    /**
     * Mapped like the other columns through this getter, but left out of both equals and hashCode.
     */
    @Basic
    @Column(name = "driver_remark")
    public String getDriverRemark() {
        return driverRemark;
    }

    public void setDriverRemark(String driverRemark) {
        this.driverRemark = driverRemark;
    }
}
