/*
 * Looks up big-data parameters by store and a two-level type code.
 */
package com.teldenor.common.biz.pojo.request.manager.sys.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 大数据参数查询
 */
@Data
@ApiModel(value = "大数据参数查询")
public class SysParameterBigdataQueryDTO {

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    /**
     * Integer wrappers, so either type level can be left null.
     */
    @ApiModelProperty(value = "大数据类型")
    private Integer bigdataType;

    @ApiModelProperty(value = "二级类型")
    private Integer secondType;
}
