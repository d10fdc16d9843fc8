/*
 * Registers a back-office user with username, password, real name and mobile; note the
 * all-lower-case realname, unlike realName in the update request.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台用户注册
 */
@Data
@ApiModel(value = "后台用户注册")
public class UserBgSignUpDTO {

    @ApiModelProperty(value = "用户名")
    private String username;

    @ApiModelProperty(value = "密码")
    private String password;

    @ApiModelProperty(value = "真实姓名")
    private String realname;

    @ApiModelProperty(value = "手机号")
    private String mobile;
}
