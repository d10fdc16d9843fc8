/*
 * Filter bean for purchase orders by store, order, good, supplier and store room. Payment and
 * order windows are millisecond Longs, and paging starts at page 1 with 10 rows.
 */
package com.teldenor.common.biz.pojo.request.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 采购订单查询。时间均为毫秒时间戳，起止都传才生效。
 */
@ApiModel("采购订单查询")
@Data
public class OrderSourcingQueryDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty("订单ID")
    private String orderId;

    @ApiModelProperty("商品ID")
    private Long goodId;

    @ApiModelProperty("供应商ID")
    private Long supplierId;

    @ApiModelProperty("仓库ID")
    private Long storeRoomId;

    /**
     * Takes effect only together with payEnd. For example, payStart set with payEnd null leaves
     * payment time unfiltered.
     */
    @ApiModelProperty("支付开始时间")
    private Long payStart;

    @ApiModelProperty("支付结束时间")
    private Long payEnd;

    @ApiModelProperty("下单开始时间")
    private Long orderStart;

    @ApiModelProperty("下单结束时间")
    private Long orderEnd;

    @ApiModelProperty("页码，从1开始")
    private Integer currentPage = 1;

    @ApiModelProperty("每页条数")
    private Integer pageSize = 10;
}
