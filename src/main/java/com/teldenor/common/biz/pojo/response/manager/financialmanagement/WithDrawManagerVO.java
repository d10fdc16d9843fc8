package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 提现申请列表行
 */
@Data
public class WithDrawManagerVO {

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
     * 手机号
     */
    private String mobilePhone;

    /**
     * 供应商或团长名称
     */
    private String supplierOrHeadName;

    /**
     * 是否团长：1 是
     */
    private String isHead;

    /**
     * 是否供应商：1 是
     */
    private String isSupplier;

    /**
     * 门店ID
     */
    private String storeId;

    /**
     * 门店名称
     */
    private String storeName;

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
    private Integer withDrawType;

    /**
     * 提现方式说明
     */
    private String withDrawTypeDesc;

    /**
     * 提现渠道
     */
    private Integer channelType;

    /**
     * 提现渠道说明
     */
    private String channelTypeDesc;

    /**
     * 收款账号
     */
    private String bankCardNumber;

    /**
     * 收款人
     */
    private String bankCardOwner;

    /**
     * 收款银行
     */
    private String bankName;

    /**
     * 失败(拒绝)原因
     */
    private String withDrawErrorDesc;

    /**
     * 申请时间(毫秒)
     */
    private Long applyTime;

    /**
     * 线下转账凭证
     */
    private String transferOfflineVoucher;

    /**
     * 转账流水号
     */
    private String transferId;
}
