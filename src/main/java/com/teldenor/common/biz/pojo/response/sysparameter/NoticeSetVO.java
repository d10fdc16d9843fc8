/*
 * Notification switches for new orders and for arrivals, each an Integer flag where 1 means on and
 * 0 means off.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 通知设置
 */
@Data
@ApiModel(value = "通知设置")
public class NoticeSetVO {

    @ApiModelProperty(value = "下单通知 1:开 0:关")
    private Integer orderNotice;

    @ApiModelProperty(value = "到货通知 1:开 0:关")
    private Integer deliveryNotice;
}
