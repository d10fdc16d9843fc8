/*
 * Single-good form of the batch status request, with the same status, operator and merchant
 * fields.
 */
package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 更新商品状态
 */
@ApiModel("更新商品状态")
@Data
public class GoodStatusDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("商品状态：见GoodStatusEnum")
    private Integer status;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
