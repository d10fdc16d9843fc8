/*
 * Pages through resources by page number and size, with an optional resource-type filter.
 */
package com.teldenor.common.biz.pojo.request.manager.appcenter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 资源列表查询
 */
@Data
@ApiModel(value = "资源列表查询")
public class ResourceQueryDTO {

    @ApiModelProperty(value = "当前页")
    private Integer currentPage;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;

    @ApiModelProperty(value = "资源类型，可为空")
    private String resourceType;
}
