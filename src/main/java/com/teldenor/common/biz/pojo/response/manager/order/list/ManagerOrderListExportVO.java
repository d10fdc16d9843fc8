/*
 * Export row for orders, one row per good, with the leader's data and the delivery address
 * flattened into text fields. All twenty fields carry ExcelColumn, at cols 1 to 20 in field order.
 */
package com.teldenor.common.biz.pojo.response.manager.order.list;

import com.teldenor.common.currency.annotation.ExcelColumn;

import lombok.Data;

/**
 * 订单列表导出（每个商品一行）
 */
@Data
public class ManagerOrderListExportVO {

    @ExcelColumn(col = 1, value = "订单编号")
    private String orderNo;

    @ExcelColumn(col = 2, value = "下单时间")
    private String orderTime;

    @ExcelColumn(col = 3, value = "支付时间")
    private String payTime;

    @ExcelColumn(col = 4, value = "订单状态")
    private String orderStatusStr;

    @ExcelColumn(col = 5, value = "团长姓名")
    private String leaderRealName;

    @ExcelColumn(col = 6, value = "团长电话")
    private String leaderMobile;

    @ExcelColumn(col = 7, value = "团长小区")
    private String leaderHouseName;

    @ExcelColumn(col = 8, value = "团长地址")
    private String leaderAddress;

    @ExcelColumn(col = 9, value = "商品ID")
    private String commodityId;

    @ExcelColumn(col = 10, value = "商品名称")
    private String title;

    @ExcelColumn(col = 11, value = "规格")
    private String skuTitle;

    @ExcelColumn(col = 12, value = "数量")
    private Integer quantity;

    /**
     * The unit price is a String here while the paid amount below is a Double, so the two columns
     * differ in type and format.
     */
    @ExcelColumn(col = 13, value = "单价")
    private String price;

    @ExcelColumn(col = 14, value = "实付金额")
    private Double detailActualAmount;

    /**
     * Text form of the refund status, not the numeric code.
     */
    @ExcelColumn(col = 15, value = "退款状态")
    private String retiredStatusStr;

    @ExcelColumn(col = 16, value = "收货人")
    private String deliveryName;

    @ExcelColumn(col = 17, value = "收货人电话")
    private String deliveryMobile;

    @ExcelColumn(col = 18, value = "收货地址")
    private String deliveryAddress;

    @ExcelColumn(col = 19, value = "备注")
    private String remark;

    @ExcelColumn(col = 20, value = "订单来源")
    private String sourceStr;
}
