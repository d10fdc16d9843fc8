package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 在线支付统计列表查询条件
 */
@Data
public class PaymentStatisticsListManagerDTO {

    /**
     * 当前页，从 1 开始
     */
    @NotNull(message = "当前页不能为空")
    private Integer currentPage;

    /**
     * 每页条数
     */
    @NotNull(message = "每页条数不能为空")
    private Integer pageSize;

    /**
     * 门店ID，由登录信息填入
     */
    private Long storeId;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 下单会员ID
     */
    private String memberId;

    /**
     * 支付单号
     */
    private String payNo;

    /**
     * 下单开始时间(毫秒)
     */
    private String orderBeginTime;

    /**
     * 下单结束时间(毫秒)
     */
    private String orderEndTime;

    /**
     * 支付开始时间(毫秒)
     */
    private String payBeginTime;

    /**
     * 支付结束时间(毫秒)
     */
    private String payEndTime;

    /**
     * 退款状态，-1 表示不限
     */
    private Integer isRefund;
}
