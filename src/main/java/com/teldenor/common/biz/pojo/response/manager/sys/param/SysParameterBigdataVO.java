/*
 * Holds one big-data parameter of a store, classed by bigdataType and secondType, with its value
 * kept as raw JSON text. The fixed serialVersionUID of 1L lets older cached copies still
 * deserialize after fields are added, and the new fields read as null.
 */
package com.teldenor.common.biz.pojo.response.manager.sys.param;

import java.io.Serializable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 大数据参数（放入缓存，需可序列化）
 */
@Data
@ApiModel(value = "大数据参数")
public class SysParameterBigdataVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "大数据类型")
    private Integer bigdataType;

    @ApiModelProperty(value = "二级类型")
    private Integer secondType;

    @ApiModelProperty(value = "参数值（JSON）")
    private String paramValue;
}
