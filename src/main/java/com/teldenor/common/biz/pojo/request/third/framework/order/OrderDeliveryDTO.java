/*
 * Identifies, by its order id, the single order to be marked as shipped.
 */
package com.teldenor.common.biz.pojo.request.third.framework.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 订单发货
 */
@ApiModel("订单发货")
@Data
public class OrderDeliveryDTO {

    @ApiModelProperty(value = "订单ID")
    private String orderId;
}
