/*
 * Back-office sign-in credentials; the field is username in lower case, unlike userName in
 * LoginDTO.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台用户登录
 */
@Data
@ApiModel(value = "后台用户登录")
public class UserBgSignInDTO {

    @ApiModelProperty(value = "用户名")
    private String username;

    @ApiModelProperty(value = "密码")
    private String password;
}
