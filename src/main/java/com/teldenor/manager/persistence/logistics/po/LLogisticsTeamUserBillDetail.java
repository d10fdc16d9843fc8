/*
 * Maps one row of community.l_logistics_team_user_bill_detail, keyed by a String good record id.
 * Each row ties a team bill, a user bill and a driver bill to a flow line number and name, a
 * station number and user name, and four Integer sort values. Columns go through the getter/setter
 * pairs because @Id sits on the id getter. equals and hashCode use only eight of the twelve
 * fields, leaving out driverBillId and the flow line, team and good sort values.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_team_user_bill_detail", schema = "community", catalog = "")
public class LLogisticsTeamUserBillDetail {
    /**
     * The key is a String, so a new instance has a null id rather than 0. No generation strategy
     * is declared, so the id must be set before persisting.
     */
    private String goodRecordId;
    private Long teamBillId;
    private Long userBillId;
    private Long driverBillId;
    private String flowLineNo;
    private String flowLineName;
    private String stationNo;
    private String stationUserName;
    /**
     * The four sort fields are boxed Integer and may be null. Of these, only stationSort takes
     * part in equals and hashCode.
     */
    private Integer stationSort;
    private Integer flowLineSort;
    private Integer teamSort;
    private Integer goodSort;

    @Id
    @Column(name = "good_record_id")
    public String getGoodRecordId() {
        return goodRecordId;
    }

    public void setGoodRecordId(String goodRecordId) {
        this.goodRecordId = goodRecordId;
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
    @Column(name = "user_bill_id")
    public Long getUserBillId() {
        return userBillId;
    }

    public void setUserBillId(Long userBillId) {
        this.userBillId = userBillId;
    }

    @Basic
    @Column(name = "flow_line_no")
    public String getFlowLineNo() {
        return flowLineNo;
    }

    public void setFlowLineNo(String flowLineNo) {
        this.flowLineNo = flowLineNo;
    }

    @Basic
    @Column(name = "flow_line_name")
    public String getFlowLineName() {
        return flowLineName;
    }

    public void setFlowLineName(String flowLineName) {
        this.flowLineName = flowLineName;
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
    @Column(name = "station_sort")
    public Integer getStationSort() {
        return stationSort;
    }

    public void setStationSort(Integer stationSort) {
        this.stationSort = stationSort;
    }

    @Basic
    @Column(name = "good_sort")
    public Integer getGoodSort() {
        return goodSort;
    }

    public void setGoodSort(Integer goodSort) {
        this.goodSort = goodSort;
    }

    /**
     * Mapped like the other columns, but it is not among the fields compared in equals or hashed
     * in hashCode.
     */
    @Basic
    @Column(name = "driver_bill_id")
    public Long getDriverBillId() {
        return driverBillId;
    }

    public void setDriverBillId(Long driverBillId) {
        this.driverBillId = driverBillId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsTeamUserBillDetail that = (LLogisticsTeamUserBillDetail) o;
        // Two details that differ only in driverBillId, flowLineSort, teamSort or goodSort compare
        // equal. For example, rows with the same record id and station data but goodSort 1 and
        // goodSort 2 are equal.
        return Objects.equals(goodRecordId, that.goodRecordId) &&
                Objects.equals(teamBillId, that.teamBillId) &&
                Objects.equals(userBillId, that.userBillId) &&
                Objects.equals(flowLineNo, that.flowLineNo) &&
                Objects.equals(flowLineName, that.flowLineName) &&
                Objects.equals(stationNo, that.stationNo) &&
                Objects.equals(stationUserName, that.stationUserName) &&
                Objects.equals(stationSort, that.stationSort);
    }

    @Override
    public int hashCode() {
        // Uses exactly the eight fields of equals, so equal details always hash alike.
        // Objects.hash accepts nulls, so an instance with every field unset still hashes without
        // error.
        return Objects.hash(goodRecordId, teamBillId, userBillId, flowLineNo, flowLineName, stationNo, stationUserName, stationSort);
    }

    /**
     * Accessors placed after hashCode are still persistent columns under property access, so
     * removing one of these pairs drops the column from the mapping.
     */
    @Basic
    @Column(name = "flow_line_sort")
    public Integer getFlowLineSort() {
        return flowLineSort;
    }

    public void setFlowLineSort(Integer flowLineSort) {
        this.flowLineSort = flowLineSort;
    }

    @Basic
    @Column(name = "team_sort")
    public Integer getTeamSort() {
        return teamSort;
    }

    public void setTeamSort(Integer teamSort) {
        this.teamSort = teamSort;
    }
}
