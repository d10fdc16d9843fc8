package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 提现详情
 */
@Data
public class WithDrawVO {

    /**
     * 提现ID
     */
    private String withDrawId;

    /**
     * 提现单号
     */
    private String withDrawNumber;

    /**
     * 会员ID
     */
    private String memberId;

    /**
     * 提现金额
     */
    private BigDecimal amount;

    /**
     * 渠道手续费
     */
    private BigDecimal channelServiceFee;

    /**
     * 到账金额
     */
    private BigDecimal transferAmount;

    /**
     * 提现状态
     */
    private Integer status;

    /**
     * 提现状态说明
     */
    private String statusDesc;

    /**
     * 提现方式
     */
    private Integer recipientBankType;

    /**
     * 收款账号
     */
    private String recipientNumber;

    /**
     * 收款人
     */
    private String recipientOwner;

    /**
     * 收款银行
     */
    private String recipientBankName;

    /**
     * 提现渠道
     */
    private Integer channelType;

    /**
     * 失败(拒绝)原因
     */
    private String failedReason;

    /**
     * 线下转账凭证
     */
    private String transferOfflineVoucher;

    /**
     * 转账流水号
     */
    private String transferId;

    /**
     * 申请时间(毫秒)
     */
    private Long applyTime;
}
