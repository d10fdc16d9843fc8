/*
 * Sales totals for one leader. Total and valid orders each carry a count and a BigDecimal amount,
 * while the four refund states carry counts only, with no amounts.
 */
package com.teldenor.common.biz.pojo.response.order;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 团长累计销售（单个团长）
 */
@Data
public class FrameworkLeaderTotalVO {

    private String leaderId;

    private Integer totalOrderCount;

    private BigDecimal totalSellAmount;

    private Integer validOrderCount;

    private BigDecimal validSellAmount;

    private Integer fullRefundSucceedCount;

    private Integer partRefundSucceedCount;

    private Integer refundingCount;

    private Integer refundFailCount;
}
