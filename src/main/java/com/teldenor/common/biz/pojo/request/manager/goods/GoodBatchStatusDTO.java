/*
 * Asks for one status to be applied to several goods in a single call. The operator and merchant
 * fields are filled from the login, not the form.
 */
package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 批量更新商品状态
 */
@ApiModel("批量更新商品状态")
@Data
public class GoodBatchStatusDTO {

    /**
     * No constraint is declared, so the list may arrive null or empty.
     */
    @ApiModelProperty("商品ID列表")
    private List<Long> goodIds;

    @ApiModelProperty("商品状态：见GoodStatusEnum")
    private Integer status;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    /**
     * Held as a String here, while the logistics requests carry the merchant ID as a Long.
     */
    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
