/*
 * Per-head after-sale statistics row for API and Excel export: head id, name and mobile in columns
 * 1 to 3, then after-sale order count, item count and refund amount in columns 4 to 6.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
@ApiModel(value = "团长售后统计VO")
public class HeadAfterSaleStatVO {

    /**
     * headId is a String here, whereas GoodsSaleDetailsVO holds it as a Long.
     */
    @ExcelColumn(col = 1, value = "团长ID")
    @ApiModelProperty(value = "团长ID")
    private String headId;

    @ExcelColumn(col = 2, value = "团长姓名")
    @ApiModelProperty(value = "团长姓名")
    private String headName;

    @ExcelColumn(col = 3, value = "团长手机号")
    @ApiModelProperty(value = "团长手机号")
    private String headMobile;

    @ExcelColumn(col = 4, value = "售后单数")
    @ApiModelProperty(value = "售后单数")
    private Integer afterSaleCount;

    @ExcelColumn(col = 5, value = "售后商品数量")
    @ApiModelProperty(value = "售后商品数量")
    private Integer afterSaleGoodsCount;

    @ExcelColumn(col = 6, value = "退款金额")
    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundAmount;
}
