/*
 * Wraps the single report content string returned by the report API.
 */
package com.teldenor.common.biz.pojo.response.report;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(value = "报表内容")
public class ReportVO {

    @ApiModelProperty(value = "报表内容（HTML 或以逗号分隔的参数名）")
    private String reportContent;
}
