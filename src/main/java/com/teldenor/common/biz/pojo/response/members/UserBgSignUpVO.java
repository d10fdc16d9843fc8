/*
 * Result of back-office user sign-up. It carries only the system user ID.
 */
package com.teldenor.common.biz.pojo.response.members;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台用户注册结果
 */
@Data
@ApiModel(value = "后台用户注册结果")
public class UserBgSignUpVO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;
}
