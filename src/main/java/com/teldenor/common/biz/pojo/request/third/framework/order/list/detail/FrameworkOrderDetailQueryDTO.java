/*
 * Carries only the id of the order whose details are requested; there is no other filter.
 */
package com.teldenor.common.biz.pojo.request.third.framework.order.list.detail;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 订单详情查询
 */
@ApiModel("订单详情查询")
@Data
public class FrameworkOrderDetailQueryDTO {

    @ApiModelProperty(value = "订单ID")
    private String orderId;
}
