/*
 * Share settings holding the title and image used when content is shared, both kept as strings.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 分享设置
 */
@Data
@ApiModel(value = "分享设置")
public class ShareSetVO {

    @ApiModelProperty(value = "分享标题")
    private String shareTitle;

    @ApiModelProperty(value = "分享图片")
    private String shareImage;
}
