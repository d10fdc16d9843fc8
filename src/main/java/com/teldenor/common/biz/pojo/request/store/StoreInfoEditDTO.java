/*
 * Input for creating or editing a store, with the location given only as a single district code
 * rather than the name and code pairs per region level that StoreInfoDTO carries.
 */
package com.teldenor.common.biz.pojo.request.store;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 创建/修改商户
 */
@Data
@ApiModel(value = "创建/修改商户")
public class StoreInfoEditDTO {

    @ApiModelProperty(value = "商户ID（修改时必填）")
    private Long id;

    @ApiModelProperty(value = "商户名称")
    private String storeName;

    @ApiModelProperty(value = "所在区县编码")
    private Integer adcode;

    @ApiModelProperty(value = "商户账号（取所在城市编码）")
    private String userId;

    @ApiModelProperty(value = "商户logo")
    private String logoUrl;

    @ApiModelProperty(value = "商品分组")
    private Integer goodGroup;

    @ApiModelProperty(value = "可用商品分组")
    private String availableGoodGroups;
}
