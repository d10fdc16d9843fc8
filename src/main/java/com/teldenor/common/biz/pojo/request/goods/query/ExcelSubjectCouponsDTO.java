/*
 * One imported spreadsheet row holding a redemption code. @ExcelColumn binds goods id to column 1,
 * SKU id to column 2 and the code to column 3, so moving columns in the sheet means changing these
 * indexes.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import com.teldenor.common.currency.annotation.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 导入的兑换码（Excel一行）
 */
@ApiModel("导入的兑换码")
@Data
public class ExcelSubjectCouponsDTO {

    @ApiModelProperty("商品ID")
    @ExcelColumn(col = 1, value = "商品ID")
    private Long goodId;

    @ApiModelProperty("SKU ID")
    @ExcelColumn(col = 2, value = "SKU ID")
    private Long skuId;

    @ApiModelProperty("兑换码")
    @ExcelColumn(col = 3, value = "兑换码")
    private String coupon;
}
