/*
 * Looks up one after-sale by ID; storeId is hidden from the generated API docs.
 */
package com.teldenor.common.biz.pojo.request.manager.aftersale;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 售后详情查询
 */
@Data
public class AftersaleDetailDTO {

    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "售后ID")
    private String aftersaleId;
}
