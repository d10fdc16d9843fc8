/*
 * Identifies the user and the after-sale case whose Zhiyou negotiation history is requested.
 */
package com.teldenor.common.biz.pojo.request.rest.miniProgram.community.aftersale.apply.zhiyou;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 直邮售后协商历史查询
 */
@Data
public class AfterSaleHistoryDTO {

    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;
}
