/*
 * Finds an after-sale from an order-detail ID; unlike the sibling requests, storeId is shown in
 * the API docs.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 通过订单明细ID查询售后详情
 */
@Data
public class AftersaleOrderDetailDTO {

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "订单明细ID")
    private String orderDetailId;
}
