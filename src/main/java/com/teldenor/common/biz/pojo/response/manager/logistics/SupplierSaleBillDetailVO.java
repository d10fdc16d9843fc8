/*
 * One line of a supplier sale bill, given per SKU: sale price, number of group leaders and total
 * goods count. Every field except the thumbnail carries ExcelColumn, at cols 1 to 8.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 供应商销售清单明细
 */
@ApiModel("供应商销售清单明细")
@Data
public class SupplierSaleBillDetailVO {

    @ExcelColumn(value = "明细ID", col = 1)
    @ApiModelProperty(value = "明细ID")
    private Long supplierSaleBillDetailId;

    /**
     * Links this line to its SupplierSaleBillVO header.
     */
    @ExcelColumn(value = "清单ID", col = 2)
    @ApiModelProperty(value = "清单ID")
    private Long supplierSaleBillId;

    @ExcelColumn(value = "商品SKU ID", col = 3)
    @ApiModelProperty(value = "商品SKU ID")
    private Long goodSkuId;

    @ExcelColumn(value = "商品名称", col = 4)
    @ApiModelProperty(value = "商品名称")
    private String goodName;

    @ExcelColumn(value = "规格名称", col = 5)
    @ApiModelProperty(value = "规格名称")
    private String goodSkuName;

    @ApiModelProperty(value = "商品图片")
    private String goodThumbnail;

    @ExcelColumn(value = "售价", col = 6)
    @ApiModelProperty(value = "售价")
    private BigDecimal goodPrice;

    /**
     * Both counts are Integer. Summing them across many lines in an int wraps past 2147483647.
     */
    @ExcelColumn(value = "团长数", col = 7)
    @ApiModelProperty(value = "团长数")
    private Integer teamCount;

    @ExcelColumn(value = "商品总数", col = 8)
    @ApiModelProperty(value = "商品总数")
    private Integer totalCount;
}
