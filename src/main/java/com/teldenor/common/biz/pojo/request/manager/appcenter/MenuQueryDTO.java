/*
 * Fetches the menu of one system user, narrowed by resource type, with both passed as strings.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 菜单查询
 */
@Data
@ApiModel(value = "菜单查询")
public class MenuQueryDTO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;

    @ApiModelProperty(value = "资源类型")
    private String resourceType;
}
