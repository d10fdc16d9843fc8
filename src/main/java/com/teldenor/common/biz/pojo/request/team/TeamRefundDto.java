package com.teldenor.common.biz.pojo.request.team;

import java.util.List;

import lombok.Data;

/**
 * 团长批量退款请求
 */
@Data
public class TeamRefundDto {

    /**
     * 0 普通团购商品，1 邮寄商品
     */
    private Integer orderType;

    /**
     * 退款说明
     */
    private String refundDesc;

    /**
     * 要退款的团长
     */
    private List<RefundMessage> refundMessages;
}
