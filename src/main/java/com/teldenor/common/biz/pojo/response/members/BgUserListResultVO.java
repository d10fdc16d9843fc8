/*
 * One row of the back-office user list, shown in the API documentation. userStatus is a String
 * rather than a numeric code, so callers compare it as text.
 */
package com.teldenor.common.biz.pojo.response.members;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台用户列表项
 */
@Data
@ApiModel(value = "后台用户列表项")
public class BgUserListResultVO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;

    @ApiModelProperty(value = "用户名")
    private String username;

    @ApiModelProperty(value = "真实姓名")
    private String realname;

    @ApiModelProperty(value = "手机号")
    private String mobile;

    @ApiModelProperty(value = "用户状态")
    private String userStatus;
}
