/*
 * Refund totals for one leader. Full and partial successful refunds each carry a count and a
 * BigDecimal amount, while in-progress and failed refunds carry counts only.
 */
package com.teldenor.common.biz.pojo.response.order;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 团长累计退款（单个团长）
 */
@Data
public class FrameworkLeaderRefundVO {

    private String leaderId;

    private Integer fullRefundSucceedCount;

    private BigDecimal fullRefundSucceedAmount;

    private Integer partRefundSucceedCount;

    private BigDecimal partRefundSucceedAmount;

    private Integer refundingCount;

    private Integer refundFailCount;
}
