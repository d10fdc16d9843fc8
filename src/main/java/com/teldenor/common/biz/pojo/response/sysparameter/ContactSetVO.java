/*
 * Contact details for settings: a contact person's name, phone number and WeChat account, all
 * plain strings exposed through Lombok accessors.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 联系人信息
 */
@Data
@ApiModel(value = "联系人信息")
public class ContactSetVO {

    @ApiModelProperty(value = "联系人")
    private String contactName;

    @ApiModelProperty(value = "联系电话")
    private String contactMobile;

    @ApiModelProperty(value = "联系人微信")
    private String contactWechat;
}
