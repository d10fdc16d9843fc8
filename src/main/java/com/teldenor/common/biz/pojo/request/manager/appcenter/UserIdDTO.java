/*
 * Wraps a single system user ID string for requests that act on one user.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 系统用户ID
 */
@Data
@ApiModel(value = "系统用户ID")
public class UserIdDTO {

    @ApiModelProperty(value = "系统用户ID")
    private String userId;
}
