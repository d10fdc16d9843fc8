/*
 * Returns the outcome of a manager login: store, user, account, name, app, token and a system-user
 * flag. The seven-argument constructor fills each of those fields, and the no-args constructor
 * allows empty creation.
 */
package com.teldenor.common.biz.pojo.response.manager.auth;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 登录结果
 */
@Data
@NoArgsConstructor
@ApiModel(value = "登录结果")
public class LoginInfoVO {

    @ApiModelProperty(value = "商户ID，集团为0")
    private String storeId;

    @ApiModelProperty(value = "系统用户ID")
    private String userId;

    @ApiModelProperty(value = "登录账号")
    private String userAccount;

    @ApiModelProperty(value = "用户姓名")
    private String userName;

    @ApiModelProperty(value = "应用ID")
    private String appId;

    @ApiModelProperty(value = "登录token")
    private String token;

    @ApiModelProperty(value = "是否系统用户 1:是 0:否")
    private Integer systemUser;

    /**
     * The seven-argument constructor does not touch this field, so it stays null until
     * setAvailableGoodGrops is called.
     */
    @ApiModelProperty(value = "可用商品分组")
    private String availableGoodGrops;

    public LoginInfoVO(String storeId, String userId, String userAccount, String userName, String appId, String token, Integer systemUser) {
        this.storeId = storeId;
        this.userId = userId;
        this.userAccount = userAccount;
        this.userName = userName;
        this.appId = appId;
        this.token = token;
        this.systemUser = systemUser;
    }
}
