/*
 * Saves a goods item's pick-up rule: a required goods ID and type, an optional value, and the
 * logged-in operator.
 */
package com.teldenor.common.biz.pojo.request.goods.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 保存商品提货信息
 */
@ApiModel("保存商品提货信息")
@Data
public class CommunityPickUpDTO {

    @ApiModelProperty("商品ID")
    @NotNull(message = "商品ID不能为空")
    private Long goodId;

    @ApiModelProperty("提货类型：见PickUpTypeEnum")
    @NotNull(message = "提货类型不能为空")
    private Integer type;

    /**
     * Free text read according to the type: a day count such as 3 for a fixed-day type, or a date
     * such as March 15 for a set date.
     */
    @ApiModelProperty("提货时间：固定天数填天数，指定日期填如3月15日")
    private String value;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
