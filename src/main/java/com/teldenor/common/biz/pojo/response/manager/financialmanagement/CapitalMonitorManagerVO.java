/*
 * Holds one store's daily capital-monitoring row. Every amount is a String, so formatted values
 * pass through unchanged.
 */
package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import lombok.Data;

/**
 * 资金监控日报行，金额为两位小数的字符串，空值为空串
 */
@Data
public class CapitalMonitorManagerVO {

    /**
     * ID
     */
    private Long id;

    /**
     * 门店ID
     */
    private String storeId;

    /**
     * 门店名称
     */
    private String storeName;

    /**
     * 业务日期
     */
    private String bizDate;

    /**
     * The joinpay fields come first. The head and supplier groups then follow the same pattern of
     * income, withdraw, withdraw fee and balance, before the platform totals and the final
     * difference.
     */
    private String joinpayOrderAmount;

    private String joinpayCouponAmount;

    private String joinpayActualAmount;

    private String headCommission;

    private String headWithDraw;

    private String headWithDrawFee;

    private String headBalance;

    private String supplierPaymentGoods;

    private String supplierWithDraw;

    private String supplierWithDrawFee;

    private String supplierBalance;

    private String platformServiceFee;

    private String platformWithDraw;

    private String platformJoinpayServiceFee;

    private String platformBalance;

    private String salesPlatformResponsibility;

    private String platformIncome;

    private String joinpayBalance;

    private String difference;
}
