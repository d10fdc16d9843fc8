/*
 * Query input for settlement details: a store, a pay-time window as millisecond strings, and
 * one-based paging.
 */
package com.teldenor.common.biz.pojo.request.settle.detail;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 结算明细查询
 */
@Data
public class SettleDetailQueryDTO {

    /**
     * Hidden from the generated API docs, so callers do not see it as an input.
     */
    @ApiModelProperty(value = "商户ID", hidden = true)
    private Long storeId;

    @ApiModelProperty(value = "支付开始时间（毫秒）")
    private String startPayTime;

    @ApiModelProperty(value = "支付结束时间（毫秒）")
    private String endPayTime;

    @ApiModelProperty(value = "页码，从1开始")
    private Integer pageIndex;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize;
}
