/*
 * Describes how and when a product is picked up: a type code, the pick-up time as text, a readable
 * description of the type, and month and day strings for a fixed date.
 */
package com.teldenor.common.biz.pojo.response.goods.query.community;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商品提货信息
 */
@ApiModel("商品提货信息")
@Data
public class CommunityPickUpVO {

    @ApiModelProperty("提货信息ID")
    private Long id;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("提货类型：见PickUpTypeEnum")
    private Integer type;

    @ApiModelProperty("提货时间")
    private String value;

    @ApiModelProperty("提货类型描述")
    private String pickUpTypeDesc;

    @ApiModelProperty("指定日期的月")
    private String month;

    @ApiModelProperty("指定日期的日")
    private String days;
}
