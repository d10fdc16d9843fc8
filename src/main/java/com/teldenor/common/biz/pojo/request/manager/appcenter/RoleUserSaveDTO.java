/*
 * Links a system user to roles given as a comma-separated ID string, for example "10,11".
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 关联用户角色
 */
@Data
@ApiModel(value = "关联用户角色")
public class RoleUserSaveDTO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;

    @ApiModelProperty(value = "角色ID串，逗号分隔")
    private String roleIds;
}
