/*
 * Generic string key and value pair for a drop-down option, with Lombok accessors and Swagger
 * field docs.
 */
package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 键值对（下拉选项）
 */
@ApiModel("键值对")
@Data
public class KeyAndValueVO {

    @ApiModelProperty("键")
    private String key;

    @ApiModelProperty("值")
    private String value;
}
