/*
 * Describes an attribute type defined under a goods category, with its name, a flag for whether
 * its values need images, and an enable flag.
 */
package com.teldenor.common.biz.pojo.response.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 属性类型
 */
@ApiModel("属性类型")
@Data
public class SpecTypeVO {

    @ApiModelProperty("属性类型ID")
    private Long id;

    @ApiModelProperty("商品分类ID")
    private Long categoryId;

    @ApiModelProperty("属性类型名称")
    private String name;

    @ApiModelProperty("属性值是否需要图片：1是，0否")
    private Integer needImage;

    @ApiModelProperty("是否启用：1启用，0停用")
    private Integer isEnable;
}
