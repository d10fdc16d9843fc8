/*
 * Holds one settlement detail row for both the paged list and the spreadsheet export, with
 * accessors, equals, hashCode and toString from Lombok @Data. The ExcelColumn col values run 1 to
 * 10 without gaps in declaration order, so inserting a new exported field means choosing its
 * number and shifting the later ones.
 */
package com.teldenor.common.biz.pojo.response.manager.settle;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 结算明细（列表与导出共用）
 */
@ApiModel("结算明细")
@Data
public class SettleDetailQueryVO {

    @ExcelColumn(col = 1, value = "订单ID")
    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ExcelColumn(col = 2, value = "订单明细ID")
    @ApiModelProperty(value = "订单明细ID")
    private String orderDetailId;

    @ExcelColumn(col = 3, value = "商品名称")
    @ApiModelProperty(value = "商品名称")
    private String title;

    @ExcelColumn(col = 4, value = "团长ID")
    @ApiModelProperty(value = "团长ID")
    private String leaderId;

    @ExcelColumn(col = 5, value = "实付金额")
    @ApiModelProperty(value = "实付金额")
    private BigDecimal actualAmount;

    @ExcelColumn(col = 6, value = "团长佣金")
    @ApiModelProperty(value = "团长佣金")
    private BigDecimal leaderCommission;

    /**
     * Carries only the numeric status code and has no ExcelColumn. Nothing in this class fills
     * orderStatusStr from it, so the caller must set both.
     */
    @ApiModelProperty(value = "订单状态 0 配送中 1 配送完成 -1 售后中 -2 售后完成")
    private Integer orderStatus;

    @ExcelColumn(col = 7, value = "订单状态")
    @ApiModelProperty(value = "订单状态描述")
    private String orderStatusStr;

    @ExcelColumn(col = 8, value = "支付时间")
    @ApiModelProperty(value = "支付时间")
    private String orderPayTime;

    @ExcelColumn(col = 9, value = "配送完成时间")
    @ApiModelProperty(value = "配送完成时间")
    private String deliverTime;

    @ExcelColumn(col = 10, value = "售后完成时间")
    @ApiModelProperty(value = "售后完成时间")
    private String refundFinishTime;
}
