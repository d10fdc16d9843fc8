/*
 * Paged filter for a summary of redemption codes, narrowed by goods, SKU, SKU name or title.
 */
package com.teldenor.common.biz.pojo.request.goods.query;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 课代表商品兑换码汇总查询
 */
@ApiModel("兑换码汇总查询")
@Data
public class GoodsSubjectQueryDTO {

    /**
     * One-based page number, paired with pageSize.
     */
    @ApiModelProperty("当前页，从1开始")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    /**
     * Goods and SKU IDs are strings here, not Long as in the other goods requests.
     */
    @ApiModelProperty("商品ID")
    private String goodId;

    @ApiModelProperty("SKU ID")
    private String skuId;

    @ApiModelProperty("SKU名称，模糊匹配")
    private String skuName;

    @ApiModelProperty("商品标题，模糊匹配")
    private String title;
}
