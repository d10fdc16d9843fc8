/*
 * Export row giving the number of delivery points per driver bill. All five fields carry
 * ExcelColumn, at cols 1 to 5.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics.statistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 线路配送点数统计
 */
@ApiModel("线路配送点数统计")
@Data
public class DriverLineStatisticsVO {

    @ExcelColumn(value = "配送员清单ID", col = 1)
    @ApiModelProperty(value = "配送员清单ID")
    private String driverBillId;

    @ExcelColumn(value = "配送员姓名", col = 2)
    @ApiModelProperty(value = "配送员姓名")
    private String driverName;

    @ExcelColumn(value = "配送员手机号", col = 3)
    @ApiModelProperty(value = "配送员手机号")
    private String driverMobile;

    /**
     * The point count and the creation time are Strings, so adding counts or sorting by date needs
     * parsing first.
     */
    @ExcelColumn(value = "配送点数", col = 4)
    @ApiModelProperty(value = "配送点数")
    private String totalTeamCount;

    @ExcelColumn(value = "清单创建时间", col = 5)
    @ApiModelProperty(value = "清单创建时间")
    private String billCreateTime;
}
