/*
 * Input for creating a tag: the acting user, the tag's key, type, title and description, and a
 * system flag kept as a String rather than a number or boolean.
 */
package com.teldenor.common.biz.pojo.request.third.framework.tags;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 添加标签
 */
@Data
@ApiModel(value = "添加标签")
public class TagAddDTO {

    @ApiModelProperty(value = "操作用户ID")
    private String userId;

    @ApiModelProperty(value = "标签key")
    private String tagKey;

    @ApiModelProperty(value = "标签类型")
    private String tagType;

    @ApiModelProperty(value = "标签名称")
    private String tagTitle;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "0:不可编辑的系统标签")
    private String system;
}
