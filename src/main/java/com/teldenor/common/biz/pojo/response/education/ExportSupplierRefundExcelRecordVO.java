/*
 * One Excel row of a supplier refund import: order id, refund amount and reason in columns 1 to 3;
 * the amount is BigDecimal, so parsed values keep exact decimals.
 */
package com.teldenor.common.biz.pojo.response.education;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 供应商退款订单导入（Excel 一行）
 */
@Data
public class ExportSupplierRefundExcelRecordVO {

    @ExcelColumn(col = 1, value = "订单ID")
    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ExcelColumn(col = 2, value = "退款金额")
    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundAmount;

    @ExcelColumn(col = 3, value = "退款原因")
    @ApiModelProperty(value = "退款原因")
    private String refundReason;
}
