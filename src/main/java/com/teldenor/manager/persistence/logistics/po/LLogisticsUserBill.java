/*
 * Maps one user bill row. It ties a buyer's id, name and phone to a team, a team bill id and a
 * driver bill id, with a confirm status and confirm and create times. The bill links are plain
 * numeric columns, not JPA relations, so loading a user bill never loads either parent bill.
 * Nothing in this class checks that the two bill ids agree. The mapping sits on the getters.
 */
package com.teldenor.manager.persistence.logistics.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户清单：团长清单下每个买家一条。
 */
@Entity
@Table(name = "l_logistics_user_bill", schema = "community", catalog = "")
public class LLogisticsUserBill {
    /**
     * This is a primitive key with no generation strategy. New instances start at 0 and need a
     * distinct id before persisting.
     */
    private long userBillId;
    /**
     * Both parent bill ids are stored on the row. A query can therefore select user bills by
     * either the driver bill or the team bill directly.
     */
    private Long driverBillId;
    private Long teamBillId;
    private String teamId;
    private String userId;
    private String userName;
    private String userContactPhone;
    /**
     * This is a wrapper status that stays null until set. Code comparing it to a number must
     * handle null first.
     */
    private Integer confirmStatus;
    /**
     * This is nullable and set independently of confirmStatus. Nothing in this class fills one in
     * when the other changes.
     */
    private Long confirmTime;
    private Long createTime;

    @Id
    @Column(name = "user_bill_id")
    public long getUserBillId() {
        return userBillId;
    }

    public void setUserBillId(long userBillId) {
        this.userBillId = userBillId;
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
    @Column(name = "team_id")
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Basic
    @Column(name = "user_id")
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Basic
    @Column(name = "user_name")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Basic
    @Column(name = "user_contact_phone")
    public String getUserContactPhone() {
        return userContactPhone;
    }

    public void setUserContactPhone(String userContactPhone) {
        this.userContactPhone = userContactPhone;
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

    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
