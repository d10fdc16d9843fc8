/*
 * Targets a single goods item by ID for an action, together with the operator ID, operator name
 * and store ID of the logged-in session.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 按商品ID操作
 */
@ApiModel("按商品ID操作")
@Data
public class GoodIdDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
