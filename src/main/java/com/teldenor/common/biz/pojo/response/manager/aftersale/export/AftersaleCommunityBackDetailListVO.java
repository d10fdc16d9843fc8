/*
 * Forms one row of the community after-sales export sheet. Each field carries an ExcelColumn
 * annotation whose col runs from 1 to 21 in declaration order, and whose value text matches its
 * ApiModelProperty label. A new column therefore needs a fresh col number, and inserting one in
 * the middle means renumbering the columns after it to keep the run unbroken. Every field name
 * here also exists in AftersaleDetailListAllVO with the same type, and the name-based copying
 * there depends on that.
 */
package com.teldenor.common.biz.pojo.response.manager.aftersale.export;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 社区售后明细导出
 */
@ApiModel("社区售后明细导出")
@Data
public class AftersaleCommunityBackDetailListVO {

    @ExcelColumn(col = 1, value = "售后ID")
    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ExcelColumn(col = 2, value = "售后单号")
    @ApiModelProperty(value = "售后单号")
    private String afterSaleCode;

    @ExcelColumn(col = 3, value = "订单ID")
    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ExcelColumn(col = 4, value = "子订单ID")
    @ApiModelProperty(value = "子订单ID")
    private String orderChildId;

    @ExcelColumn(col = 5, value = "商品名称")
    @ApiModelProperty(value = "商品名称")
    private String title;

    @ExcelColumn(col = 6, value = "规格")
    @ApiModelProperty(value = "规格")
    private String skuTitle;

    @ExcelColumn(col = 7, value = "单价")
    @ApiModelProperty(value = "单价")
    private String price;

    @ExcelColumn(col = 8, value = "购买数量")
    @ApiModelProperty(value = "购买数量")
    private String quantity;

    @ExcelColumn(col = 9, value = "退款数量")
    @ApiModelProperty(value = "退款数量")
    private Integer refundNum;

    @ExcelColumn(col = 10, value = "申请退款金额")
    @ApiModelProperty(value = "申请退款金额")
    private BigDecimal applyRefunedMoney;

    @ExcelColumn(col = 11, value = "实际退款金额")
    @ApiModelProperty(value = "实际退款金额")
    private BigDecimal refunedMoney;

    @ExcelColumn(col = 12, value = "供应商名称")
    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    /**
     * Unlike the direct-mail export, this sheet includes the leader ID and the approval reason. It
     * omits the consignee name, refund type and customer remark.
     */
    @ExcelColumn(col = 13, value = "团长ID")
    @ApiModelProperty(value = "团长ID")
    private String leaderId;

    @ExcelColumn(col = 14, value = "买家昵称")
    @ApiModelProperty(value = "买家昵称")
    private String buyerNickName;

    @ExcelColumn(col = 15, value = "收货人手机号")
    @ApiModelProperty(value = "收货人手机号")
    private String receivedMobile;

    /**
     * statusStr replaces the integer status of AftersaleListVO with text for the sheet.
     */
    @ExcelColumn(col = 16, value = "售后状态")
    @ApiModelProperty(value = "售后状态")
    private String statusStr;

    @ExcelColumn(col = 17, value = "申请说明")
    @ApiModelProperty(value = "申请说明")
    private String applyDesc;

    @ExcelColumn(col = 18, value = "申请时间")
    @ApiModelProperty(value = "申请时间")
    private String createTimeStr;

    @ExcelColumn(col = 19, value = "审批时间")
    @ApiModelProperty(value = "审批时间")
    private String approveTimeStr;

    @ExcelColumn(col = 20, value = "审批人")
    @ApiModelProperty(value = "审批人")
    private String approveName;

    @ExcelColumn(col = 21, value = "审批理由")
    @ApiModelProperty(value = "审批理由")
    private String refunedCase;
}
