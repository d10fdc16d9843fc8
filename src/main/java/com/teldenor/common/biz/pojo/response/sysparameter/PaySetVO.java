/*
 * Trading settings: a daily rest window as HH:mm strings, the expected pickup offset in days after
 * ordering, and the unpaid-order auto-close delay in minutes.
 */
package com.teldenor.common.biz.pojo.response.sysparameter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 交易设置
 */
@Data
@ApiModel(value = "交易设置")
public class PaySetVO {

    @ApiModelProperty(value = "休市开始时间 HH:mm")
    private String restStartTime;

    @ApiModelProperty(value = "休市结束时间 HH:mm")
    private String restEndTime;

    @ApiModelProperty(value = "预计提货时间（下单后天数）")
    private Integer planPickgoodTimeOne;

    @ApiModelProperty(value = "未支付订单自动关闭时间（分钟）")
    private Integer autoCloseNotPayOrder;
}
