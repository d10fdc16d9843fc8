/*
 * Identifies an order detail by its order, detail and seller IDs, all held as strings.
 */
package com.teldenor.common.biz.pojo.response.order;

import lombok.Data;

/**
 * 订单明细ID
 */
@Data
public class FrameworkOrderDetailVO {

    private String orderId;

    private String orderDetailId;

    private String sellerId;
}
