/*
 * Sets the shipping price of the copy of one group goods item held by one store; the pair goodId
 * and storeId locates that copy.
 */
package com.teldenor.common.biz.pojo.request.goods.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 编辑复制商品的出货价
 */
@ApiModel("编辑复制商品的出货价")
@Data
public class GoodIDCopyStoreDTO {

    @ApiModelProperty("集团商品ID")
    private Long goodId;

    @ApiModelProperty("复制商品所在的商户ID")
    private Long storeId;

    @ApiModelProperty("出货价")
    private BigDecimal price;
}
