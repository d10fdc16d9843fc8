/*
 * Filter bean for the sales-return order list by store, order number, buyer, head, and order and
 * payment windows, paged from pageNum 1 with 10 rows.
 */
package com.teldenor.common.biz.pojo.request.manager.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 销售退货订单列表查询，字段按名称复制到订单中台的列表查询
 */
@ApiModel("销售退货订单列表查询")
@Data
public class ManagerSalesReturnOrderListQueryDTO {

    /**
     * Fields are copied by name, so renaming one silently drops it from the copied query.
     */
    @ApiModelProperty("商户ID")
    private String sellerId;

    @ApiModelProperty("订单号")
    private String orderNo;

    @ApiModelProperty("买家ID")
    private String buyerId;

    @ApiModelProperty("团长ID")
    private String leaderId;

    /**
     * Times here use the yyyy-MM-dd HH:mm:ss text form, not the millisecond strings of
     * ManagerOrderListQueryDTO.
     */
    @ApiModelProperty("下单开始时间 yyyy-MM-dd HH:mm:ss")
    private String beginTime;

    @ApiModelProperty("下单结束时间 yyyy-MM-dd HH:mm:ss")
    private String endTime;

    @ApiModelProperty("支付开始时间 yyyy-MM-dd HH:mm:ss")
    private String payBeginTime;

    @ApiModelProperty("支付结束时间 yyyy-MM-dd HH:mm:ss")
    private String payEndTime;

    @ApiModelProperty("页码")
    private Integer pageNum = 1;

    @ApiModelProperty("每页条数")
    private Integer pageSize = 10;
}
