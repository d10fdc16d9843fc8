/*
 * Generic page of results in the platform services' shape: the items on the current page, which is
 * counted from 1, plus the total count and total pages.
 */
package com.teldenor.common.biz.pojo.common;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 分页结果（平台服务返回的分页结构）
 */
@Data
public class PageModel<T> {

    @ApiModelProperty(value = "当前页数据")
    private List<T> list;

    @ApiModelProperty(value = "当前页码，从1开始")
    private Integer currentPage;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;

    @ApiModelProperty(value = "总条数")
    private Integer totalCount;

    @ApiModelProperty(value = "总页数")
    private Integer totalPage;
}
