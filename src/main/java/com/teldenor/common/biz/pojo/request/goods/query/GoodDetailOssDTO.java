/*
 * Request body for saving a goods item's HTML detail; the operator and store fields are strings
 * filled from the logged-in user rather than typed by the client.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 保存商品详情富文本
 */
@ApiModel("保存商品详情富文本")
@Data
public class GoodDetailOssDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("商品详情富文本")
    private String detailHtml;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
