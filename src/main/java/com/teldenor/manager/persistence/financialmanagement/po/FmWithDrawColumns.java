/*
 * Declares every column of a withdrawal request once, and @MappedSuperclass copies these mappings
 * into each subclass entity, so FmWithDraw and FmWithDrawYx get the same columns in their own
 * tables. Any field, column name or type changed here changes the mapping of both tables at once.
 * Columns are accessed through the getters because the @Id sits on getWithDrawId, and every field
 * is a wrapper type that may be null. The class only stores values and derives no amount from
 * another.
 */
package com.teldenor.manager.persistence.financialmanagement.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 提现申请的字段，社区钱包与优享钱包两张表共用。
 */
@MappedSuperclass
public abstract class FmWithDrawColumns {
    /**
     * 提现ID
     */
    private Long withDrawId;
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
    private Long memberShortId;
    /**
     * 门店ID
     */
    private Long storeId;
    /**
     * 是否团长：1 是
     */
    private Integer isHead;
    /**
     * 是否供应商：1 是
     */
    private Integer isSupplier;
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
     * 状态，见 WithDrawStatusEnum
     */
    private Integer status;
    /**
     * 失败(拒绝)原因
     */
    private String failedReason;
    /**
     * 收款方式，见 WithDrawTypeEnum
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
     * 提现渠道，见 WithDrawChannelEnum
     */
    private Integer channelType;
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
    /**
     * 是否删除：0 否，1 是
     */
    private Integer isDelete;

    /**
     * The ID has no generated-value strategy, so callers assign it. Because each subclass has its
     * own table, nothing here stops the same ID value from appearing in both.
     */
    @Id
    @Column(name = "with_draw_id")
    public Long getWithDrawId() {
        return withDrawId;
    }

    public void setWithDrawId(Long withDrawId) {
        this.withDrawId = withDrawId;
    }

    @Basic
    @Column(name = "with_draw_number")
    public String getWithDrawNumber() {
        return withDrawNumber;
    }

    public void setWithDrawNumber(String withDrawNumber) {
        this.withDrawNumber = withDrawNumber;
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
     * memberShortId is a second, numeric identifier stored beside the string memberId, and the two
     * are written independently.
     */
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
     * These Integer flags allow null as well as 0 and 1, so a check against 1 must handle null
     * before unboxing.
     */
    @Basic
    @Column(name = "is_head")
    public Integer getIsHead() {
        return isHead;
    }

    public void setIsHead(Integer isHead) {
        this.isHead = isHead;
    }

    @Basic
    @Column(name = "is_supplier")
    public Integer getIsSupplier() {
        return isSupplier;
    }

    public void setIsSupplier(Integer isSupplier) {
        this.isSupplier = isSupplier;
    }

    /**
     * amount, channelServiceFee and transferAmount are three independent columns. Whoever writes a
     * request must keep them consistent, because none is computed here.
     */
    @Basic
    @Column(name = "amount")
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Basic
    @Column(name = "channel_service_fee")
    public BigDecimal getChannelServiceFee() {
        return channelServiceFee;
    }

    public void setChannelServiceFee(BigDecimal channelServiceFee) {
        this.channelServiceFee = channelServiceFee;
    }

    @Basic
    @Column(name = "transfer_amount")
    public BigDecimal getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(BigDecimal transferAmount) {
        this.transferAmount = transferAmount;
    }

    /**
     * Setting status only changes the field. If the entity is managed, the row is updated when the
     * persistence context flushes.
     */
    @Basic
    @Column(name = "status")
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Basic
    @Column(name = "failed_reason")
    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    @Basic
    @Column(name = "recipient_bank_type")
    public Integer getRecipientBankType() {
        return recipientBankType;
    }

    public void setRecipientBankType(Integer recipientBankType) {
        this.recipientBankType = recipientBankType;
    }

    /**
     * The recipient number, owner and bank name are free strings stored beside the numeric
     * recipientBankType, with no format check in this class.
     */
    @Basic
    @Column(name = "recipient_number")
    public String getRecipientNumber() {
        return recipientNumber;
    }

    public void setRecipientNumber(String recipientNumber) {
        this.recipientNumber = recipientNumber;
    }

    @Basic
    @Column(name = "recipient_owner")
    public String getRecipientOwner() {
        return recipientOwner;
    }

    public void setRecipientOwner(String recipientOwner) {
        this.recipientOwner = recipientOwner;
    }

    @Basic
    @Column(name = "recipient_bank_name")
    public String getRecipientBankName() {
        return recipientBankName;
    }

    public void setRecipientBankName(String recipientBankName) {
        this.recipientBankName = recipientBankName;
    }

    @Basic
    @Column(name = "channel_type")
    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    @Basic
    @Column(name = "transfer_offline_voucher")
    public String getTransferOfflineVoucher() {
        return transferOfflineVoucher;
    }

    public void setTransferOfflineVoucher(String transferOfflineVoucher) {
        this.transferOfflineVoucher = transferOfflineVoucher;
    }

    /**
     * transferOfflineVoucher and transferId are separate string columns, so an offline voucher and
     * a transfer serial number are each kept in their own field.
     */
    @Basic
    @Column(name = "transfer_id")
    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    /**
     * A Long holds epoch milliseconds without overflow and stays null until it is set.
     */
    @Basic
    @Column(name = "apply_time")
    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * The entity declares no filter on this column, so loading rows by ID also returns rows
     * flagged 1.
     */
    @Basic
    @Column(name = "is_delete")
    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }
}
