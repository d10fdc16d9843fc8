/*
 * Sets a goods item's sort value; both the ID and the sort value arrive as strings, and the
 * operator fields come from the login session.
 */
package com.teldenor.common.biz.pojo.request.goods.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商品排序
 */
@ApiModel("商品排序")
@Data
public class GoodSortDTO {

    @ApiModelProperty("商品ID")
    private String goodId;

    @ApiModelProperty("排序值")
    private String sort;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
