/*
 * Returns a product's full spec page: the grouped attribute rules, flags for whether SKUs are set
 * up and whether they have taken effect, and the SKU list. The SkuVO type of that list comes from
 * a request package.
 */
package com.teldenor.common.biz.pojo.response.goods.spec;

import com.teldenor.common.biz.pojo.request.goods.query.SkuVO;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 商品规格与SKU
 */
@ApiModel("商品规格与SKU")
@Data
public class GoodSpecPageVO {

    @ApiModelProperty("商品规格")
    private List<GoodSpecExtendRuleVO> rules;

    @ApiModelProperty("是否已设置SKU：1是，0否")
    private Integer isSkued;

    @ApiModelProperty("是否已生效（有库存记录或已上架）：1是，0否")
    private Integer isActived;

    @ApiModelProperty("SKU列表")
    private List<SkuVO> skus;
}
