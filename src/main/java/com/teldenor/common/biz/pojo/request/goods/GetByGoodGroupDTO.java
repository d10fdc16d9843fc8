/*
 * Request body selecting goods data by product line, given as an integer code.
 */
package com.teldenor.common.biz.pojo.request.goods;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 按产品线查询
 */
@ApiModel("按产品线查询")
@Data
public class GetByGoodGroupDTO {

    @ApiModelProperty("产品线")
    private Integer goodGroup;
}
