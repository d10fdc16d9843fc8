/*
 * Update input for one system parameter of a store: key, JSON value, editor name and remark, plus
 * a hasAdd switch.
 */
package com.teldenor.common.biz.pojo.request.manager.sys.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 系统参数修改
 */
@Data
@ApiModel(value = "系统参数修改")
public class SysParameterUpdateDTO {

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "参数项")
    private String paramKey;

    /**
     * The JSON is held as plain text and is not parsed by this bean.
     */
    @ApiModelProperty(value = "参数值（JSON）")
    private String paramValue;

    @ApiModelProperty(value = "修改人")
    private String updateName;

    @ApiModelProperty(value = "备注")
    private String remark;

    /**
     * A String, not a Boolean, so true arrives as the text "true".
     */
    @ApiModelProperty(value = "为 true 时新增该参数项")
    private String hasAdd;
}
