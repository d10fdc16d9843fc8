/*
 * Creates a resource with code, name, type and description, linked under parentId, with a cascade
 * flag, a parameter restriction string and a sort number; ResourceUpdateDTO has the same fields
 * plus id.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 新建资源
 */
@Data
@ApiModel(value = "新建资源")
public class ResourceSaveDTO {

    @ApiModelProperty(value = "资源编码")
    private String resourceCode;

    @ApiModelProperty(value = "资源名称")
    private String resourceName;

    @ApiModelProperty(value = "资源类型")
    private String resourceType;

    /**
     * Boxed Boolean, so an omitted flag stays null rather than false.
     */
    @ApiModelProperty(value = "是否级联")
    private Boolean isCascade;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "父资源ID")
    private String parentId;

    @ApiModelProperty(value = "参数限制")
    private String parameterRestriction;

    @ApiModelProperty(value = "排序")
    private Integer orderNum;
}
