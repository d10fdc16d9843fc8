/*
 * One row of the flat resource list. parentId links a row to its parent without nesting, so
 * building a tree from these rows is left to the caller. orderNum is a boxed Integer and may be
 * null.
 */
package com.teldenor.common.biz.pojo.response.resource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 资源列表项
 */
@Data
@ApiModel(value = "资源列表项")
public class ResourceListVO {

    @ApiModelProperty(value = "资源ID")
    private String id;

    @ApiModelProperty(value = "资源编码")
    private String resourceCode;

    @ApiModelProperty(value = "资源名称")
    private String resourceName;

    @ApiModelProperty(value = "资源类型")
    private String resourceType;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "父资源ID")
    private String parentId;

    @ApiModelProperty(value = "排序")
    private Integer orderNum;
}
