/*
 * Lists a product that is on the shelf with only its ID, owning merchant, title and sort value, a
 * slim view next to GoodsVO.
 */
package com.teldenor.common.biz.pojo.response.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 在架商品
 */
@ApiModel("在架商品")
@Data
public class ViewGoodsUpVO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("商户ID")
    private Long storeId;

    @ApiModelProperty("商品标题")
    private String title;

    @ApiModelProperty("排序")
    private Integer sort;
}
