/*
 * Lombok data bean for one line of a supplier sale bill. It links to the bill by ID and carries
 * the SKU with its names, image and price, the head and total counts, and the operator's ID.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 供应商销售清单明细
 */
@ApiModel("供应商销售清单明细")
@Data
public class SupplierSaleBillDetailDTO {

    @ApiModelProperty(value = "明细ID")
    private Long supplierSaleBillDetailId;

    /**
     * Points at the parent bill's supplierSaleBillId.
     */
    @ApiModelProperty(value = "清单ID")
    private Long supplierSaleBillId;

    @ApiModelProperty(value = "商品SKU ID")
    private Long goodSkuId;

    @ApiModelProperty(value = "商品名称")
    private String goodName;

    @ApiModelProperty(value = "规格名称")
    private String goodSkuName;

    @ApiModelProperty(value = "商品图片")
    private String goodThumbnail;

    /**
     * BigDecimal keeps the price exact in decimal, which double would not.
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal goodPrice;

    @ApiModelProperty(value = "团长数")
    private Integer teamCount;

    @ApiModelProperty(value = "商品总数")
    private Integer totalCount;

    @ApiModelProperty(value = "操作人ID")
    private String operatorId;
}
