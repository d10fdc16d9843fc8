/*
 * Switches a spec type on or off; both the ID and the 1-or-0 flag must be non-null when the object
 * is validated.
 */
package com.teldenor.common.biz.pojo.request.goods.spec;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 设置属性类型状态
 */
@ApiModel("设置属性类型状态")
@Data
public class UpdateSpecTypeEnableDTO {

    @ApiModelProperty("属性类型ID")
    @NotNull(message = "属性类型ID不能为空")
    private Long id;

    @ApiModelProperty("是否启用：1启用，0停用")
    @NotNull(message = "状态不能为空")
    private Integer isEnable;
}
