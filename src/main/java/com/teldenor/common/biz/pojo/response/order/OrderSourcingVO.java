/*
 * One purchase order row for the list and the spreadsheet export, with columns 1 to 14 in
 * declaration order. goodSkuId, supplierId and storeRoomId have no column, leaving their name
 * fields to carry that information in the sheet. Quantities are Integer and all prices and totals
 * are BigDecimal. Nothing in this class computes amount from buyQty and goodPrice, or
 * totalCostPrice from costPrice, so whatever fills the row must keep them consistent.
 */
package com.teldenor.common.biz.pojo.response.order;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 采购订单
 */
@ApiModel("采购订单")
@Data
public class OrderSourcingVO {

    @ExcelColumn(col = 1, value = "采购日期")
    @ApiModelProperty("采购日期 yyyy-MM-dd")
    private String sourcingDate;

    @ExcelColumn(col = 2, value = "订单ID")
    @ApiModelProperty("订单ID")
    private String orderId;

    @ExcelColumn(col = 3, value = "支付时间")
    @ApiModelProperty("支付时间")
    private String orderPayTimeStr;

    @ExcelColumn(col = 4, value = "商品ID")
    @ApiModelProperty("商品ID")
    private Long goodId;

    @ExcelColumn(col = 5, value = "商品名称")
    @ApiModelProperty("商品名称")
    private String goodName;

    @ApiModelProperty("SKU ID")
    private Long goodSkuId;

    @ExcelColumn(col = 6, value = "规格")
    @ApiModelProperty("规格")
    private String goodSkuName;

    @ExcelColumn(col = 7, value = "数量")
    @ApiModelProperty("数量")
    private Integer buyQty;

    @ExcelColumn(col = 8, value = "单价")
    @ApiModelProperty("单价")
    private BigDecimal goodPrice;

    @ExcelColumn(col = 9, value = "金额")
    @ApiModelProperty("金额")
    private BigDecimal amount;

    @ExcelColumn(col = 10, value = "成本价")
    @ApiModelProperty("成本价")
    private BigDecimal costPrice;

    @ExcelColumn(col = 11, value = "成本总额")
    @ApiModelProperty("成本总额")
    private BigDecimal totalCostPrice;

    @ApiModelProperty("供应商ID")
    private Long supplierId;

    @ExcelColumn(col = 12, value = "供应商")
    @ApiModelProperty("供应商")
    private String supplierName;

    @ApiModelProperty("仓库ID")
    private Long storeRoomId;

    @ExcelColumn(col = 13, value = "仓库")
    @ApiModelProperty("仓库")
    private String storeRoomName;

    /**
     * Pay status is held only as descriptive text, so any filtering by status has to use that text
     * rather than a code.
     */
    @ExcelColumn(col = 14, value = "支付状态")
    @ApiModelProperty("支付状态")
    private String payStatusDesc;
}
