/*
 * Result returned when a back-office user signs in. It exposes the system user ID, application ID
 * and real name to the API documentation.
 */
package com.teldenor.common.biz.pojo.response.members;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台用户登录结果
 */
@Data
@ApiModel(value = "后台用户登录结果")
public class UserBgSignInVO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;

    @ApiModelProperty(value = "应用ID")
    private String appId;

    @ApiModelProperty(value = "真实姓名")
    private String realname;
}
