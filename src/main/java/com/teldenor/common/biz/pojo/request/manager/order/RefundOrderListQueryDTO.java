/*
 * Filter bean for orders awaiting refund under a head. It covers store, head, business, payment
 * and refund status, order and pickup windows, and SKU types.
 */
package com.teldenor.common.biz.pojo.request.manager.order;

import lombok.Data;

/**
 * 团长待退款订单查询。时间均为毫秒时间戳字符串。
 */
@Data
public class RefundOrderListQueryDTO {

    private String sellerId;

    private String leaderId;

    private Integer businessType;

    private Integer payStatus;

    private Integer retiredStatus;

    private String orderTimeBegin;

    private String orderTimeEnd;

    private String estimatePickupTimeStart;

    private String estimatePickupTimeEnd;

    /**
     * 商品SKU类型，多个以逗号分隔
     */
    private String skuType;

    /**
     * No default, so this stays null unless sent.
     */
    private Integer pageNum;

    private Integer pageSize;
}
