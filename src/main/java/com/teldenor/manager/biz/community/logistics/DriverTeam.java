/*
 * Holds one row pairing a community team leader with a warehouse and the driver who delivers to
 * them, for Excel export and for API docs. The two annotations on each field give the same
 * ordinal, so the spreadsheet column and the Swagger property order stay in step from 1 to 13.
 * Accessors are plain field reads and writes. equals, hashCode and toString each walk all thirteen
 * fields in the same declared order.
 */
package com.teldenor.manager.biz.community.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 线路司机团长
 */
@ApiModel("线路司机团长")
public class DriverTeam {
    /**
     * Column 1, kept as a String like every field except the sales count. Its Swagger description,
     * like the warehouse id's, is left empty, so the API docs show no text for either.
     */
    @ExcelColumn(value = "记录ID", col = 1)
    @ApiModelProperty(value = "", position = 1)
    private String teamId;

    /**
     * Column 2; the warehouse this team leader is served from.
     */
    @ExcelColumn(value = "仓库ID", col = 2)
    @ApiModelProperty(value = "", position = 2)
    private String storeRoomId;

    /**
     * Columns 3 to 5 identify the team leader; the number is kept as text.
     */
    @ExcelColumn(value = "团长编号", col = 3)
    @ApiModelProperty(value = "团长编号", position = 3)
    private String teamNo;

    @ExcelColumn(value = "团长手机号", col = 4)
    @ApiModelProperty(value = "团长手机号", position = 4)
    private String teamMobile;

    @ExcelColumn(value = "团长姓名", col = 5)
    @ApiModelProperty(value = "团长姓名", position = 5)
    private String teamName;

    /**
     * Columns 6 to 8 give the leader's location, from city down to street address.
     */
    @ExcelColumn(value = "城市", col = 6)
    @ApiModelProperty(value = "城市", position = 6)
    private String cityName;

    @ExcelColumn(value = "地区", col = 7)
    @ApiModelProperty(value = "地区", position = 7)
    private String areaName;

    @ExcelColumn(value = "详细地址", col = 8)
    @ApiModelProperty(value = "详细地址", position = 8)
    private String address;

    /**
     * The only primitive field, so an unset value reads as 0 rather than null, and equals and
     * hashCode use it without any null handling.
     */
    @ExcelColumn(value = "团长商品销量", col = 9)
    @ApiModelProperty(value = "团长商品销量", position = 9)
    private int teamGoodCount;

    /**
     * Delivery order on the route is stored as a String. Any ordering by this value is therefore
     * by text, so "10" would sort before "9".
     */
    @ExcelColumn(value = "配送顺序", col = 10)
    @ApiModelProperty(value = "配送顺序", position = 10)
    private String teamSort;

    /**
     * Columns 11 to 13 describe the assigned driver; these are the last columns in the export.
     */
    @ExcelColumn(value = "配送员姓名", col = 11)
    @ApiModelProperty(value = "配送员姓名", position = 11)
    private String driverName;

    @ExcelColumn(value = "配送员电话", col = 12)
    @ApiModelProperty(value = "配送员电话", position = 12)
    private String driverMobile;

    @ExcelColumn(value = "司机编号", col = 13)
    @ApiModelProperty(value = "司机编号", position = 13)
    private String driverNo;

    public String getTeamId() {
        return this.teamId;
    }

    public String getStoreRoomId() {
        return this.storeRoomId;
    }

    public String getTeamNo() {
        return this.teamNo;
    }

