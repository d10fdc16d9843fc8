/*
 * Adds a spec type under a goods category; when the object is validated, the category ID must be
 * non-null and the name non-blank.
 */
package com.teldenor.common.biz.pojo.request.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

import javax.validation.constraints.NotNull;

/**
 * 添加属性类型
 */
@ApiModel("添加属性类型")
@Data
public class SaveSpecTypeDTO {

    @ApiModelProperty("商品分类ID")
    @NotNull(message = "分类ID不能为空")
    private Long categoryId;

    @ApiModelProperty("属性类型名称")
    @NotBlank(message = "属性类型名称不能为空")
    private String name;

    /**
     * No constraint is declared, so a request may omit this and leave it null.
     */
    @ApiModelProperty("属性值是否需要图片：1是，0否")
    private Integer needImage;
}
