/*
 * Per-goods purchase statistics row for API and Excel export: the shared goods identity in columns
 * 1 to 4, then purchase quantity and amount in columns 5 and 6.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
@ApiModel(value = "商品采购统计VO")
public class GoodsPurchaseStatVO {

    @ExcelColumn(col = 1, value = "商品ID")
    @ApiModelProperty(value = "商品ID")
    private String goodId;

    @ExcelColumn(col = 2, value = "商品名称")
    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ExcelColumn(col = 3, value = "商品分类")
    @ApiModelProperty(value = "商品分类")
    private String goodsCategoryName;

    @ExcelColumn(col = 4, value = "供应商名称")
    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    @ExcelColumn(col = 5, value = "采购数量")
    @ApiModelProperty(value = "采购数量")
    private Integer purchaseCount;

    /**
     * The amount is BigDecimal, so money totals keep exact decimal places, while the quantity
     * beside it is a whole Integer count.
     */
    @ExcelColumn(col = 6, value = "采购金额")
    @ApiModelProperty(value = "采购金额")
    private BigDecimal purchaseAmount;
}
