/*
 * Short merchant summary for responses, with ID, name, account, app and grouping fields. subStores
 * holds the same type, so a merchant and its lower-level merchants nest as a tree of any depth.
 */
package com.teldenor.common.biz.pojo.response.store;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 商户简要信息
 */
@Data
@ApiModel(value = "商户简要信息")
public class StoreInfoSlimVO {

    @ApiModelProperty(value = "商户ID")
    private String id;

    @ApiModelProperty(value = "商户名称")
    private String storeName;

    @ApiModelProperty(value = "商户账号")
    private String userId;

    @ApiModelProperty(value = "商户管理员用户ID")
    private String uid;

    @ApiModelProperty(value = "应用ID")
    private String appId;

    @ApiModelProperty(value = "市编码")
    private Integer cityCode;

    @ApiModelProperty(value = "商品分组")
    private Integer goodGroup;

    /**
     * Held as a String, unlike the Integer goodGroup above.
     */
    @ApiModelProperty(value = "可用商品分组")
    private String availableGoodGroups;

    @ApiModelProperty(value = "下级商户")
    private List<StoreInfoSlimVO> subStores;
}
