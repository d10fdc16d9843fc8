package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 单个提现渠道的设置
 */
@Data
public class ChannelWithDrawSetVO {

    /**
     * 提现渠道，见 WithDrawChannelEnum
     */
    private Integer channelType;

    /**
     * 是否开启：1 开启，0 关闭
     */
    private Integer isOpen;

    /**
     * 单笔最低提现金额
     */
    private BigDecimal minAmount;

    /**
     * 单笔最高提现金额
     */
    private BigDecimal maxAmount;

    /**
     * 每笔手续费
     */
    private BigDecimal serviceFee;
}
