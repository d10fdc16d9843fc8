/*
 * Describes a merchant store: identity, account, logo, goods group settings, and the province,
 * city and district, each as a name plus a numeric code.
 */
package com.teldenor.common.biz.pojo.request.store;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 商户信息
 */
@Data
@ApiModel(value = "商户信息")
public class StoreInfoDTO {

    @ApiModelProperty(value = "商户ID")
    private Long id;

    @ApiModelProperty(value = "商户名称")
    private String storeName;

    @ApiModelProperty(value = "商户账号（取所在城市编码）")
    private String userId;

    @ApiModelProperty(value = "商户logo")
    private String logoUrl;

    @ApiModelProperty(value = "商品分组")
    private Integer goodGroup;

    @ApiModelProperty(value = "可用商品分组")
    private String availableGoodGroups;

    /**
     * Each region level comes as a name and a matching Integer code, so when either one changes,
     * the other should change with it.
     */
    @ApiModelProperty(value = "省")
    private String province;

    @ApiModelProperty(value = "省编码")
    private Integer provinceCode;

    @ApiModelProperty(value = "市")
    private String city;

    @ApiModelProperty(value = "市编码")
    private Integer cityCode;

    @ApiModelProperty(value = "区县")
    private String district;

    @ApiModelProperty(value = "区县编码")
    private Integer districtCode;
}
