package com.teldenor.common.biz.pojo.response.manager.financialmanagement;

import lombok.Data;

/**
 * 账户余额列表行
 */
@Data
public class AccountBalanceManagerVO {

    /**
     * 会员短ID
     */
    private String memberShortId;

    /**
     * 会员ID
     */
    private String memberId;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 姓名
     */
    private String userName;

    /**
     * 手机号
     */
    private String contactPhone;

    /**
     * 性别
     */
    private Integer sex;

    /**
     * 地址
     */
    private String address;

    /**
     * 是否团长：1 是
     */
    private Integer isHead;

    /**
     * 是否供应商：1 是
     */
    private Integer isSupplier;

    /**
     * 供应商或团长名称
     */
    private String supplierOrHeadName;

    /**
     * 可用余额
     */
    private String availableBalance;
}
