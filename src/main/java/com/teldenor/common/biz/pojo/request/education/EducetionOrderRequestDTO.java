/*
 * Filters for listing and exporting orders: order id, order status and refund status, plus a
 * paid-time window in epoch milliseconds. Paging is by pageIndex, counted from 1, with pageSize
 * rows per page.
 */
package com.teldenor.common.biz.pojo.request.education;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 课代表订单列表与导出查询
 */
@Data
public class EducetionOrderRequestDTO {

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    @ApiModelProperty(value = "退款状态 0 未退款 1 全额退款 2 部分退款")
    private Integer refundStatus;

    @ApiModelProperty(value = "支付开始时间（毫秒）")
    private Long startPayTime;

    @ApiModelProperty(value = "支付结束时间（毫秒）")
    private Long endPayTime;

    @ApiModelProperty(value = "页码，从1开始")
    private Integer pageIndex;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
