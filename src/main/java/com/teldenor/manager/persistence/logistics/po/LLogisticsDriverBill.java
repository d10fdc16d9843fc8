/*
 * JPA entity for one row of community.l_logistics_driver_bill, repeating LLogisticsDriver's name,
 * number, phone, region and user columns next to a billId, two team counts, a creation time and
 * the store and store room. Unlike LLogisticsDriver, every column except the key is a boxed type,
 * so each may be null. Mapping annotations sit on the getters, giving property access, and equals
 * and hashCode compare every field.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_driver_bill", schema = "community", catalog = "")
public class LLogisticsDriverBill {
    /**
     * Primary key; as a primitive it is 0 on a new object until set, and equals compares it with
     * ==.
     */
    private long driverBillId;
    /**
     * Stored as a plain Long column rather than a mapped relation, so loading this entity fetches
     * no other entity through it.
     */
    private Long billId;
    private String driverLineName;
    private String driverName;
    private String driverNo;
    private String driverMobile;
    private String driverPhone;
    private Long driverProvince;
    private Long driverCity;
    private Long driverArea;
    private String driverUserId;
    /**
     * Both counts are nullable Integers and nothing in this class ties them together: setting
     * totalTeamCount to 3 and finishTeamCount to 5 is accepted as is.
     */
    private Integer totalTeamCount;
    private Integer finishTeamCount;
    /**
     * Boxed Long, unlike LLogisticsDriver's primitive createTime, so an unset creation time stays
     * null instead of 0.
     */
    private Long createTime;
    private Long storeId;
    private Long storeRoomId;

    @Id
    @Column(name = "driver_bill_id")
    public long getDriverBillId() {
        return driverBillId;
    }

    public void setDriverBillId(long driverBillId) {
        this.driverBillId = driverBillId;
    }

    @Basic
    @Column(name = "bill_id")
    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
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
    @Column(name = "total_team_count")
    public Integer getTotalTeamCount() {
        return totalTeamCount;
    }

    public void setTotalTeamCount(Integer totalTeamCount) {
        this.totalTeamCount = totalTeamCount;
    }

    @Basic
    @Column(name = "finish_team_count")
    public Integer getFinishTeamCount() {
        return finishTeamCount;
    }

    public void setFinishTeamCount(Integer finishTeamCount) {
        this.finishTeamCount = finishTeamCount;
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

    /**
     * Equal only for the same runtime class with all sixteen fields matching; two bills with the
     * same key but, say, a different finishTeamCount are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsDriverBill that = (LLogisticsDriverBill) o;
        // Only the primitive key uses ==; the boxed and String fields go through Objects.equals,
        // so null equals null and Long values compare by value, not identity.
        return driverBillId == that.driverBillId &&
                Objects.equals(billId, that.billId) &&
                Objects.equals(driverLineName, that.driverLineName) &&
                Objects.equals(driverName, that.driverName) &&
                Objects.equals(driverNo, that.driverNo) &&
                Objects.equals(driverMobile, that.driverMobile) &&
                Objects.equals(driverPhone, that.driverPhone) &&
                Objects.equals(driverProvince, that.driverProvince) &&
                Objects.equals(driverCity, that.driverCity) &&
                Objects.equals(driverArea, that.driverArea) &&
                Objects.equals(driverUserId, that.driverUserId) &&
                Objects.equals(totalTeamCount, that.totalTeamCount) &&
                Objects.equals(finishTeamCount, that.finishTeamCount) &&
                Objects.equals(createTime, that.createTime) &&
                Objects.equals(storeId, that.storeId) &&
                Objects.equals(storeRoomId, that.storeRoomId);
    }

    /**
     * Hashes the same sixteen fields, so updating a count on a bill held in a hash-based set or
     * used as a map key moves it to a different hash and later lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(driverBillId, billId, driverLineName, driverName, driverNo, driverMobile, driverPhone, driverProvince, driverCity, driverArea, driverUserId, totalTeamCount, finishTeamCount, createTime, storeId, storeRoomId);
    }
}
