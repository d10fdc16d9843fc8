/*
 * Creates or updates one goods tag, depending on whether id is set.
 */
package com.teldenor.common.biz.pojo.request.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

import javax.validation.constraints.NotNull;

/**
 * 保存商品标签
 */
@ApiModel("保存商品标签")
@Data
public class SaveTagDTO {

    @ApiModelProperty("标签ID，为空时新增")
    private Long id;

    @ApiModelProperty("产品线")
    @NotNull(message = "产品线不能为空")
    private Integer goodGroup;

    @ApiModelProperty("标签名称")
    @NotBlank(message = "标签名称不能为空")
    private String name;

    /**
     * No default, so a new tag sent without this flag has it null.
     */
    @ApiModelProperty("是否启用：1启用，0停用")
    private Integer isEnable;

    @ApiModelProperty("排序，越大越靠前")
    private Integer sort;
}
