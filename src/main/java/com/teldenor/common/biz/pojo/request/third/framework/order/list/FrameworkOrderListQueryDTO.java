/*
 * Filter and paging input for listing orders: id filters, status codes, order-time and pay-time
 * windows, then pageNum and pageSize. orderType and retiredStatus are Strings, unlike the Integer
 * statuses, and pass through as text.
 */
package com.teldenor.common.biz.pojo.request.third.framework.order.list;

import lombok.Data;

/**
 * 订单中台订单列表查询。时间为 "yyyy-MM-dd HH:mm:ss"，退款状态多个以逗号分隔
 */
@Data
public class FrameworkOrderListQueryDTO {

    /**
     * 商户（门店）ID
     */
    private String sellerId;

    private String orderId;

    private String orderNo;

    private String buyerId;

    /**
     * 团长会员ID
     */
    private String leaderId;

    private Integer orderStatus;

    /**
     * 订单类型：1 社区团购，2 邮寄
     */
    private String orderType;

    private Integer payStatus;

    private String payNo;

    private String retiredStatus;

    /**
     * 下单时间起止
     */
    private String beginTime;

    private String endTime;

    /**
     * 支付时间起止
     */
    private String payBeginTime;

    private String payEndTime;

    private Integer pageNum;

    private Integer pageSize;
}
