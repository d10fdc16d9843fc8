/*
 * Describes the link between a product and one attribute value, with the IDs and texts of both the
 * attribute type and the value, plus image, keyword and sort. Here goodSpecId is the attribute
 * type ID and goodSpecValueId is the value ID.
 */
package com.teldenor.common.biz.pojo.response.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商品规格关联（含属性值详情）
 */
@ApiModel("商品规格关联")
@Data
public class SpecJoinVO {

    @ApiModelProperty("规格关联ID")
    private Long id;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("属性类型ID")
    private Long goodSpecId;

    @ApiModelProperty("属性类型名称")
    private String goodSpecName;

    @ApiModelProperty("属性值ID")
    private Long goodSpecValueId;

    @ApiModelProperty("属性值")
    private String goodSpecValue;

    @ApiModelProperty("图片")
    private String image;

    @ApiModelProperty("关键字")
    private String keyWord;

    @ApiModelProperty("排序")
    private Integer sort;
}
