/*
 * Saves the full SKU list of a goods item in a product line; each GoodSpecVO carries its price,
 * stock, commission and spec values, and the operator fields come from the logged-in session.
 */
package com.teldenor.common.biz.pojo.request.goods.spec;

import com.teldenor.common.biz.pojo.response.goods.spec.GoodSpecVO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 保存商品SKU
 */
@ApiModel("保存商品SKU")
@Data
public class SkuSpecSaveDTO {

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("产品线")
    private Integer goodGroup;

    @ApiModelProperty("SKU列表（价格、库存、佣金、规格）")
    private List<GoodSpecVO> skus;

    @ApiModelProperty("操作人ID（取登录用户）")
    private String userId;

    @ApiModelProperty("操作人姓名（取登录用户）")
    private String userName;

    @ApiModelProperty("商户ID（取登录商户）")
    private String storeId;
}
