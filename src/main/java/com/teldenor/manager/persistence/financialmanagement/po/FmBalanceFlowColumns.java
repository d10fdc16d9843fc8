/*
 * Declares the balance flow columns once as a @MappedSuperclass, so FmBalanceFlow maps them onto
 * fm_balance_flow and any other subclass onto its own table. Each row records one change to a
 * member's balance: the unsigned amount, its direction, the balances before and after, and who,
 * which store, which trade type and which related business id. Mapping annotations on the getters
 * give JPA property access.
 */
package com.teldenor.manager.persistence.financialmanagement.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 余额流水。金额不带符号，方向由 direction 给出的字段，社区钱包与优享钱包两张表共用。
 */
@MappedSuperclass
public abstract class FmBalanceFlowColumns {
    /**
     * 流水ID
     */
    private Long flowId;
    /**
     * 会员ID
     */
    private String memberId;
    /**
     * 会员短ID(view_member_info.id)
     */
    private Long memberShortId;
    /**
     * 门店ID
     */
    private Long storeId;
    /**
     * 交易类型，见 BalanceFlowTradeTypeEnum
     */
    private Integer tradeType;
    /**
     * 关联业务ID
     */
    private String associateId;
    /**
     * 变动金额，不带符号
     */
    private BigDecimal variationBalance;
    /**
     * 变动方向：1 增加，-1 减少
     */
    private Integer direction;
    /**
     * 变动前余额
     */
    private BigDecimal beforeBalance;
    /**
     * 变动后余额
     */
    private BigDecimal afterBalance;
    /**
     * 创建时间(毫秒)
     */
    private Long createTime;
    /**
     * 备注
     */
    private String remark;
    /**
     * 调整凭证
     */
    private String adjustVouchers;

    @Id
    @Column(name = "flow_id")
    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    @Basic
    @Column(name = "member_id")
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Basic
    @Column(name = "member_short_id")
    public Long getMemberShortId() {
        return memberShortId;
    }

    public void setMemberShortId(Long memberShortId) {
        this.memberShortId = memberShortId;
    }

    @Basic
    @Column(name = "store_id")
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * tradeType is kept as a raw Integer code rather than mapped as an enum, so the code value
     * itself is what is stored.
     */
    @Basic
    @Column(name = "trade_type")
    public Integer getTradeType() {
        return tradeType;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    @Basic
    @Column(name = "associate_id")
    public String getAssociateId() {
        return associateId;
    }

    public void setAssociateId(String associateId) {
        this.associateId = associateId;
    }

    /**
     * The signed change is variationBalance multiplied by direction. For example, taking 30 from a
     * balance of 100 is stored as variationBalance 30, direction -1, beforeBalance 100 and
     * afterBalance 70.
     */
    @Basic
    @Column(name = "variation_balance")
    public BigDecimal getVariationBalance() {
        return variationBalance;
    }

    public void setVariationBalance(BigDecimal variationBalance) {
        this.variationBalance = variationBalance;
    }

    /**
     * direction is an Integer, so a row read with a NULL direction gives null here, and unboxing
     * that value throws NullPointerException.
     */
    @Basic
    @Column(name = "direction")
    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    /**
     * Stored as the caller sets it; this class derives neither balance from the other fields.
     */
    @Basic
    @Column(name = "before_balance")
    public BigDecimal getBeforeBalance() {
        return beforeBalance;
    }

    public void setBeforeBalance(BigDecimal beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    @Basic
    @Column(name = "after_balance")
    public BigDecimal getAfterBalance() {
        return afterBalance;
    }

    public void setAfterBalance(BigDecimal afterBalance) {
        this.afterBalance = afterBalance;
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
    @Column(name = "remark")
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Basic
    @Column(name = "adjust_vouchers")
    public String getAdjustVouchers() {
        return adjustVouchers;
    }

    public void setAdjustVouchers(String adjustVouchers) {
        this.adjustVouchers = adjustVouchers;
    }
}
