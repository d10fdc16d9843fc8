/*
 * Reports the stock figures for one SKU of a product: total, current and usable quantity plus the
 * quantity ordered, all as nullable Integer values.
 */
package com.teldenor.common.biz.pojo.response.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商品库存（中台）
 */
@ApiModel("商品库存")
@Data
public class GoodsStockVO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("SKU ID")
    private Long skuId;

    @ApiModelProperty("总库存")
    private Integer totalQty;

    @ApiModelProperty("当前库存")
    private Integer currentQty;

    @ApiModelProperty("可用库存")
    private Integer usableQty;

    @ApiModelProperty("下单数量")
    private Integer orderQty;
}
