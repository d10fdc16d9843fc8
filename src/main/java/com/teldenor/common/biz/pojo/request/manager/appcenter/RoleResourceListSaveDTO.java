/*
 * Saves a role's resources, sent as one comma-separated string of resource IDs such as "1,2,3".
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 保存角色资源
 */
@Data
@ApiModel(value = "保存角色资源")
public class RoleResourceListSaveDTO {

    @ApiModelProperty(value = "角色ID")
    private String roleId;

    @ApiModelProperty(value = "资源ID串，逗号分隔")
    private String resourceIds;
}
