/*
 * Forms one row of the back-office after-sales list, flattening an after-sales record together
 * with one of its order lines. It holds identifiers, product and price data, refund quantity and
 * amounts, supplier, buyer, status codes and timestamps. Quantity and price are strings, refund
 * amounts are BigDecimal and times are millisecond Long values; the export classes carry the same
 * times as strings instead.
 */
package com.teldenor.common.biz.pojo.response.manager.aftersale;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 后台售后列表（售后主单与子单一行）
 */
@ApiModel("后台售后列表")
@Data
public class AftersaleListVO {

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ApiModelProperty(value = "售后单号")
    private String afterSaleCode;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "子订单ID")
    private String orderChildId;

    @ApiModelProperty(value = "商品名称")
    private String title;

    @ApiModelProperty(value = "规格")
    private String skuTitle;

    @ApiModelProperty(value = "商品图片")
    private String picUrl;

    @ApiModelProperty(value = "单价")
    private String price;

    @ApiModelProperty(value = "购买数量")
    private String quantity;

    @ApiModelProperty(value = "退款数量")
    private Integer refundNum;

    @ApiModelProperty(value = "申请退款金额")
    private BigDecimal applyRefunedMoney;

    @ApiModelProperty(value = "实际退款金额")
    private BigDecimal refunedMoney;

    @ApiModelProperty(value = "供应商ID")
    private String supplierId;

    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    @ApiModelProperty(value = "买家昵称")
    private String buyerNickName;

    @ApiModelProperty(value = "收货人手机号")
    private String receivedMobile;

    /**
     * status and refundType are raw integer codes here, while the export classes hold them as
     * display strings in statusStr and refundTypeStr.
     */
    @ApiModelProperty(value = "售后进度状态")
    private Integer status;

    @ApiModelProperty(value = "退款类型")
    private Integer refundType;

    @ApiModelProperty(value = "商家是否已收货 0 否 1 是")
    private Integer hasGetGood;

    @ApiModelProperty(value = "申请说明")
    private String applyDesc;

    @ApiModelProperty(value = "申请时间（毫秒）")
    private Long createTime;

    @ApiModelProperty(value = "审批时间（毫秒）")
    private Long approveTime;
}
