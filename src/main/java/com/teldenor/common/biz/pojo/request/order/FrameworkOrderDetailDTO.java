/*
 * Conditions for looking up order detail IDs: statuses, order type, store, heads, a text payment
 * window, a millisecond pickup window and SKU types.
 */
package com.teldenor.common.biz.pojo.request.order;

import lombok.Data;

import java.util.List;

/**
 * 订单明细ID查询条件
 */
@Data
public class FrameworkOrderDetailDTO {

    private Integer orderStatus;

    private Integer payStatus;

    private Integer orderType;

    private Integer retiredStatus;

    private String sellerId;

    private List<String> leaderIdList;

    /**
     * 支付时间，yyyy-MM-dd HH:mm:ss
     */
    private String payTimeBegin;

    private String payTimeEnd;

    /**
     * 预计提货时间，毫秒
     */
    private String estimatePickupTimeBegin;

    /**
     * Same millisecond text form as estimatePickupTimeBegin.
     */
    private String estimatePickupTimeEnd;

    private List<Integer> skuTypeList;
}
