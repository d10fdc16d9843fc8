package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import lombok.Data;

/**
 * 在线支付统计列表行
 */
@Data
public class OnlinePaymentStatisticsInfoManagerVO {

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 下单会员ID
     */
    private String memberId;

    /**
     * 付款人
     */
    private String payerName;

    /**
     * 订单金额
     */
    private String orderAmount;

    /**
     * 支付单号
     */
    private String paymentNumber;

    /**
     * 支付方式
     */
    private String paymentTypeDesc;

    /**
     * 下单时间(毫秒)
     */
    private String orderTime;

    /**
     * 支付时间(毫秒)
     */
    private String paymentTime;

    /**
     * 订单状态
     */
    private Integer orderStatus;

    /**
     * 订单状态说明
     */
    private String orderStatusDesc;

    /**
     * 支付状态
     */
    private Integer payStatus;

    /**
     * 支付状态说明
     */
    private String payStatusDesc;

    /**
     * 退款状态：0 未退，1 全退，其他部分退
     */
    private Integer retiredStatus;

    /**
     * 退款状态说明
     */
    private String retiredStatusDesc;
}
