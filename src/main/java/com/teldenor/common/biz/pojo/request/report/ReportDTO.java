/*
 * Report request: the template ID, a list of ReportFilterDTO conditions, and a switch for a
 * multi-sheet export.
 */
package com.teldenor.common.biz.pojo.request.report;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
@ApiModel(value = "报表请求参数")
public class ReportDTO {

    /**
     * Primitive long, so it is 0 when never set.
     */
    @ApiModelProperty(value = "报表模板Id")
    private long reportTemplateId;

    @ApiModelProperty(value = "过滤条件")
    private List<ReportFilterDTO> filters;

    /**
     * Primitive boolean, so it defaults to false.
     */
    @ApiModelProperty(value = "导出时每个表格一个工作表")
    private boolean multiSheet;
}
