/*
 * Identifies the resource to delete by its string ID.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 删除资源
 */
@Data
@ApiModel(value = "删除资源")
public class ResourceDeleteDTO {

    @ApiModelProperty(value = "资源ID")
    private String id;
}
