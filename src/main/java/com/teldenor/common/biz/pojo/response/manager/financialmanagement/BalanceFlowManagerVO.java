package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import lombok.Data;

/**
 * 余额流水列表行
 */
@Data
public class BalanceFlowManagerVO {

    /**
     * 流水ID
     */
    private String flowId;

    /**
     * 会员ID
     */
    private String memberId;

    /**
     * 会员短ID
     */
    private String memberShortId;

    /**
     * 会员昵称
     */
    private String memberNickName;

    /**
     * 会员姓名
     */
    private String memberName;

    /**
     * 交易类型
     */
    private Integer tradeType;

    /**
     * 交易类型说明
     */
    private String tradeTypeDesc;

    /**
     * 关联业务ID
     */
    private String associateId;

    /**
     * 变动金额，带符号
     */
    private String variationBalance;

    /**
     * 变动前余额
     */
    private String beforeBalance;

    /**
     * 变动后余额
     */
    private String afterBalance;

    /**
     * 发生时间
     */
    private String bizTime;

    /**
     * 备注
     */
    private String remark;

    /**
     * 调整凭证
     */
    private String adjustVouchers;
}
