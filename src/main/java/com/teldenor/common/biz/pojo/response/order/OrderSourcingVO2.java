/*
 * One purchase detail row keyed by a logistics goods record, used for the list and the spreadsheet
 * export. Columns 1 to 17 follow declaration order. goodRecordId, orderPayTime, goodSkuId,
 * orderUserId, supplierId, storeRoomId and generateStatus carry no column. Pay time appears twice,
 * as milliseconds for sorting or comparing and as preformatted text for display. Neither is
 * derived from the other here, so both must be set together.
 */
package com.teldenor.common.biz.pojo.response.order;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 采购订单（按物流商品记录）
 */
@ApiModel("采购订单明细")
@Data
public class OrderSourcingVO2 {

    @ApiModelProperty("商品记录ID（订单明细ID）")
    private String goodRecordId;

    @ExcelColumn(col = 1, value = "订单编号")
    @ApiModelProperty("订单编号")
    private String orderNo;

    @ExcelColumn(col = 2, value = "下单时间")
    @ApiModelProperty("下单时间")
    private String orderDate;

    @ApiModelProperty("支付时间（毫秒）")
    private Long orderPayTime;

    @ExcelColumn(col = 3, value = "支付时间")
    @ApiModelProperty("支付时间")
    private String orderPayTimeStr;

    @ApiModelProperty("SKU ID")
    private Long goodSkuId;

    @ExcelColumn(col = 4, value = "商品名称")
    @ApiModelProperty("商品名称")
    private String goodName;

    @ExcelColumn(col = 5, value = "规格")
    @ApiModelProperty("规格")
    private String goodSkuName;

    @ExcelColumn(col = 6, value = "数量")
    @ApiModelProperty("数量")
    private Integer goodBuyNum;

    /**
     * Here the cost columns 7 and 8 come before the sale price columns 9 and 10, unlike
     * OrderSourcingVO, where price and amount come first. Nothing here derives totalCostPrice from
     * goodCostPrice and goodBuyNum.
     */
    @ExcelColumn(col = 7, value = "成本价")
    @ApiModelProperty("成本价")
    private BigDecimal goodCostPrice;

    @ExcelColumn(col = 8, value = "成本总额")
    @ApiModelProperty("成本总额")
    private BigDecimal totalCostPrice;

    @ExcelColumn(col = 9, value = "单价")
    @ApiModelProperty("单价")
    private BigDecimal goodPrice;

    @ExcelColumn(col = 10, value = "订单金额")
    @ApiModelProperty("订单金额")
    private BigDecimal totalOrderPrice;

    @ApiModelProperty("下单用户ID")
    private String orderUserId;

    @ExcelColumn(col = 11, value = "收货人")
    @ApiModelProperty("收货人")
    private String orderUserName;

    @ExcelColumn(col = 12, value = "收货人电话")
    @ApiModelProperty("收货人电话")
    private String orderUserContactPhone;

    @ExcelColumn(col = 13, value = "团长编号")
    @ApiModelProperty("团长编号")
    private String teamNo;

    @ExcelColumn(col = 14, value = "团长姓名")
    @ApiModelProperty("团长姓名")
    private String teamName;

    @ExcelColumn(col = 15, value = "团长电话")
    @ApiModelProperty("团长电话")
    private String teamMobile;

    @ApiModelProperty("供应商ID")
    private Long supplierId;

    @ExcelColumn(col = 16, value = "供应商")
    @ApiModelProperty("供应商")
    private String supplierName;

    @ApiModelProperty("仓库ID")
    private Long storeRoomId;

    @ExcelColumn(col = 17, value = "仓库")
    @ApiModelProperty("仓库")
    private String storeRoomName;

    /**
     * generateStatus is a plain Integer with no column, and its codes are not defined in this
     * class.
     */
    @ApiModelProperty("生成状态")
    private Integer generateStatus;
}
