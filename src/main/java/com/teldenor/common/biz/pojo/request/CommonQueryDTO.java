/*
 * Paging input carrying a current page number and a page size. This class applies no defaults or
 * bounds.
 */
package com.teldenor.common.biz.pojo.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 分页查询参数
 */
@Data
@ApiModel(value = "分页查询参数")
public class CommonQueryDTO {

    @ApiModelProperty(value = "当前页")
    private Integer currentPage;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
