/*
 * Request body for creating or editing an ad. A null adId marks a create, and Lombok supplies the
 * accessors.
 */
package com.teldenor.common.biz.pojo.request.manager.malls;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 新增/编辑广告
 */
@Data
public class AdDTO {

    @ApiModelProperty(value = "广告ID，新增时为空")
    private String adId;

    /**
     * hidden = true removes this field from the Swagger model, so clients are not shown it.
     */
    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "广告类型 1 首页轮播图 2 首页弹窗 3 分类页广告")
    private Integer type;

    @ApiModelProperty(value = "图片地址")
    private String imgUrl;

    @ApiModelProperty(value = "跳转链接")
    private String linkUrl;

    @ApiModelProperty(value = "排序，越大越靠前")
    private Integer sort;

    @ApiModelProperty(value = "是否显示 1 显示 0 隐藏")
    private Integer isShow;
}
