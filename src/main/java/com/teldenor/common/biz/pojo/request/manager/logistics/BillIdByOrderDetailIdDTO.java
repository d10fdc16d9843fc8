/*
 * Wraps a single order-detail ID, kept as a String, for looking up the bill that contains it.
 */
package com.teldenor.common.biz.pojo.request.manager.logistics;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 通过订单明细ID获取清单ID
 */
@ApiModel("通过订单明细ID获取清单ID")
@Data
public class BillIdByOrderDetailIdDTO {

    @ApiModelProperty(value = "订单明细ID")
    private String orderDetailId;
}
