/*
 * Page result in the shape an external service returns: total rows, total pages, current page,
 * size and an untyped list of rows, so callers must cast each element to use it.
 */
package com.teldenor.common.biz.pojo.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 第三方服务分页结果
 */
@Data
@ApiModel(value = "第三方服务分页结果")
public class ThirdPageVO {

    @ApiModelProperty(value = "总条数")
    private Integer total;

    @ApiModelProperty(value = "总页数")
    private Integer pages;

    @ApiModelProperty(value = "当前页")
    private Integer pageNum;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;

    @ApiModelProperty(value = "当前页数据")
    private List<Object> list;
}
