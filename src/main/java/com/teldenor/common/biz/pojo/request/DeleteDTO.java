/*
 * Carries the id of the record to delete together with the id of the operator doing it.
 */
package com.teldenor.common.biz.pojo.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 删除参数
 */
@ApiModel("删除参数")
@Data
public class DeleteDTO {

    @ApiModelProperty(value = "记录ID")
    private Long id;

    @ApiModelProperty(value = "操作人ID")
    private String operator;
}
