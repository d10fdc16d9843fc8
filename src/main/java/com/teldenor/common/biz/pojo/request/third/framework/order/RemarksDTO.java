/*
 * Pairs an order id with new remark text; the stated 30-character cap is not enforced in this
 * class.
 */
package com.teldenor.common.biz.pojo.request.third.framework.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 修改订单备注
 */
@ApiModel("修改订单备注")
@Data
public class RemarksDTO {

    @ApiModelProperty("订单ID")
    private String orderId;

    @ApiModelProperty("备注，最多30个字符")
    private String remarks;
}
