/*
 * Basic user info for the API: user ID, nickname and real name. All three are strings with
 * Lombok-generated accessors.
 */
package com.teldenor.common.biz.pojo.response.members;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户信息
 */
@Data
@ApiModel(value = "用户信息")
public class UserInfoVO {

    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "昵称")
    private String nickname;

    @ApiModelProperty(value = "真实姓名")
    private String realname;
}
