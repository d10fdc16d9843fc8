/*
 * One order line in the goods sales detail report, serving as both an API model and an Excel
 * export row of 20 columns ordered by ExcelColumn col. It joins order, goods, supplier, head,
 * buyer, warehouse, price and amount, and five status codes into one flat record.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
@ApiModel(value = "商品销售明细VO")
public class GoodsSaleDetailsVO {

    @ExcelColumn(col = 1, value = "订单编号")
    @ApiModelProperty(value = "订单编号")
    private String orderNo;

    /**
     * The order time is a String rather than a date type, so its format is whatever the producer
     * supplies.
     */
    @ExcelColumn(col = 2, value = "下单时间")
    @ApiModelProperty(value = "下单时间")
    private String orderTime;

    @ExcelColumn(col = 3, value = "商品ID")
    @ApiModelProperty(value = "商品ID")
    private String goodId;

    @ExcelColumn(col = 4, value = "商品名称")
    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ExcelColumn(col = 5, value = "商品分类")
    @ApiModelProperty(value = "商品分类")
    private String goodsCategoryName;

    @ExcelColumn(col = 6, value = "供应商名称")
    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    /**
     * headId and buyerId are Long here, while goodId and recommendId are Strings, so ids are not
     * typed the same way across this row.
     */
    @ExcelColumn(col = 7, value = "团长ID")
    @ApiModelProperty(value = "团长ID")
    private Long headId;

    @ExcelColumn(col = 8, value = "团长姓名")
    @ApiModelProperty(value = "团长姓名")
    private String headName;

    @ExcelColumn(col = 9, value = "买家ID")
    @ApiModelProperty(value = "买家ID")
    private Long buyerId;

    @ExcelColumn(col = 10, value = "买家姓名")
    @ApiModelProperty(value = "买家姓名")
    private String buyerName;

    @ExcelColumn(col = 11, value = "仓库")
    @ApiModelProperty(value = "仓库")
    private String storeRoomName;

    @ExcelColumn(col = 12, value = "购买数量")
    @ApiModelProperty(value = "购买数量")
    private Integer quantity;

    @ExcelColumn(col = 13, value = "单价")
    @ApiModelProperty(value = "单价")
    private BigDecimal price;

    /**
     * The amount is stored separately from price and quantity; nothing in this class derives
     * either value from the others or checks them against each other.
     */
    @ExcelColumn(col = 14, value = "金额")
    @ApiModelProperty(value = "金额")
    private BigDecimal amount;

    /**
     * The five status fields hold raw Integer codes with no text form in this row, unlike
     * EducationOrderListVo, which pairs its codes with descriptions.
     */
    @ExcelColumn(col = 15, value = "订单状态")
    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    @ExcelColumn(col = 16, value = "支付状态")
    @ApiModelProperty(value = "支付状态")
    private Integer payStatus;

    @ExcelColumn(col = 17, value = "退货状态")
    @ApiModelProperty(value = "退货状态")
    private Integer retiredStatus;

    @ExcelColumn(col = 18, value = "供应商结算状态")
    @ApiModelProperty(value = "供应商结算状态")
    private Integer supplierSettleStatus;

    @ExcelColumn(col = 19, value = "核销状态")
    @ApiModelProperty(value = "核销状态")
    private Integer consumeStatus;

    @ExcelColumn(col = 20, value = "推荐人ID")
    @ApiModelProperty(value = "推荐人ID")
    private String recommendId;
}
