/*
 * One purchase refund row for the list and the spreadsheet export. Export columns run 1 to 11.
 * goodSkuId, supplierId and storeRoomId have no column, so only the matching name fields carry
 * one. Dates and times are preformatted strings, with sourcingDate in yyyy-MM-dd, while money
 * stays BigDecimal.
 */
package com.teldenor.common.biz.pojo.response.order;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 采购退单
 */
@ApiModel("采购退单")
@Data
public class OrderSourcingRefundsVO {

    @ExcelColumn(col = 1, value = "采购日期")
    @ApiModelProperty("采购日期 yyyy-MM-dd")
    private String sourcingDate;

    @ExcelColumn(col = 2, value = "订单ID")
    @ApiModelProperty("订单ID")
    private String orderId;

    @ExcelColumn(col = 3, value = "支付时间")
    @ApiModelProperty("支付时间")
    private String orderPayTimeStr;

    @ExcelColumn(col = 4, value = "退款时间")
    @ApiModelProperty("退款时间")
    private String refundTimeStr;

    @ExcelColumn(col = 5, value = "商品ID")
    @ApiModelProperty("商品ID")
    private Long goodId;

    @ExcelColumn(col = 6, value = "商品名称")
    @ApiModelProperty("商品名称")
    private String goodName;

    @ApiModelProperty("SKU ID")
    private Long goodSkuId;

    @ExcelColumn(col = 7, value = "规格")
    @ApiModelProperty("规格")
    private String goodSkuName;

    @ExcelColumn(col = 8, value = "退货数量")
    @ApiModelProperty("退货数量")
    private Integer refundQty;

    @ExcelColumn(col = 9, value = "退款金额")
    @ApiModelProperty("退款金额")
    private BigDecimal refundAmount;

    /**
     * supplierId is a String here but a Long in OrderSourcingVO and OrderSourcingVO2, so moving it
     * between these rows needs an explicit conversion.
     */
    @ApiModelProperty("供应商ID")
    private String supplierId;

    @ExcelColumn(col = 10, value = "供应商")
    @ApiModelProperty("供应商")
    private String supplierName;

    @ApiModelProperty("仓库ID")
    private Long storeRoomId;

    @ExcelColumn(col = 11, value = "仓库")
    @ApiModelProperty("仓库")
    private String storeRoomName;
}
