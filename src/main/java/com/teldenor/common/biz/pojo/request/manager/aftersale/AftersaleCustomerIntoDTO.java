/*
 * Moves an after-sale into customer service with a reason; storeId is hidden from the Swagger
 * docs, and type picks approval (1) or merchant receipt (2).
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 后台客服介入
 */
@Data
public class AftersaleCustomerIntoDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ApiModelProperty(value = "转入理由")
    private String reason;

    @ApiModelProperty(value = "1 客服审批 2 商家收货")
    private Integer type;
}
