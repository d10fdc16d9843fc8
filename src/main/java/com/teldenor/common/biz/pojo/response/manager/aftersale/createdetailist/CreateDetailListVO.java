/*
 * Summarizes one after-sales record for a detail list: the main record ID, application and
 * approval times in milliseconds, status and order type codes, and the order, order line and
 * product it concerns. The product ID here is named productId and held as a String.
 */
package com.teldenor.common.biz.pojo.response.manager.aftersale.createdetailist;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 售后明细
 */
@ApiModel("售后明细")
@Data
public class CreateDetailListVO {

    @ApiModelProperty(value = "售后主表ID")
    private Long afterSaleMainId;

    @ApiModelProperty(value = "售后申请时间（毫秒）")
    private Long createTime;

    @ApiModelProperty(value = "售后审批时间（毫秒）")
    private Long approveTime;

    @ApiModelProperty(value = "售后进度状态")
    private Integer status;

    @ApiModelProperty(value = "订单类型")
    private Integer orderType;

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "订单明细ID")
    private String orderChildId;

    @ApiModelProperty(value = "商品ID")
    private String productId;
}
