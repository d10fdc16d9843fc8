/*
 * Saves commission settings for a goods item, or for one SKU of it, as six pairs of a type code
 * and a BigDecimal amount, one pair per commission role, plus the logged-in operator and store.
 */
package com.teldenor.common.biz.pojo.request.goods.save;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import javax.validation.constraints.NotNull;

/**
 * 保存商品佣金
 */
@ApiModel("保存商品佣金")
@Data
public class CommunityCommissionDTO {

    @ApiModelProperty("商品ID")
    @NotNull(message = "商品ID不能为空")
    private Long goodId;

    /**
     * A null skuId makes the settings apply at goods level.
     */
    @ApiModelProperty("SKU ID，为空时为商品级佣金")
    private Long skuId;

    @ApiModelProperty("集客佣金类型：见GoodCommissionType")
    private Integer commissionType;

    /**
     * For a percentage type the amount is the percent figure, so 5% is sent as 5, not 0.05.
     */
    @ApiModelProperty("集客佣金，百分比类型填百分数")
    private BigDecimal justCommission;

    @ApiModelProperty("推客佣金类型")
    private Integer recommendType;

    @ApiModelProperty("推客佣金")
    private BigDecimal recommendCommission;

    @ApiModelProperty("运营商佣金类型")
    private Integer operatorType;

    @ApiModelProperty("运营商佣金")
    private BigDecimal operatorCommission;

    @ApiModelProperty("商户佣金类型")
    private Integer storeCmmType;

    @ApiModelProperty("商户佣金")
    private BigDecimal storeCommission;

    @ApiModelProperty("会员佣金类型")
    private Integer vipType;

    @ApiModelProperty("会员佣金")
    private BigDecimal vipCommission;

    @ApiModelProperty("上级佣金类型")
    private Integer parentType;

    @ApiModelProperty("上级佣金")
    private BigDecimal parentCommission;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
