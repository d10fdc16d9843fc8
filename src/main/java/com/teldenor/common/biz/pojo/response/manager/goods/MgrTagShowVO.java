/*
 * Gives a slim tag view for selection lists with ID, name and sort. It leaves out the product line
 * and enable flag that MgrTagDetailVO carries.
 */
package com.teldenor.common.biz.pojo.response.manager.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 可用的商品标签
 */
@ApiModel("可用的商品标签")
@Data
public class MgrTagShowVO {

    @ApiModelProperty("标签ID")
    private Long id;

    @ApiModelProperty("标签名称")
    private String name;

    @ApiModelProperty("排序，越大越靠前")
    private Integer sort;
}
