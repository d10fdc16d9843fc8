/*
 * Names the role whose resource assignment tree is requested, by its string role ID.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 角色资源分配树查询
 */
@Data
@ApiModel(value = "角色资源分配树查询")
public class ResourceAuthListDTO {

    @ApiModelProperty(value = "角色ID")
    private String roleId;
}
