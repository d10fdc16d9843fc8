/*
 * Filters and pages the back-office after-sale list and export by community, direct-mail or
 * merchant type; storeId is hidden from the API docs.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台售后列表与导出查询
 */
@Data
public class AftersaleQueryDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "售后类型 1 社区售后 2 直邮售后 3 商家售后")
    private Integer searchType;

    @ApiModelProperty(value = "供应商ID（商家售后时取当前登录会员的供应商）")
    private String supplierId;

    /**
     * One-based page index; pageSize sets the rows per page.
     */
    @ApiModelProperty(value = "页码，从1开始")
    private Integer pageIndex;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;

    @ApiModelProperty(value = "查询标识")
    private Integer flagv;
}
