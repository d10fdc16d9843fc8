/*
 * Describes one spec entry of a SKU: the join record ID, the attribute type with its name, and the
 * chosen value with its image, keyword and sort. GoodSpecVO holds a list of these for each SKU.
 */
package com.teldenor.common.biz.pojo.response.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * SKU的一项规格
 */
@ApiModel("SKU规格")
@Data
public class GoodSpecExtendVO {

    @ApiModelProperty("规格关联ID")
    private Long specJoinId;

    @ApiModelProperty("属性类型ID")
    private Long specTypeId;

    @ApiModelProperty("属性类型名称")
    private String name;

    @ApiModelProperty("属性值ID")
    private Long specValueId;

    @ApiModelProperty("属性值")
    private String value;

    @ApiModelProperty("图片")
    private String image;

    @ApiModelProperty("关键字")
    private String keyWord;

    @ApiModelProperty("排序")
    private Integer sort;
}
