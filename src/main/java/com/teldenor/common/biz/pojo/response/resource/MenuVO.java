/*
 * Menu node that nests child menus of the same type to any depth, with orderNum as its sort key.
 * The generated equals, hashCode and toString descend into children, so the nodes must form a tree
 * without cycles.
 */
package com.teldenor.common.biz.pojo.response.resource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 菜单
 */
@Data
@ApiModel(value = "菜单")
public class MenuVO {

    @ApiModelProperty(value = "资源ID")
    private String id;

    @ApiModelProperty(value = "资源编码")
    private String resourceCode;

    @ApiModelProperty(value = "资源名称")
    private String resourceName;

    @ApiModelProperty(value = "资源类型")
    private String resourceType;

    @ApiModelProperty(value = "父资源ID，一级菜单为空串")
    private String parentId;

    @ApiModelProperty(value = "排序")
    private Integer orderNum;

    @ApiModelProperty(value = "子菜单")
    private List<MenuVO> children;
}
