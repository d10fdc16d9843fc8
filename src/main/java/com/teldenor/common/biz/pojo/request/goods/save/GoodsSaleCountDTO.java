/*
 * Sets the sales count displayed for a goods item; the ID and the count are both strings, and the
 * operator fields come from the logged-in session.
 */
package com.teldenor.common.biz.pojo.request.goods.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 设置商品展示销量
 */
@ApiModel("设置商品展示销量")
@Data
public class GoodsSaleCountDTO {

    @ApiModelProperty("商品ID")
    private String goodId;

    @ApiModelProperty("展示销量")
    private String showSalesCount;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
