/*
 * Customer refund application. It sends orderId for a whole-order refund or childOrderId for a
 * partial one, plus business and refund types and a note. Source, store and applicant are hidden
 * from Swagger.
 */
package com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.customer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 售后申请（退款）
 */
@ApiModel("售后申请")
@Data
public class AfterSaleCustomerApplyZhiyouDTO {

    @ApiModelProperty("订单ID，整单退款时传")
    private String orderId;

    @ApiModelProperty("子单ID，部分退款时传")
    private String childOrderId;

    @ApiModelProperty(value = "申请来源", hidden = true)
    private Integer sourceType;

    /**
     * No initializer sets a default on this field, so it stays null unless sent.
     */
    @ApiModelProperty("业务类型，默认团购")
    private Integer businessType;

    @ApiModelProperty("申请说明")
    private String applyDesc;

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "申请人", hidden = true)
    private String applyUserId;

    @ApiModelProperty("退款方式")
    private Integer refundType;
}
