/*
 * Names the one order, by its string id, whose detail is requested.
 */
package com.teldenor.common.biz.pojo.request.education;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 课代表订单明细查询
 */
@Data
public class EducetionOrderDetailRequestDTO {

    @ApiModelProperty(value = "订单ID")
    private String orderId;
}
