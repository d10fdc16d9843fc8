/*
 * Carries the single order ID for the order detail query.
 */
package com.teldenor.common.biz.pojo.request.manager.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 订单详情查询
 */
@ApiModel("订单详情查询")
@Data
public class ManagerOrderDetailQueryDTO {

    @NotBlank(message = "订单ID不能为空")
    @ApiModelProperty("订单ID")
    private String orderId;
}
