/*
 * Describes one role for the manager API: its ID, name, description and a systemRole code, where 0
 * covers any role outside the three built-in kinds.
 */
package com.teldenor.common.biz.pojo.response.manager.auth;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 角色信息
 */
@Data
@ApiModel(value = "角色信息")
public class RoleInfoVO {

    @ApiModelProperty(value = "角色ID")
    private String id;

    @ApiModelProperty(value = "角色名")
    private String name;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "系统角色 1:超级管理员 2:集团/商户管理员 3:仓库管理员 0:其他")
    private Integer systemRole;
}
