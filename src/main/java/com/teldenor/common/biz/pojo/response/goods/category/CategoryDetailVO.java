/*
 * Carries one goods category as a flat record with its own ID, parent ID, product line, name and
 * enable flag. It holds no list of children.
 */
package com.teldenor.common.biz.pojo.response.goods.category;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商品分类
 */
@ApiModel("商品分类")
@Data
public class CategoryDetailVO {

    @ApiModelProperty("分类ID")
    private Long categoryId;

    @ApiModelProperty("父分类ID，0为一级分类")
    private Long pid;

    @ApiModelProperty("产品线")
    private Integer goodGroup;

    @ApiModelProperty("分类名称")
    private String name;

    @ApiModelProperty("是否启用：1启用，0停用")
    private Integer isEnable;
}
