/*
 * Copies one group goods item into each listed store, with a code choosing whether the copies
 * share the group's stock, and records the logged-in operator.
 */
package com.teldenor.common.biz.pojo.request.goods.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 复制集团商品到商户
 */
@ApiModel("复制商品")
@Data
public class GoodCopyDTO {

    @ApiModelProperty("集团商品ID")
    private Long goodId;

    @ApiModelProperty("复制到的商户ID列表")
    private List<Long> storeIds;

    @ApiModelProperty("是否共享集团库存：见GoodShareStockEnum")
    private Integer groupStock;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
