/*
 * Describes one tag by its ID, key and display title, all strings, with Lombok accessors and
 * Swagger field docs.
 */
package com.teldenor.common.biz.pojo.response.third.framework.tags;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 标签
 */
@Data
@ApiModel(value = "标签")
public class TagsVO {

    @ApiModelProperty(value = "标签ID")
    private String id;

    @ApiModelProperty(value = "标签key")
    private String tagKey;

    @ApiModelProperty(value = "标签名称")
    private String tagTitle;
}
