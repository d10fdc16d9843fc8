/*
 * Adds a value under a spec type, with an optional image, keyword and sort order; the type ID and
 * the value are required when the object is validated.
 */
package com.teldenor.common.biz.pojo.request.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

import javax.validation.constraints.NotNull;

/**
 * 添加属性值
 */
@ApiModel("添加属性值")
@Data
public class SaveSpecValueDTO {

    @ApiModelProperty("属性类型ID")
    @NotNull(message = "属性类型ID不能为空")
    private Long specTypeId;

    @ApiModelProperty("属性值")
    @NotBlank(message = "属性值不能为空")
    private String value;

    @ApiModelProperty("图片")
    private String image;

    @ApiModelProperty("关键字")
    private String keyWord;

    @ApiModelProperty("排序")
    private Integer sort;
}
