/*
 * Carries a goods ID and an optional SKU ID for a per-goods query; Lombok @Data generates the
 * accessors, equals and toString.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 按商品查询
 */
@ApiModel("按商品查询")
@Data
public class GoodCommonDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("SKU ID，为空时取商品ID")
    private Long skuId;
}
