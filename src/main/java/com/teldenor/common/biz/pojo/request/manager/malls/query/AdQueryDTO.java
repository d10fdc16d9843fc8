/*
 * Ad list filter by store, title fragment and type, paged from page 1 with 10 rows by default.
 * storeId is hidden from Swagger.
 */
package com.teldenor.common.biz.pojo.request.manager.malls.query;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 广告列表查询
 */
@Data
public class AdQueryDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "标题，模糊匹配")
    private String title;

    @ApiModelProperty(value = "广告类型")
    private Integer type;

    @ApiModelProperty(value = "页码，从1开始")
    private Integer currentPage = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;
}
