/*
 * Request body with five plain fields and Lombok-generated accessors; no field carries a
 * validation annotation, so any of them may arrive null to the code reading it.
 */
package com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou.merchant;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 直邮商家确认收货
 */
@Data
public class AfterSaleMerchantHasGetGoodsDTO {

    @ApiModelProperty(value = "商户ID")
    private Long storeId;

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;

    @ApiModelProperty(value = "操作人")
    private String applyUserId;

    @ApiModelProperty(value = "理由")
    private String reason;

    @ApiModelProperty(value = "操作类型 1 商家 2 客服介入")
    private Integer type;
}
