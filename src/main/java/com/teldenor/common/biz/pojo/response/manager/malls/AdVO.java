/*
 * Advertisement entry for the mall admin API, with no export columns. The type code comes with a
 * display description, and isShow and isDeleted are 1/0 flags.
 */
package com.teldenor.common.biz.pojo.response.manager.malls;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 广告
 */
@ApiModel("广告")
@Data
public class AdVO {

    @ApiModelProperty(value = "广告ID")
    private String adId;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "广告类型")
    private Integer type;

    @ApiModelProperty(value = "广告类型描述")
    private String typeDesc;

    @ApiModelProperty(value = "图片地址")
    private String imgUrl;

    @ApiModelProperty(value = "跳转链接")
    private String linkUrl;

    /**
     * Larger values rank first, so order by this field descending.
     */
    @ApiModelProperty(value = "排序，越大越靠前")
    private Integer sort;

    @ApiModelProperty(value = "是否显示 1 显示 0 隐藏")
    private Integer isShow;

    @ApiModelProperty(value = "是否删除 1 已删除 0 未删除")
    private Integer isDeleted;

    /**
     * Epoch milliseconds.
     */
    @ApiModelProperty(value = "创建时间（毫秒）")
    private Long createTime;
}
