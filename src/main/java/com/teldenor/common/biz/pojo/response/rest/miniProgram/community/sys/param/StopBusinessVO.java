/*
 * Reports a closed-for-business window and whether the current moment falls inside it. All three
 * times are HH:mm:ss strings, and hasCloseBiz arrives as a precomputed flag.
 */
package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.sys.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 停业信息
 */
@Data
@ApiModel(value = "停业信息")
public class StopBusinessVO {

    @ApiModelProperty(value = "停业开始时间 HH:mm:ss")
    private String start;

    @ApiModelProperty(value = "停业结束时间 HH:mm:ss")
    private String end;

    @ApiModelProperty(value = "当前时间 HH:mm:ss")
    private String current;

    @ApiModelProperty(value = "当前是否停业")
    private Boolean hasCloseBiz;
}
