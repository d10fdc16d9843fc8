/*
 * Gathers every column that the after-sales exports may need into one class, so one query result
 * can feed several sheet classes by copying matching field names. Each field name of the community
 * and direct-mail export classes appears here with the same type. Renaming a field on either side
 * breaks that match.
 */
package com.teldenor.common.biz.pojo.response.manager.aftersale.export;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 售后明细导出（全部字段）。三种导出按字段名从这里复制各自需要的列。
 */
@Data
public class AftersaleDetailListAllVO {

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ApiModelProperty(value = "售后单号")
    private String afterSaleCode;

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "子订单ID")
    private String orderChildId;

    @ApiModelProperty(value = "商品名称")
    private String title;

    @ApiModelProperty(value = "规格")
    private String skuTitle;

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

    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    /**
     * Between those two classes, leaderId is used only by the community export, while
     * receivedName, refundTypeStr and customerRemark are used only by the direct-mail one.
     */
    @ApiModelProperty(value = "团长ID")
    private String leaderId;

    @ApiModelProperty(value = "买家昵称")
    private String buyerNickName;

    @ApiModelProperty(value = "收货人")
    private String receivedName;

    @ApiModelProperty(value = "收货人手机号")
    private String receivedMobile;

    @ApiModelProperty(value = "售后状态")
    private String statusStr;

    @ApiModelProperty(value = "退款类型")
    private String refundTypeStr;

    @ApiModelProperty(value = "申请说明")
    private String applyDesc;

    @ApiModelProperty(value = "审批理由")
    private String refunedCase;

    @ApiModelProperty(value = "申请时间")
    private String createTimeStr;

    @ApiModelProperty(value = "审批时间")
    private String approveTimeStr;

    @ApiModelProperty(value = "审批人")
    private String approveName;

    @ApiModelProperty(value = "客服备注")
    private String customerRemark;

    /**
     * supplierDesc appears in neither the community nor the direct-mail export class.
     */
    @ApiModelProperty(value = "供应商备注")
    private String supplierDesc;
}
