/*
 * Edits a role: roleId picks it, and name and description carry the new values, as in RoleAddDTO.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 修改角色
 */
@Data
@ApiModel(value = "修改角色")
public class RoleEditDTO {

    @ApiModelProperty(value = "角色ID")
    private String roleId;

    @ApiModelProperty(value = "角色名")
    private String name;

    @ApiModelProperty(value = "描述")
    private String description;
}
