/*
 * Names one tag by its String id, together with the user performing the operation on it.
 */
package com.teldenor.common.biz.pojo.request.third.framework.tags;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 标签ID
 */
@Data
@ApiModel(value = "标签ID")
public class TagIdDTO {

    @ApiModelProperty(value = "操作用户ID")
    private String userId;

    @ApiModelProperty(value = "标签ID")
    private String id;
}
