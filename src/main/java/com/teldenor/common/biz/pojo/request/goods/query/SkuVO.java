/*
 * Describes one SKU of a goods item: its store, prices, weight, spec values and inventory counts,
 * with the spec joins kept both as a comma-separated ID string and as a list of spec objects.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecExtendVO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品SKU（含规格与中台库存）
 */
@ApiModel("商品SKU")
@Data
public class SkuVO {

    @ApiModelProperty("SKU ID")
    private Long skuId;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("商户ID")
    private Long storeId;

    /**
     * Comma-separated join IDs, stored as one string rather than as a list.
     */
    @ApiModelProperty("规格关联ID，逗号分隔")
    private String specJoinId;

    @ApiModelProperty("售价")
    private BigDecimal price;

    @ApiModelProperty("成本价")
    private BigDecimal costPrice;

    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("重量")
    private BigDecimal weight;

    @ApiModelProperty("SKU关键字（规格关键字拼接）")
    private String keyWord;

    @ApiModelProperty("规格")
    private List<GoodSpecExtendVO> specExtends;

    /**
     * The inventory figures are nullable Integers, so a missing count stays null instead of
     * becoming zero.
     */
    @ApiModelProperty("总库存")
    private Integer totalQty;

    @ApiModelProperty("当前库存")
    private Integer currentQty;

    @ApiModelProperty("可用库存")
    private Integer usableQty;

    @ApiModelProperty("下单数量")
    private Integer orderQty;
}
