/*
 * Adds a role from a name and a description; the role ID is not part of the request.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 添加角色
 */
@Data
@ApiModel(value = "添加角色")
public class RoleAddDTO {

    @ApiModelProperty(value = "角色名")
    private String name;

    @ApiModelProperty(value = "描述")
    private String description;
}
