/*
 * Looks up one system parameter by store ID and parameter key; Lombok generates the accessors.
 */
package com.teldenor.common.biz.pojo.request.manager.sys.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 系统参数查询
 */
@Data
@ApiModel(value = "系统参数查询")
public class SysParameterQueryDTO {

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "参数项")
    private String paramKey;
}
