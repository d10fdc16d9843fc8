/*
 * Pairs a child order ID with its after-sales status and application time. The Lombok constructors
 * allow building it empty or from all three values in field order.
 */
package com.teldenor.common.biz.pojo.response.manager.aftersale;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 子订单的售后状态
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class GetStatusByChildIdVO {

    @ApiModelProperty(value = "子订单ID")
    private String orderChildId;

    @ApiModelProperty(value = "售后进度状态")
    private Integer status;

    @ApiModelProperty(value = "售后申请时间（毫秒）")
    private Long createTime;
}
