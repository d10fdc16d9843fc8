/*
 * Course order row shared by the list API and the Excel export; twelve fields carry ExcelColumn
 * and the two raw status codes do not, so the sheet shows only the status descriptions.
 */
package com.teldenor.common.biz.pojo.response.education;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 课代表订单列表（列表与导出共用）
 */
@ApiModel("课代表订单列表")
@Data
public class EducationOrderListVo {

    @ExcelColumn(col = 1, value = "订单ID")
    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ExcelColumn(col = 2, value = "课程名称")
    @ApiModelProperty(value = "课程名称")
    private String goodsName;

    /**
     * The Excel header and the API label differ here and on the buyer and representative columns,
     * so changing one does not change the other.
     */
    @ExcelColumn(col = 3, value = "供应商")
    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    @ExcelColumn(col = 4, value = "购买人")
    @ApiModelProperty(value = "购买人昵称")
    private String buyerName;

    @ExcelColumn(col = 5, value = "购买人手机号")
    @ApiModelProperty(value = "购买人手机号")
    private String buyerMobile;

    @ExcelColumn(col = 6, value = "课代表")
    @ApiModelProperty(value = "课代表名称")
    private String operatorName;

    @ExcelColumn(col = 7, value = "支付金额")
    @ApiModelProperty(value = "支付金额")
    private BigDecimal payAmount;

    @ExcelColumn(col = 8, value = "课代表佣金")
    @ApiModelProperty(value = "课代表佣金")
    private BigDecimal commission;

    /**
     * Column 9 takes this description rather than orderStatus, so it must be filled before export
     * for the column to show a status.
     */
    @ExcelColumn(col = 9, value = "订单状态")
    @ApiModelProperty(value = "订单状态描述")
    private String orderStatusStr;

    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    @ExcelColumn(col = 10, value = "退款状态")
    @ApiModelProperty(value = "退款状态描述")
    private String refundStatusStr;

    /**
     * The codes follow EducationOrderDetailVo; refundStatusStr above is the text that column 10
     * exports.
     */
    @ApiModelProperty(value = "退款状态 0 未退款 1 全额退款 2 部分退款")
    private Integer refundStatus;

    @ExcelColumn(col = 11, value = "退款金额")
    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundAmount;

    @ExcelColumn(col = 12, value = "支付时间")
    @ApiModelProperty(value = "支付时间")
    private String payTime;
}