    public String getTeamMobile() {
        return this.teamMobile;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * Returns 0 for a row that never had the count set, since the int field cannot be null.
     */
    public int getTeamGoodCount() {
        return this.teamGoodCount;
    }

    public String getTeamSort() {
        return this.teamSort;
    }

    public String getDriverName() {
        return this.driverName;
    }

    public String getDriverMobile() {
        return this.driverMobile;
    }

    public String getDriverNo() {
        return this.driverNo;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setStoreRoomId(String storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public void setTeamMobile(String teamMobile) {
        this.teamMobile = teamMobile;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTeamGoodCount(int teamGoodCount) {
        this.teamGoodCount = teamGoodCount;
    }

    public void setTeamSort(String teamSort) {
        this.teamSort = teamSort;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    /**
     * Two teams are equal only if all thirteen fields match. Reference fields are compared
     * null-safely, so two nulls match and a null never matches a value. The count is compared with
     * !=. The first mismatch returns false right away, in the declared field order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DriverTeam)) return false;
        final DriverTeam other = (DriverTeam) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality and keep equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$teamId = this.getTeamId();
        final Object other$teamId = other.getTeamId();
        if (this$teamId == null ? other$teamId != null : !this$teamId.equals(other$teamId)) return false;
        final Object this$storeRoomId = this.getStoreRoomId();
        final Object other$storeRoomId = other.getStoreRoomId();
        if (this$storeRoomId == null ? other$storeRoomId != null : !this$storeRoomId.equals(other$storeRoomId))
            return false;
        final Object this$teamNo = this.getTeamNo();
        final Object other$teamNo = other.getTeamNo();
        if (this$teamNo == null ? other$teamNo != null : !this$teamNo.equals(other$teamNo)) return false;
        final Object this$teamMobile = this.getTeamMobile();
        final Object other$teamMobile = other.getTeamMobile();
        if (this$teamMobile == null ? other$teamMobile != null : !this$teamMobile.equals(other$teamMobile))
            return false;
        final Object this$teamName = this.getTeamName();
        final Object other$teamName = other.getTeamName();
        if (this$teamName == null ? other$teamName != null : !this$teamName.equals(other$teamName)) return false;
        final Object this$cityName = this.getCityName();
        final Object other$cityName = other.getCityName();
        if (this$cityName == null ? other$cityName != null : !this$cityName.equals(other$cityName)) return false;
        final Object this$areaName = this.getAreaName();
        final Object other$areaName = other.getAreaName();
        if (this$areaName == null ? other$areaName != null : !this$areaName.equals(other$areaName)) return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        // Compared by value with != because it is an int; the other fields go through
        // Object.equals.
        if (this.getTeamGoodCount() != other.getTeamGoodCount()) return false;
        final Object this$teamSort = this.getTeamSort();
        final Object other$teamSort = other.getTeamSort();
        if (this$teamSort == null ? other$teamSort != null : !this$teamSort.equals(other$teamSort)) return false;
        final Object this$driverName = this.getDriverName();
        final Object other$driverName = other.getDriverName();
        if (this$driverName == null ? other$driverName != null : !this$driverName.equals(other$driverName))
            return false;
        final Object this$driverMobile = this.getDriverMobile();
        final Object other$driverMobile = other.getDriverMobile();
        if (this$driverMobile == null ? other$driverMobile != null : !this$driverMobile.equals(other$driverMobile))
            return false;
        final Object this$driverNo = this.getDriverNo();
        final Object other$driverNo = other.getDriverNo();
        if (this$driverNo == null ? other$driverNo != null : !this$driverNo.equals(other$driverNo)) return false;
        return true;
    }

    /**
     * Any DriverTeam or subclass instance qualifies unless a subclass overrides this to narrow it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DriverTeam;
    }

    /**
     * Folds the same thirteen fields that equals compares, so equal objects get equal hashes.
     * Changing the field set in one of the two methods without the other breaks that rule.
     */
    @Override
    public int hashCode() {
        // Starting from 1, each field does result = result * 59 + its hash. A null reference adds
        // 43 instead of its hash, so for one null field 1*59+43 gives 102 before the next step.
        final int PRIME = 59;
        int result = 1;
        final Object $teamId = this.getTeamId();
        result = result * PRIME + ($teamId == null ? 43 : $teamId.hashCode());
        final Object $storeRoomId = this.getStoreRoomId();
        result = result * PRIME + ($storeRoomId == null ? 43 : $storeRoomId.hashCode());
        final Object $teamNo = this.getTeamNo();
        result = result * PRIME + ($teamNo == null ? 43 : $teamNo.hashCode());
        final Object $teamMobile = this.getTeamMobile();
        result = result * PRIME + ($teamMobile == null ? 43 : $teamMobile.hashCode());
        final Object $teamName = this.getTeamName();
        result = result * PRIME + ($teamName == null ? 43 : $teamName.hashCode());
        final Object $cityName = this.getCityName();
        result = result * PRIME + ($cityName == null ? 43 : $cityName.hashCode());
        final Object $areaName = this.getAreaName();
        result = result * PRIME + ($areaName == null ? 43 : $areaName.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        // The count is added as its raw int value, with no null case needed.
        result = result * PRIME + this.getTeamGoodCount();
        final Object $teamSort = this.getTeamSort();
        result = result * PRIME + ($teamSort == null ? 43 : $teamSort.hashCode());
        final Object $driverName = this.getDriverName();
        result = result * PRIME + ($driverName == null ? 43 : $driverName.hashCode());
        final Object $driverMobile = this.getDriverMobile();
        result = result * PRIME + ($driverMobile == null ? 43 : $driverMobile.hashCode());
        final Object $driverNo = this.getDriverNo();
        result = result * PRIME + ($driverNo == null ? 43 : $driverNo.hashCode());
        return result;
    }

    /**
     * Prints every field, nulls shown as "null". This includes both phone numbers, so logged
     * output carries them.
     */
    @Override
    public String toString() {
        return "DriverTeam(teamId=" + this.getTeamId() + ", storeRoomId=" + this.getStoreRoomId() + ", teamNo=" + this.getTeamNo() + ", teamMobile=" + this.getTeamMobile() + ", teamName=" + this.getTeamName() + ", cityName=" + this.getCityName() + ", areaName=" + this.getAreaName() + ", address=" + this.getAddress() + ", teamGoodCount=" + this.getTeamGoodCount() + ", teamSort=" + this.getTeamSort() + ", driverName=" + this.getDriverName() + ", driverMobile=" + this.getDriverMobile() + ", driverNo=" + this.getDriverNo() + ")";
    }
}
