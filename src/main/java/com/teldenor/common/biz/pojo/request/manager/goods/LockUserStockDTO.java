/*
 * Sets the stock quantity of a good, or of one SKU of it. Only goodId and qty carry @NotNull, and
 * that takes effect only where the object is validated.
 */
package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 更新商品库存
 */
@ApiModel("更新商品库存")
@Data
public class LockUserStockDTO {

    @ApiModelProperty("商品ID")
    @NotNull(message = "商品ID不能为空")
    private Long goodId;

    @ApiModelProperty("SKU ID，为空时为商品级库存")
    private Long skuId;

    /**
     * Only null is rejected, so zero or a negative number passes validation.
     */
    @ApiModelProperty("库存数量")
    @NotNull(message = "库存数量不能为空")
    private Integer qty;

    /**
     * Operator and merchant fields have no constraint and are meant to be set server-side from the
     * login.
     */
    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
