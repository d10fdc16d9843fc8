/*
 * Holds the commission settings of one SKU as pairs of an Integer type code and a String amount
 * for six parties: collecting, promoting, operator, merchant, member and upline. How each amount
 * string reads depends on its paired type, and under a percentage type it is a percent figure.
 * storeCmmType pairs with storeCommissionStr despite its shorter name.
 */
package com.teldenor.common.biz.pojo.response.goods.query.community;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商品佣金
 */
@ApiModel("商品佣金")
@Data
public class CommunityCommissionVO {

    @ApiModelProperty("佣金ID")
    private Long id;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("SKU ID")
    private Long skuId;

    @ApiModelProperty("集客佣金类型：见GoodCommissionType")
    private Integer commissionType;

    @ApiModelProperty("集客佣金（百分比类型为百分数）")
    private String justCommissionStr;

    @ApiModelProperty("推客佣金类型")
    private Integer recommendType;

    @ApiModelProperty("推客佣金")
    private String recommendCommissionStr;

    @ApiModelProperty("运营商佣金类型")
    private Integer operatorType;

    @ApiModelProperty("运营商佣金")
    private String operatorCommissionStr;

    @ApiModelProperty("商户佣金类型")
    private Integer storeCmmType;

    @ApiModelProperty("商户佣金")
    private String storeCommissionStr;

    @ApiModelProperty("会员佣金类型")
    private Integer vipType;

    @ApiModelProperty("会员佣金")
    private String vipCommissionStr;

    @ApiModelProperty("上级佣金类型")
    private Integer parentType;

    @ApiModelProperty("上级佣金")
    private String parentCommissionStr;
}
