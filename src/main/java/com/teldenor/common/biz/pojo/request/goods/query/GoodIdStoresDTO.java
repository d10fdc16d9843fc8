/*
 * Asks to refresh the copies of one group goods item in the listed stores, limited to the listed
 * copy fields, and records the logged-in operator.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 刷新商户下的复制商品
 */
@ApiModel("刷新商户下的复制商品")
@Data
public class GoodIdStoresDTO {

    @ApiModelProperty("集团商品ID")
    private Long goodId;

    @ApiModelProperty("要刷新的商户ID列表")
    private List<Long> storeIds;

    /**
     * Integer codes of the copied fields that the refresh should rewrite.
     */
    @ApiModelProperty("要刷新的字段（见复制字段展示）")
    private List<Integer> labelIds;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;
}
