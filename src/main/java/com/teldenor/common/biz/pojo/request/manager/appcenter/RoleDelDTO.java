/*
 * Identifies the role to delete by its string ID.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 删除角色
 */
@Data
@ApiModel(value = "删除角色")
public class RoleDelDTO {

    @ApiModelProperty(value = "角色ID")
    private String roleId;
}
