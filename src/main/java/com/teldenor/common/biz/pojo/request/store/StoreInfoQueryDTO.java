/*
 * Paging input plus a partial store-name filter for listing stores; neither page field has a
 * default here, so either may be null.
 */
package com.teldenor.common.biz.pojo.request.store;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 商户列表查询
 */
@Data
@ApiModel(value = "商户列表查询")
public class StoreInfoQueryDTO {

    @ApiModelProperty(value = "当前页")
    private Integer currentPage;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;

    @ApiModelProperty(value = "商户名称（模糊）")
    private String storeName;
}
