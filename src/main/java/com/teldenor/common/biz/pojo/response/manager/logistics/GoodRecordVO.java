/*
 * One purchased-goods line of an order, used both as an API response and as an export row. The
 * eleven fields that carry ExcelColumn have col positions 1 to 11. The parent-group, image, type,
 * time and pay fields carry only Swagger descriptions.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 商品记录
 */
@ApiModel("商品记录")
@Data
public class GoodRecordVO {

    @ExcelColumn(value = "记录ID", col = 1)
    @ApiModelProperty(value = "记录ID")
    private String goodRecordId;

    @ExcelColumn(value = "订单ID", col = 2)
    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ExcelColumn(value = "供应商ID", col = 3)
    @ApiModelProperty(value = "供应商ID")
    private Long supplierId;

    /**
     * The parent group-buy good. Its cost price is kept in goodGroupCostPrice, apart from the
     * SKU-level goodCostPrice.
     */
    @ApiModelProperty(value = "团购父商品ID")
    private Long goodGroupId;

    @ExcelColumn(value = "商品ID", col = 4)
    @ApiModelProperty(value = "商品ID")
    private Long goodId;

    @ExcelColumn(value = "商品SKU ID", col = 5)
    @ApiModelProperty(value = "商品SKU ID")
    private Long goodSkuId;

    @ApiModelProperty(value = "商品编码")
    private String goodNo;

    @ExcelColumn(value = "商品名称", col = 6)
    @ApiModelProperty(value = "商品名称")
    private String goodName;

    @ExcelColumn(value = "规格名称", col = 7)
    @ApiModelProperty(value = "规格名称")
    private String goodSkuName;

    @ApiModelProperty(value = "商品图片")
    private String goodThumbnail;

    @ApiModelProperty(value = "团购父商品成本价")
    private BigDecimal goodGroupCostPrice;

    /**
     * Money is held as BigDecimal, so compare amounts with compareTo and not equals, because
     * equals also checks scale (2.0 differs from 2.00).
     */
    @ExcelColumn(value = "成本价", col = 8)
    @ApiModelProperty(value = "成本价")
    private BigDecimal goodCostPrice;

    @ExcelColumn(value = "售价", col = 9)
    @ApiModelProperty(value = "售价")
    private BigDecimal goodPrice;

    @ApiModelProperty(value = "商品类型")
    private Integer goodType;

    @ExcelColumn(value = "购买数量", col = 10)
    @ApiModelProperty(value = "购买数量")
    private Integer goodBuyNum;

    /**
     * Integer, so it can be null as well as 0, 1 or -1. Unboxing a null value to int throws
     * NullPointerException, so check for null before switching on it.
     */
    @ExcelColumn(value = "生成状态：0 待生成，1 已生成，-1 无效", col = 11)
    @ApiModelProperty(value = "生成状态：0 待生成，1 已生成，-1 无效")
    private Integer generateStatus;

    /**
     * generateTime, refundTime and pickUpTime are epoch milliseconds held as Long, and unboxing a
     * null one to long throws NullPointerException.
     */
    @ApiModelProperty(value = "生成时间（毫秒）")
    private Long generateTime;

    @ApiModelProperty(value = "退款时间（毫秒）")
    private Long refundTime;

    @ApiModelProperty(value = "支付状态")
    private Integer payStatus;

    @ApiModelProperty(value = "提货时间（毫秒）")
    private Long pickUpTime;

    @ApiModelProperty(value = "1 预售商品，0 非预售商品")
    private Integer preGoodType;
}
