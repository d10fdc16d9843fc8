/*
 * One filter bean serves the supplier list, the export and the group-supplier lookup.
 * isParentSupplierSearch selects the lookup mode, in which supplierName is matched exactly.
 * storeId, goodGroup and that switch are hidden from Swagger.
 */
package com.teldenor.common.biz.pojo.request.manager.malls.query;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 供应商列表、导出与集团供应商查询
 */
@Data
public class SupplierQueryDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "商品分组（按商户的商品分组过滤）", hidden = true)
    private Integer goodGroup;

    @ApiModelProperty(value = "供应商ID")
    private Long supplierId;

    @ApiModelProperty(value = "供应商名称，模糊匹配（查集团供应商时精确匹配）")
    private String supplierName;

    @ApiModelProperty(value = "联系人手机号")
    private String mobile;

    @ApiModelProperty(value = "联系人")
    private String contact;

    /**
     * 100 is a sentinel for no validity filter, alongside the real values 1 and 0.
     */
    @ApiModelProperty(value = "是否有效 1 有效 0 无效 100 全部")
    private Integer isShow;

    /**
     * Defaults to false, so a plain list query applies unless this is set. Lombok names its getter
     * getIsParentSupplierSearch.
     */
    @ApiModelProperty(value = "是否查集团供应商", hidden = true)
    private Boolean isParentSupplierSearch = false;

    @ApiModelProperty(value = "页码，从1开始")
    private Integer currentPage = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 10;
}
