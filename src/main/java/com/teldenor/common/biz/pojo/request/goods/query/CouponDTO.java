/*
 * Paged query for redemption codes, narrowed by goods id and SKU id. Pages are counted from 1.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 兑换码查询
 */
@ApiModel("兑换码查询")
@Data
public class CouponDTO {

    @ApiModelProperty("当前页，从1开始")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("SKU ID")
    private Long skuId;
}
