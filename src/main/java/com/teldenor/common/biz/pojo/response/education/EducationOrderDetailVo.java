/*
 * Full detail of one course order for the API, with no Excel columns: course, pricing, supplier,
 * buyer, the course representative and commission, order and refund status, and three times held
 * as strings.
 */
package com.teldenor.common.biz.pojo.response.education;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 课代表订单明细
 */
@ApiModel("课代表订单明细")
@Data
public class EducationOrderDetailVo {

    @ApiModelProperty(value = "订单ID")
    private String orderId;

    @ApiModelProperty(value = "课程名称")
    private String goodsName;

    @ApiModelProperty(value = "课程图片")
    private String picUrl;

    @ApiModelProperty(value = "单价")
    private BigDecimal price;

    @ApiModelProperty(value = "购买数量")
    private Integer quantity;

    @ApiModelProperty(value = "支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty(value = "供应商名称")
    private String supplierName;

    @ApiModelProperty(value = "购买人会员ID")
    private String buyerId;

    @ApiModelProperty(value = "购买人昵称")
    private String buyerName;

    @ApiModelProperty(value = "购买人手机号")
    private String buyerMobile;

    @ApiModelProperty(value = "课代表会员ID")
    private String operatorId;

    @ApiModelProperty(value = "课代表名称")
    private String operatorName;

    @ApiModelProperty(value = "课代表佣金")
    private BigDecimal commission;

    /**
     * orderStatus is the raw code and orderStatusStr its description; each is set separately, so
     * whoever fills them must keep the two in step.
     */
    @ApiModelProperty(value = "订单状态")
    private Integer orderStatus;

    @ApiModelProperty(value = "订单状态描述")
    private String orderStatusStr;

    @ApiModelProperty(value = "退款状态 0 未退款 1 全额退款 2 部分退款")
    private Integer refundStatus;

    @ApiModelProperty(value = "退款金额")
    private BigDecimal refundAmount;

    /**
     * The times are Strings, so sorting or comparing them depends on the format the producer uses.
     */
    @ApiModelProperty(value = "支付时间")
    private String payTime;

    @ApiModelProperty(value = "完成时间")
    private String finishTime;

    @ApiModelProperty(value = "退款时间")
    private String refundTime;
}
