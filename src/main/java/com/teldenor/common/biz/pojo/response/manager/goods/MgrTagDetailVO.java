/*
 * Describes a goods tag for editing: its ID, product line, name, an enable flag (1 on, 0 off) and
 * a sort value, with higher values listed first.
 */
package com.teldenor.common.biz.pojo.response.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 商品标签详情
 */
@ApiModel("商品标签详情")
@Data
public class MgrTagDetailVO {

    @ApiModelProperty("标签ID")
    private Long id;

    @ApiModelProperty("产品线")
    private Integer goodGroup;

    @ApiModelProperty("标签名称")
    private String name;

    @ApiModelProperty("是否启用：1启用，0停用")
    private Integer isEnable;

    @ApiModelProperty("排序，越大越靠前")
    private Integer sort;
}
