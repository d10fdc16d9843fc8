/*
 * Carries one after-sale request together with the part of it that concerns a single child order
 * line. Request-level data (code, progress status, refund type, goods-received flag, reasons and
 * times) sits beside line-level data (order and child order IDs, refund quantity, requested and
 * actual refund amounts). Lombok generates the accessors, and Swagger documents each field.
 */
package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.aftersale.orderdetail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 子订单最近一次售后：售后主单与该子订单的售后明细
 */
@ApiModel("子订单最近一次售后")
@Data
public class AftersaleMainAndChildOrderChildDetailVO {

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ApiModelProperty(value = "售后单号")
    private String afterSaleCode;

    @ApiModelProperty(value = "售后进度状态")
    private Integer status;

    @ApiModelProperty(value = "退款类型")
    private Integer refundType;

    @ApiModelProperty(value = "商家是否已收货 0 否 1 是")
    private Integer hasGetGood;

    @ApiModelProperty(value = "申请说明")
    private String applyDesc;

    @ApiModelProperty(value = "审批理由")
    private String refunedCase;

    /**
     * Like approveTime, held as a Long count of milliseconds; being a wrapper type, it can be
     * null.
     */
    @ApiModelProperty(value = "申请时间（毫秒）")
    private Long createTime;

    @ApiModelProperty(value = "审批时间（毫秒）")
    private Long approveTime;

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "子订单ID")
    private String orderChildId;

    @ApiModelProperty(value = "退款数量")
    private Integer refundNum;

    /**
     * Requested and actual refund are separate BigDecimal fields, so the two can differ and cents
     * stay exact.
     */
    @ApiModelProperty(value = "申请退款金额")
    private BigDecimal applyRefunedMoney;

    @ApiModelProperty(value = "实际退款金额")
    private BigDecimal refunedMoney;
}
