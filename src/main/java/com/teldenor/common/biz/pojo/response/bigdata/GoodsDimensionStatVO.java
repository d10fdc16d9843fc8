/*
 * Four-column goods identity row (id, name, category, supplier) for API output and Excel export;
 * its fields and column numbers match the first four columns of the other goods statistics rows in
 * this package, such as GoodsSaleVolumeStatVO.
 */
package com.teldenor.common.biz.pojo.response.bigdata;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(value = "商品维度统计VO")
public class GoodsDimensionStatVO {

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
}
