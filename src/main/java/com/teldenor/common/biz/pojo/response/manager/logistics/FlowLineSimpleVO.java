/*
 * Gives a brief flow line reference with ID, code and name. The ID is a String and may be -1 for
 * all lines or -2 for unassigned, as its description states.
 */
package com.teldenor.common.biz.pojo.response.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 流水线（简要）
 */
@ApiModel("流水线（简要）")
@Data
public class FlowLineSimpleVO {

    @ApiModelProperty(value = "流水线ID：-1 全部，-2 未分配")
    private String flowLineId;

    @ApiModelProperty(value = "流水线编码")
    private String flowLineNo;

    @ApiModelProperty(value = "流水线名称")
    private String flowLineName;
}
