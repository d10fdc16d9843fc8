/*
 * Describes one value of an attribute type, with its text, image, keyword and sort. It has the
 * same fields as GoodSpecValueVO except specValueId and isEditable.
 */
package com.teldenor.common.biz.pojo.response.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 属性值
 */
@ApiModel("属性值")
@Data
public class SpecValueVO {

    @ApiModelProperty("属性值ID")
    private Long id;

    @ApiModelProperty("属性类型ID")
    private Long specTypeId;

    @ApiModelProperty("属性值")
    private String value;

    @ApiModelProperty("图片")
    private String image;

    @ApiModelProperty("关键字")
    private String keyWord;

    @ApiModelProperty("排序")
    private Integer sort;
}
