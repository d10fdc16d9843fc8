/*
 * Maps one row of community.l_logistics_team_bill. A row records a team's id, name, small area,
 * address and mobile number against a driver bill and one of that bill's detail rows, along with a
 * creation time and a confirmation status and time. All columns are read and written through the
 * getter/setter pairs because @Id sits on the id getter. equals and hashCode cover ten of the
 * eleven fields, and teamMoblie, whose accessors come last, takes no part in either.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_team_bill", schema = "community", catalog = "")
public class LLogisticsTeamBill {
    private long teamBillId;
    /**
     * Unlike the numeric bill references next to it, the team id is held as a String.
     */
    private String teamId;
    private Long driverBillId;
    private Long driverBillDetailId;
    private String teamName;
    private String teamSmallArea;
    private String teamAddress;
    /**
     * Both time fields are boxed Long and remain null until set.
     */
    private Long createTime;
    /**
     * Boxed Integer status, null until set. This class defines no allowed values and checks none.
     */
    private Integer confirmStatus;
    private Long confirmTime;
    private String teamMoblie;

    /**
     * Primitive id, 0 on a new instance. No generation strategy is declared, so the id must be
     * assigned before persisting.
     */
    @Id
    @Column(name = "team_bill_id")
    public long getTeamBillId() {
        return teamBillId;
    }

    public void setTeamBillId(long teamBillId) {
        this.teamBillId = teamBillId;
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
    @Column(name = "driver_bill_id")
    public Long getDriverBillId() {
        return driverBillId;
    }

    public void setDriverBillId(Long driverBillId) {
        this.driverBillId = driverBillId;
    }

    @Basic
    @Column(name = "driver_bill_detail_id")
    public Long getDriverBillDetailId() {
        return driverBillDetailId;
    }

    public void setDriverBillDetailId(Long driverBillDetailId) {
        this.driverBillDetailId = driverBillDetailId;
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
    @Column(name = "team_small_area")
    public String getTeamSmallArea() {
        return teamSmallArea;
    }

    public void setTeamSmallArea(String teamSmallArea) {
        this.teamSmallArea = teamSmallArea;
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
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    @Basic
    @Column(name = "confirm_status")
    public Integer getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(Integer confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    @Basic
    @Column(name = "confirm_time")
    public Long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsTeamBill teamBill = (LLogisticsTeamBill) o;
        // Compares every field except teamMoblie. Two bills that differ only in mobile number, for
        // example, are equal.
        return teamBillId == teamBill.teamBillId &&
                Objects.equals(teamId, teamBill.teamId) &&
                Objects.equals(driverBillId, teamBill.driverBillId) &&
                Objects.equals(driverBillDetailId, teamBill.driverBillDetailId) &&
                Objects.equals(teamName, teamBill.teamName) &&
                Objects.equals(teamSmallArea, teamBill.teamSmallArea) &&
                Objects.equals(teamAddress, teamBill.teamAddress) &&
                Objects.equals(createTime, teamBill.createTime) &&
                Objects.equals(confirmStatus, teamBill.confirmStatus) &&
                Objects.equals(confirmTime, teamBill.confirmTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares. Because teamMoblie is left out of both,
        // equal bills still produce equal hashes.
        return Objects.hash(teamBillId, teamId, driverBillId, driverBillDetailId, teamName, teamSmallArea, teamAddress, createTime, confirmStatus, confirmTime);
    }

    /**
     * Still mapped through this getter like the other columns, even though it sits after equals
     * and hashCode. Where a member appears in the class has no effect on the mapping.
     */
    @Basic
    @Column(name = "team_moblie")
    public String getTeamMoblie() {
        return teamMoblie;
    }

    public void setTeamMoblie(String teamMoblie) {
        this.teamMoblie = teamMoblie;
    }
}
