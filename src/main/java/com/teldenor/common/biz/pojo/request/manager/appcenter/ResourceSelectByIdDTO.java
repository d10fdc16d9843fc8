/*
 * Fetches one resource by its string ID; it has the same shape as ResourceDeleteDTO.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 获取资源
 */
@Data
@ApiModel(value = "获取资源")
public class ResourceSelectByIdDTO {

    @ApiModelProperty(value = "资源ID")
    private String id;
}
