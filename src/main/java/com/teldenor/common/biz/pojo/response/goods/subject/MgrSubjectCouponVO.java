/*
 * Lists one redemption code of a SKU for management, with its ID, its text and its creation time
 * as a Long.
 */
package com.teldenor.common.biz.pojo.response.goods.subject;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * SKU的兑换码
 */
@ApiModel("SKU的兑换码")
@Data
public class MgrSubjectCouponVO {

    @ApiModelProperty("兑换码ID")
    private Long couponId;

    @ApiModelProperty("兑换码")
    private String coupon;

    @ApiModelProperty("创建时间")
    private Long createTime;
}
