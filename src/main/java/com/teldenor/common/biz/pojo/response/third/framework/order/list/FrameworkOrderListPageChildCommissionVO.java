package com.teldenor.common.biz.pojo.response.third.framework.order.list;

import lombok.Data;

/**
 * 订单明细分佣
 */
@Data
public class FrameworkOrderListPageChildCommissionVO {

    /**
     * 角色类型，见 CommissionTypeEnums
     */
    private String roleType;

    /**
     * 佣金金额
     */
    private String commission;

    /**
     * 佣金比例
     */
    private String rate;

    /**
     * 分佣对象（会员ID）
     */
    private String commissionId;

    /**
     * 分佣对象名称
     */
    private String commissionName;

    /**
     * 1 按比例，2 固定金额
     */
    private Integer recommendType;
}
