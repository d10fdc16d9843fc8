/*
 * One order line as used for bill generation. It carries the order and supplier links, goods and
 * SKU identity, prices, quantity, payment and pickup data, and a generation state.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 商品记录
 */
@ApiModel("商品记录")
@Data
public class GoodRecordDTO {

    /**
     * String IDs here, while goods, SKU and supplier IDs are Long.
     */
    @ApiModelProperty(value = "记录ID（订单明细ID）")
    private String goodRecordId;

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "供应商ID")
    private Long supplierId;

    /**
     * The group parent fields are separate from the good's own goodId and goodCostPrice, so a line
     * can carry both costs.
     */
    @ApiModelProperty(value = "团购父商品ID")
    private Long goodGroupId;

    @ApiModelProperty(value = "商品ID")
    private Long goodId;

    @ApiModelProperty(value = "商品SKU ID")
    private Long goodSkuId;

    @ApiModelProperty(value = "商品编码")
    private String goodNo;

    @ApiModelProperty(value = "商品名称")
    private String goodName;

    @ApiModelProperty(value = "规格名称")
    private String goodSkuName;

    @ApiModelProperty(value = "商品图片")
    private String goodThumbnail;

    @ApiModelProperty(value = "团购父商品成本价")
    private BigDecimal goodGroupCostPrice;

    @ApiModelProperty(value = "成本价")
    private BigDecimal goodCostPrice;

    /**
     * Prices are BigDecimal for exact cents.
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal goodPrice;

    @ApiModelProperty(value = "商品类型")
    private Integer goodType;

    /**
     * Integer count with no bound declared.
     */
    @ApiModelProperty(value = "购买数量")
    private Integer goodBuyNum;

    /**
     * Three states: 0, 1 and -1. As an Integer it may also be null.
     */
    @ApiModelProperty(value = "生成状态：0 待生成，1 已生成，-1 无效")
    private Integer generateStatus;

    @ApiModelProperty(value = "支付状态")
    private Integer payStatus;

    /**
     * Epoch milliseconds, the same unit as the pickup window in GeneratConfigInfoDTO.
     */
    @ApiModelProperty(value = "提货时间（毫秒）")
    private Long pickUpTime;

    @ApiModelProperty(value = "1 预售商品，0 非预售商品")
    private Integer preGoodType;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
