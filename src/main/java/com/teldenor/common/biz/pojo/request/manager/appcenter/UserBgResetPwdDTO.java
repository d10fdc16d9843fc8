/*
 * Resets a system user's password: type 1 restores the default password, and type 2 sets
 * newPassword.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 重置密码
 */
@Data
@ApiModel(value = "重置密码")
public class UserBgResetPwdDTO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;

    @ApiModelProperty(value = "1:重置为默认密码 2:设置新密码")
    private Integer type;

    @ApiModelProperty(value = "新密码")
    private String newPassword;
}
