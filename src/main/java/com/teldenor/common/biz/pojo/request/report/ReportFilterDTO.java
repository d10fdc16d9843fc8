/*
 * One report filter condition: a field name, a comparison operator, the value text, a data type,
 * and an optional data-source name.
 */
package com.teldenor.common.biz.pojo.request.report;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(value = "报表过滤条件")
public class ReportFilterDTO {

    @ApiModelProperty(value = "参数名（数据源字段）")
    private String name;

    @ApiModelProperty(value = "比较符：=、!=、<>、>、>=、<、<=、like、in")
    private String op;

    /**
     * For in, a value such as "a,b,c" stands for three values.
     */
    @ApiModelProperty(value = "参数值，in 时以逗号分隔")
    private String value;

    @ApiModelProperty(value = "数据类型：string、number、date")
    private String dataType;

    /**
     * Null or empty widens the filter to every data source that declares the name.
     */
    @ApiModelProperty(value = "数据源名称，为空时作用于声明该参数的所有数据源")
    private String sourceName;
}
