/*
 * Carries a username and password for app-center login; Lombok supplies the getters and setters
 * used for binding.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 登录
 */
@Data
@ApiModel(value = "登录")
public class LoginDTO {

    @ApiModelProperty(value = "用户名")
    private String userName;

    @ApiModelProperty(value = "密码")
    private String password;
}
