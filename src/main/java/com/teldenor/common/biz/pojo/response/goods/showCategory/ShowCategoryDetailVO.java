/*
 * Records which categories a merchant shows for a product line. Category IDs and names travel as
 * two comma-separated strings rather than lists, so reading them needs splitting on commas.
 */
package com.teldenor.common.biz.pojo.response.goods.showCategory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商户的展示分类
 */
@ApiModel("展示分类")
@Data
public class ShowCategoryDetailVO {

    @ApiModelProperty("展示分类ID")
    private Long id;

    @ApiModelProperty("商户ID")
    private Long storeId;

    @ApiModelProperty("产品线")
    private Integer goodGroup;

    @ApiModelProperty("展示的分类ID，逗号分隔")
    private String categoryList;

    @ApiModelProperty("展示的分类名称，逗号分隔")
    private String categoryNames;
}
