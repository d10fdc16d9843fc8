/*
 * Maps one row of per-leader sales totals, along with group, route and address, to JPA columns
 * through annotated getters, so the provider reads and writes the private fields by property
 * access. The string teamCreateDate is the key. equals and hashCode use all eight fields, which
 * keeps the two consistent with each other.
 */
package com.teldenor.manager.persistence.team.po;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class STeamSaleStaticPo {
    /**
     * Kept as a String rather than a date type, so comparing or sorting these values follows
     * string rules.
     */
    private String teamCreateDate;
    private String realName;
    private String headGroupName;
    private String headDriverLine;
    private String headAddress;
    private BigDecimal totalActualAmount;
    /**
     * Primitive int, so it starts at 0 on a new object and can never hold null.
     */
    private int totalGoodCount;
    private String createDate;

    @Id
    @Column(name="team_create_date" )
    public String getTeamCreateDate() {
        return teamCreateDate;
    }

    public void setTeamCreateDate(String teamCreateDate) {
        this.teamCreateDate = teamCreateDate;
    }

    @Basic
    @Column(name="real_name" )
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Basic
    @Column(name="head_group_name" )
    public String getHeadGroupName() {
        return headGroupName;
    }

    public void setHeadGroupName(String headGroupName) {
        this.headGroupName = headGroupName;
    }

    @Basic
    @Column(name="head_driver_line" )
    public String getHeadDriverLine() {
        return headDriverLine;
    }

    public void setHeadDriverLine(String headDriverLine) {
        this.headDriverLine = headDriverLine;
    }

    @Basic
    @Column(name="head_address" )
    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    @Basic
    @Column(name="total_actual_amount" )
    public BigDecimal getTotalActualAmount() {
        return totalActualAmount;
    }

    public void setTotalActualAmount(BigDecimal totalActualAmount) {
        this.totalActualAmount = totalActualAmount;
    }

    @Basic
    @Column(name="total_good_count" )
    public int getTotalGoodCount() {
        return totalGoodCount;
    }

    public void setTotalGoodCount(int totalGoodCount) {
        this.totalGoodCount = totalGoodCount;
    }

    @Basic
    @Column(name="create_date" )
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // base instance, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;
        STeamSaleStaticPo that = (STeamSaleStaticPo) o;
        // BigDecimal.equals counts scale, so amounts of 1.0 and 1.00 make two otherwise identical
        // objects unequal.
        return Objects.equals(teamCreateDate, that.teamCreateDate) && totalGoodCount == that.totalGoodCount && Objects.equals(realName, that.realName) && Objects.equals(headGroupName, that.headGroupName) && Objects.equals(headDriverLine, that.headDriverLine) && Objects.equals(headAddress, that.headAddress) && Objects.equals(totalActualAmount, that.totalActualAmount) && Objects.equals(createDate, that.createDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects give equal hashes.
        // Because every field is mutable, changing one after the object is put in a hash set
        // leaves it in the wrong bucket.
        return Objects.hash(teamCreateDate, realName, headGroupName, headDriverLine, headAddress, totalActualAmount, totalGoodCount, createDate);
    }
}
