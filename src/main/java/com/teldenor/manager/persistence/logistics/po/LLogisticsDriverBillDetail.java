/*
 * JPA entity for one row of community.l_logistics_driver_bill_detail, pairing a driverBillId with
 * a teamBillId and recording a delivery status and time. Apart from the primitive key every column
 * is a nullable boxed value, and equals and hashCode cover all five fields.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_driver_bill_detail", schema = "community", catalog = "")
public class LLogisticsDriverBillDetail {
    private long driverBillDetailId;
    private Long driverBillId;
    /**
     * Both ids are plain Long columns, not mapped relations, so loading a detail fetches no
     * LLogisticsDriverBill or team bill.
     */
    private Long teamBillId;
    /**
     * Nullable: a detail built without a status or time holds null in these fields until they are
     * set.
     */
    private Integer deliveryStatus;
    private Long deliveryTime;

    @Id
    @Column(name = "driver_bill_detail_id")
    public long getDriverBillDetailId() {
        return driverBillDetailId;
    }

    public void setDriverBillDetailId(long driverBillDetailId) {
        this.driverBillDetailId = driverBillDetailId;
    }

    @Basic
    @Column(name = "driver_bill_id")
    public Long getDriverBillId() {
        return driverBillId;
    }

    public void setDriverBillId(Long driverBillId) {
        this.driverBillId = driverBillId;
    }

    @Basic
    @Column(name = "team_bill_id")
    public Long getTeamBillId() {
        return teamBillId;
    }

    public void setTeamBillId(Long teamBillId) {
        this.teamBillId = teamBillId;
    }

    @Basic
    @Column(name = "delivery_status")
    public Integer getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(Integer deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    @Basic
    @Column(name = "delivery_time")
    public Long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * Compares the key with == and the four boxed fields with Objects.equals, so a detail whose
     * deliveryStatus changes stops equalling its earlier copy and hashes differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsDriverBillDetail that = (LLogisticsDriverBillDetail) o;
        return driverBillDetailId == that.driverBillDetailId &&
                Objects.equals(driverBillId, that.driverBillId) &&
                Objects.equals(teamBillId, that.teamBillId) &&
                Objects.equals(deliveryStatus, that.deliveryStatus) &&
                Objects.equals(deliveryTime, that.deliveryTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(driverBillDetailId, driverBillId, teamBillId, deliveryStatus, deliveryTime);
    }
}
