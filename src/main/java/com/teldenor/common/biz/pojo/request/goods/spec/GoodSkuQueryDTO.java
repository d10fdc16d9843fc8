/*
 * Selects the SKUs of one goods item within a product line, scoped to the logged-in store, whose
 * ID is a Long here.
 */
package com.teldenor.common.biz.pojo.request.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询商品SKU
 */
@ApiModel("查询商品SKU")
@Data
public class GoodSkuQueryDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("产品线")
    private Integer goodGroup;

    @ApiModelProperty("商户ID（取登录商户）")
    private Long storeId;
}
