/*
 * Declares the account columns as a @MappedSuperclass, with no table of its own. FmAccountInfo and
 * FmAccountInfoYx each map these fields onto their own table, fm_account_info and
 * fm_account_info_yx. The mapping annotations are on the getters, which gives property access.
 */
package com.teldenor.manager.persistence.financialmanagement.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 会员资金账户，每个会员一行的字段，社区钱包与优享钱包两张表共用。
 */
@MappedSuperclass
public abstract class FmAccountInfoColumns {
    /**
     * 账户ID
     */
    private Long accountId;
    /**
     * 会员ID
     */
    private String memberId;
    /**
     * 可用余额
     */
    private BigDecimal balance;
    /**
     * 已提现金额
     */
    private BigDecimal cashedBalance;
    /**
     * 创建时间(毫秒)
     */
    private Long createTime;
    /**
     * 更新时间(毫秒)
     */
    private Long updateTime;

    @Id
    @Column(name = "account_id")
    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    @Basic
    @Column(name = "member_id")
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Money is held as BigDecimal. Compare values with compareTo, because equals also compares
     * scale, so 1.0 and 1.00 are not equal.
     */
    @Basic
    @Column(name = "balance")
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    @Basic
    @Column(name = "cashed_balance")
    public BigDecimal getCashedBalance() {
        return cashedBalance;
    }

    public void setCashedBalance(BigDecimal cashedBalance) {
        this.cashedBalance = cashedBalance;
    }

    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    @Basic
    @Column(name = "update_time")
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
