/*
 * Wraps a single order ID string for requests that need nothing else.
 */
package com.teldenor.common.biz.pojo.request.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 订单ID
 */
@ApiModel("订单ID")
@Data
public class OrderldDTO {

    @ApiModelProperty("订单ID")
    private String orderId;
}
