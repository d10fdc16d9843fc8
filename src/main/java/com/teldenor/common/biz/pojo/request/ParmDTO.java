/*
 * Shared query input for goods widgets and goods operation records. It combines paging counted
 * from 1 with optional filters on goods id, fuzzy title, store and supplier. storeId is documented
 * as taken from the logged-in store.
 */
package com.teldenor.common.biz.pojo.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 通用查询参数（商品控件、商品操作记录）
 */
@ApiModel("通用查询参数")
@Data
public class ParmDTO {

    @ApiModelProperty("当前页，从1开始")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    @ApiModelProperty("商品ID")
    private String goodId;

    @ApiModelProperty("商品标题，模糊匹配")
    private String title;

    @ApiModelProperty("商户ID（取登录商户）")
    private Long storeId;

    @ApiModelProperty("供应商ID")
    private Long supplierId;
}
