/*
 * Describes a delivery driver for the API and the Excel export. Ten fields carry ExcelColumn, but
 * their col numbers do not follow declaration order: storeRoomName (6) and driverTeamAreaList (7)
 * are declared after driverStatusName (8). Column position therefore comes from col. Coded values
 * such as driverStatus and createTime sit beside display strings such as driverStatusName and
 * createTimeString, and only the strings are exported.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 配送员
 */
@ApiModel("配送员")
@Data
public class DriverVO {

    @ApiModelProperty(value = "配送员ID")
    private Long driverId;

    @ExcelColumn(value = "配送线路编码", col = 1)
    @ApiModelProperty(value = "配送线路编码")
    private String driverNo;

    @ExcelColumn(value = "配送线路名称", col = 2)
    @ApiModelProperty(value = "配送线路名称")
    private String driverLineName;

    @ExcelColumn(value = "配送员姓名", col = 3)
    @ApiModelProperty(value = "配送员姓名")
    private String driverName;

    @ExcelColumn(value = "配送员手机号", col = 4)
    @ApiModelProperty(value = "配送员手机号")
    private String driverMobile;

    @ExcelColumn(value = "配送员电话", col = 5)
    @ApiModelProperty(value = "配送员电话")
    private String driverPhone;

    @ApiModelProperty(value = "省")
    private Long driverProvince;

    @ApiModelProperty(value = "市")
    private Long driverCity;

    @ApiModelProperty(value = "区")
    private Long driverArea;

    @ApiModelProperty(value = "配送员会员ID")
    private String driverUserId;

    @ApiModelProperty(value = "配送员会员昵称")
    private String driverUserName;

    /**
     * The numeric status code has no ExcelColumn. Its text form follows as the exported column.
     */
    @ApiModelProperty(value = "状态：1 启用，0 禁用")
    private Integer driverStatus;

    /**
     * Exported as column 8 even though it is declared before columns 6 and 7.
     */
    @ExcelColumn(value = "状态", col = 8)
    @ApiModelProperty(value = "状态")
    private String driverStatusName;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "仓库ID")
    private Long storeRoomId;

    @ExcelColumn(value = "所属仓库", col = 6)
    @ApiModelProperty(value = "所属仓库")
    private String storeRoomName;

    /**
     * Served areas are flattened into one String for the sheet. The structured list below holds
     * the same teams as DriverTeamVO entries and is not exported.
     */
    @ExcelColumn(value = "配送小区", col = 7)
    @ApiModelProperty(value = "配送小区")
    private String driverTeamAreaList;

    @ApiModelProperty(value = "负责的团长")
    private List<DriverTeamVO> driverTeamList;

    @ApiModelProperty(value = "创建人ID")
    private String createUserId;

    @ApiModelProperty(value = "操作人ID")
    private String operatorUserId;

    @ApiModelProperty(value = "创建时间（毫秒）")
    private Long createTime;

    /**
     * This is the text form of createTime and is the one exported as column 9.
     */
    @ExcelColumn(value = "创建时间", col = 9)
    @ApiModelProperty(value = "创建时间")
    private String createTimeString;

    @ApiModelProperty(value = "修改时间（毫秒）")
    private Long updateTime;

    @ExcelColumn(value = "备注", col = 10)
    @ApiModelProperty(value = "备注")
    private String driverRemark;
}
