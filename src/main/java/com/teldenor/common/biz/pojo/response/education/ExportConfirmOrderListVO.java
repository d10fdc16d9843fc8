/*
 * One Excel row read in when importing completed orders: the order id in column 1 and the course
 * name in column 2, mapped by ExcelColumn.
 */
package com.teldenor.common.biz.pojo.response.education;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 供应商已完成订单导入（Excel 一行）
 */
@Data
public class ExportConfirmOrderListVO {

    @ExcelColumn(col = 1, value = "订单ID")
    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ExcelColumn(col = 2, value = "课程名称")
    @ApiModelProperty(value = "课程名称")
    private String goodsName;
}
