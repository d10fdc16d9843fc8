/*
 * Describes one SKU: price, cost, original price and weight as strings, total stock, a commission
 * type with two commission amounts, and the spec entries that identify the SKU. Money values are
 * strings here, unlike the BigDecimal price fields of GoodsVO.
 */
package com.teldenor.common.biz.pojo.response.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 商品SKU（价格、库存、佣金、规格）
 */
@ApiModel("商品SKU")
@Data
public class GoodSpecVO {

    @ApiModelProperty("售价")
    private String price;

    @ApiModelProperty("成本价")
    private String costPrice;

    @ApiModelProperty("原价")
    private String originalPrice;

    @ApiModelProperty("重量")
    private String weight;

    @ApiModelProperty("总库存")
    private Integer totalQty;

    @ApiModelProperty("佣金类型：见GoodCommissionType")
    private Integer commissionType;

    @ApiModelProperty("集客佣金")
    private String justCommission;

    @ApiModelProperty("推客佣金")
    private String recommendCommission;

    @ApiModelProperty("规格")
    private List<GoodSpecExtendVO> specExtends;
}
