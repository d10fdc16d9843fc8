/*
 * Per-supplier sales volume row for API and Excel export: supplier id and name in columns 1 and 2,
 * then order count, units sold and sales amount in columns 3 to 5. supplierId is a Long, while the
 * goods rows carry the supplier by name only.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
@ApiModel(value = "供应商销量统计VO")
public class SupplierSaleVolumeStatVO {

    @ExcelColumn(col = 1, value = "供应商ID")
    @ApiModelProperty(value = "供应商ID")
    private Long supplierId;

    @ExcelColumn(col = 2, value = "供应商名称")
    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    @ExcelColumn(col = 3, value = "订单数")
    @ApiModelProperty(value = "订单数")
    private Integer orderCount;

    @ExcelColumn(col = 4, value = "销售数量")
    @ApiModelProperty(value = "销售数量")
    private Integer saleCount;

    @ExcelColumn(col = 5, value = "销售金额")
    @ApiModelProperty(value = "销售金额")
    private BigDecimal saleAmount;
}
