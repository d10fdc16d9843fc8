/*
 * Export row for mail-delivery orders, one row per good, so order-level values such as number,
 * time, buyer and address repeat on each good's row. All twenty fields carry ExcelColumn, at cols
 * 1 to 20 in field order.
 */
package com.teldenor.common.biz.pojo.response.manager.order.list;

import com.teldenor.common.currency.annotation.ExcelColumn;

import lombok.Data;

/**
 * 邮寄订单列表导出（每个商品一行）
 */
@Data
public class ManagerOrderExpressListExportVO {

    @ExcelColumn(col = 1, value = "订单编号")
    private String orderNo;

    @ExcelColumn(col = 2, value = "下单时间")
    private String orderTime;

    @ExcelColumn(col = 3, value = "订单状态")
    private String orderStatusStr;

    @ExcelColumn(col = 4, value = "商品编码")
    private String goodCode;

    @ExcelColumn(col = 5, value = "商品名称")
    private String goodName;

    @ExcelColumn(col = 6, value = "数量")
    private Integer quantity;

    /**
     * price and actualAmount are Double, unlike the BigDecimal used in the order beans, so summing
     * these cells carries binary rounding: 0.1 + 0.2 adds up to 0.30000000000000004.
     */
    @ExcelColumn(col = 7, value = "单价")
    private Double price;

    @ExcelColumn(col = 8, value = "实付金额")
    private Double actualAmount;

    @ExcelColumn(col = 9, value = "买家手机号")
    private String buyUserMobile;

    @ExcelColumn(col = 10, value = "收货人")
    private String receiveUserName;

    @ExcelColumn(col = 11, value = "收货人电话")
    private String receiveUserMobile;

    @ExcelColumn(col = 12, value = "省")
    private String receiveUserProvinceName;

    @ExcelColumn(col = 13, value = "市")
    private String receiveUserCityName;

    @ExcelColumn(col = 14, value = "区")
    private String receiveUserAreaName;

    @ExcelColumn(col = 15, value = "详细地址")
    private String receiveUserAddress;

    @ExcelColumn(col = 16, value = "快递公司")
    private String expressCompany;

    @ExcelColumn(col = 17, value = "快递单号")
    private String expressNumber;

    @ExcelColumn(col = 18, value = "快递备注")
    private String expressNote;

    @ExcelColumn(col = 19, value = "备注")
    private String remark;

    @ExcelColumn(col = 20, value = "订单来源")
    private String sourceStr;
}
