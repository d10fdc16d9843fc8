/*
 * Creates an app in the app center from a name and a logo value, both plain strings.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 创建应用
 */
@Data
@ApiModel(value = "创建应用")
public class CreateAppDTO {

    @ApiModelProperty(value = "应用名称")
    private String appName;

    @ApiModelProperty(value = "应用logo")
    private String logo;
}
