/*
 * Forms one row of a redemption-code export sheet: product ID, SKU ID and code, all strings, which
 * their ExcelColumn annotations number as columns 1 to 3.
 */
package com.teldenor.common.biz.pojo.response.goods.subject;

import com.teldenor.common.currency.annotation.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 导出的兑换码（Excel一行）
 */
@ApiModel("导出的兑换码")
@Data
public class ExcelSubjectCouponsVO {

    @ApiModelProperty("商品ID")
    @ExcelColumn(col = 1, value = "商品ID")
    private String goodId;

    @ApiModelProperty("SKU ID")
    @ExcelColumn(col = 2, value = "SKU ID")
    private String skuId;

    @ApiModelProperty("兑换码")
    @ExcelColumn(col = 3, value = "兑换码")
    private String coupon;
}
