/*
 * Holds one system parameter of a store as a key with a raw JSON text value, plus a remark and the
 * last editor. The fixed serialVersionUID of 1L keeps older cached copies readable after fields
 * are added, but changing a field's type does not.
 */
package com.teldenor.common.biz.pojo.response.manager.sys.param;

import java.io.Serializable;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 系统参数（放入远程缓存，需可序列化）
 */
@Data
@ApiModel(value = "系统参数")
public class SysParameterVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "参数项")
    private String paramKey;

    @ApiModelProperty(value = "参数值（JSON）")
    private String paramValue;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "修改人")
    private String updateName;
}
