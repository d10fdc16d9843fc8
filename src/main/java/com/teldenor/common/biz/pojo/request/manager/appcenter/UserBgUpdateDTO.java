/*
 * Edits a system user's real name and mobile, selected by userId; username and password are not
 * changed through this request.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 修改后台用户
 */
@Data
@ApiModel(value = "修改后台用户")
public class UserBgUpdateDTO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "手机号")
    private String mobile;
}
