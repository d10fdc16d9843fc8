/*
 * Carries the paging and product-line filter for a tag list. No field has a default, so each
 * arrives null unless the caller sends it.
 */
package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 分页查询标签
 */
@ApiModel("分页查询标签")
@Data
public class GetTagListDTO {

    @ApiModelProperty("当前页，从1开始")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    @ApiModelProperty("产品线")
    private Integer goodGroup;
}
