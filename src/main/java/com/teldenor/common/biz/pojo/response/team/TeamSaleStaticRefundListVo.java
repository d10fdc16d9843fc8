package com.teldenor.common.biz.pojo.response.team;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 团长退款记录行
 */
@Data
public class TeamSaleStaticRefundListVo {

    /**
     * 团长ID
     */
    private Long teamLongId;

    /**
     * 团长会员ID
     */
    private String teamId;

    /**
     * 团长编号
     */
    private String headNum;

    /**
     * 团长姓名
     */
    private String realName;

    /**
     * 联系手机号
     */
    private String contactMobile;

    /**
     * 统计日期
     */
    private String createDate;

    /**
     * 0 普通团购商品，1 邮寄商品
     */
    private Integer orderType;

    /**
     * 退款状态
     */
    private Integer refundStatus;

    /**
     * 退款状态说明
     */
    private String refundStatusDetail;

    /**
     * 退款订单数
     */
    private Integer refundOrderCount;

    /**
     * 退款金额
     */
    private BigDecimal refundTotalActualAmount;

    /**
     * 退款说明
     */
    private String refundRemark;

    /**
     * 退款异常说明
     */
    private String refundFailRemark;

    /**
     * 退款时间
     */
    private String refundTimes;
}
