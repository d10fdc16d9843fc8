/*
 * Pages the back-office user list, filtered by username, real name and status; status is a string,
 * not a numeric code.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台用户列表查询
 */
@Data
@ApiModel(value = "后台用户列表查询")
public class UserBgGetUserListDTO {

    @ApiModelProperty(value = "用户名")
    private String userName;

    @ApiModelProperty(value = "真实姓名")
    private String realName;

    @ApiModelProperty(value = "用户状态")
    private String userStatus;

    /**
     * currentPage and pageSize drive the paging, and both are nullable.
     */
    @ApiModelProperty(value = "当前页")
    private Integer currentPage;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
