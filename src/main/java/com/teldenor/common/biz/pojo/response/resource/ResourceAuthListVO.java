/*
 * Resource tree node whose children are nodes of the same type. Unlike MenuVO it has no code or
 * sort field. Its generated methods recurse through children, so the nodes must not form cycles.
 */
package com.teldenor.common.biz.pojo.response.resource;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 资源树节点
 */
@Data
@ApiModel(value = "资源树节点")
public class ResourceAuthListVO {

    @ApiModelProperty(value = "资源ID")
    private String id;

    @ApiModelProperty(value = "资源名称")
    private String resourceName;

    @ApiModelProperty(value = "资源类型")
    private String resourceType;

    @ApiModelProperty(value = "父资源ID")
    private String parentId;

    @ApiModelProperty(value = "子资源")
    private List<ResourceAuthListVO> children;
}
