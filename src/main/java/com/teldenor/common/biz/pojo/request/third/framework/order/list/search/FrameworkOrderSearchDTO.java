/*
 * Search input for orders with status and type filters and four paired time windows (order, pay,
 * finish and estimated pickup), each a begin and end string, followed by page number and size.
 */
package com.teldenor.common.biz.pojo.request.third.framework.order.list.search;

import lombok.Data;

/**
 * 订单中台订单搜索条件。时间均为毫秒时间戳字符串，起止都传才生效。
 */
@Data
public class FrameworkOrderSearchDTO {

    private String sellerId;

    private String orderNo;

    /**
     * orderStatus and payStatus take a single Integer code each, whereas retiredStatus and skuType
     * accept several values in one string.
     */
    private Integer orderStatus;

    /**
     * 订单类型：1 社区团购，2 邮寄
     */
    private Integer orderType;

    private String leaderId;

    private Integer payStatus;

    /**
     * 退款状态，多个以逗号分隔
     */
    private String retiredStatus;

    private Integer businessType;

    /**
     * 商品SKU类型，多个以逗号分隔
     */
    private String skuType;

    private String orderTimeBegin;

    private String orderTimeEnd;

    private String payTimeBegin;

    private String payTimeEnd;

    private String finishedTimeBegin;

    private String finishedTimeEnd;

    private String estimatePickupTimeBegin;

    private String estimatePickupTimeEnd;

    private Integer pageNum;

    private Integer pageSize;
}
