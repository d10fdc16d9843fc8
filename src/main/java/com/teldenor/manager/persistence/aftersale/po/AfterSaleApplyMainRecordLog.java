/*
 * Maps one row of the after_sale_apply_main_record_log table in the community schema to a plain
 * mutable JPA entity with 42 fields. Each field has a getter that carries the column mapping and a
 * setter that stores the value without checks. Reads and writes go through those accessors, so the
 * persistence provider and callers see the same state. Equality and hashing are value based over
 * all 42 fields, with the id as just one of them.
 */
package com.teldenor.manager.persistence.aftersale.po;

import java.math.BigDecimal;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "after_sale_apply_main_record_log", schema = "community", catalog = "")
public class AfterSaleApplyMainRecordLog {
    /**
     * Primary key. No generation strategy is declared anywhere in the class, so the caller must
     * assign a value with setId before the entity is persisted.
     */
    private long id;
    /**
     * Primitive fields such as this one default to 0 on a new instance and cannot hold null. A
     * NULL in the matching column therefore cannot be loaded into them, while the wrapper-typed
     * fields below can carry NULL both ways.
     */
    private int orderType;
    /**
     * Wrapper types (Long, Integer, String, BigDecimal) mark the columns where null is a legal
     * value. Objects.equals in equals treats two nulls as equal.
     */
    private Long storeId;
    private Integer sourceType;
    private String frameworkId;
    private String afterSaleCode;
    private String applyUserId;
    private String leaderId;
    private String recommendLeaderId;
    private String applyDesc;
    private int status;
    private String refunedCase;
    /**
     * The three BigDecimal amounts take part in equals through BigDecimal.equals, which is
     * sensitive to scale. For example, 1.0 and 1.00 are numerically equal but make two otherwise
     * identical logs unequal.
     */
    private BigDecimal leaderMoney;
    private BigDecimal downLeaderMoney;
    private BigDecimal downAssistantLeaderMoney;
    /**
     * createTime is a primitive long, so it always has a value, 0 when never set. The other time
     * fields (approveTime, customerRemarkTime, updateTime and the rest) are nullable Long.
     */
    private long createTime;
    private Long approveTime;
    private String approveName;
    private int releaseStatus;
    private Long batchNo;
    private String customerRemark;
    private Long customerRemarkTime;
    private int userReceivedStatus;
    private String userRefundCase;
    private int applyStatus;
    private String operateUserId;
    private int refundType;
    /**
     * logisticsId is primitive, so a log with no logistics reference holds 0 rather than null.
     */
    private long logisticsId;
    private Long updateTime;
    private int hasGetGood;
    private int firstAuditType;
    private int merchantHasComplain;
    private String merchantComplainRemark;
    private int merchantRejectType;
    private String merchantRejectRemark;
    private Long customerAuditTime;
    private Long userSetExpressTime;
    private Long merchantGetGoodTime;
    private String customerIntoAuditReason;
    /**
     * lockCount is a plain int with no bounds check in its setter, so any value, negative
     * included, is stored as given.
     */
    private int lockCount;
    private Long applyId;
    /**
     * async is a nullable Integer, so it can be null, unlike the int flags such as hasGetGood or
     * merchantHasComplain.
     */
    private Integer async;

    /**
     * The column name on this getter is what maps the key. Since the getter returns a primitive
     * long, an unset id reads as 0.
     */
    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    /**
     * Overwrites the key with no checks. Changing it on an entity that is already managed or
     * stored in a hash-based collection changes its identity, and its hash with it.
     */
    public void setId(long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "order_type")
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Basic
    @Column(name = "store_id")
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    @Basic
    @Column(name = "source_type")
    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    @Basic
    @Column(name = "framework_id")
    public String getFrameworkId() {
        return frameworkId;
    }

    public void setFrameworkId(String frameworkId) {
        this.frameworkId = frameworkId;
    }

    @Basic
    @Column(name = "after_sale_code")
    public String getAfterSaleCode() {
        return afterSaleCode;
    }

    public void setAfterSaleCode(String afterSaleCode) {
        this.afterSaleCode = afterSaleCode;
    }

    @Basic
    @Column(name = "apply_user_id")
    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    @Basic
    @Column(name = "leader_id")
    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    @Basic
    @Column(name = "recommend_leader_id")
    public String getRecommendLeaderId() {
        return recommendLeaderId;
    }

    public void setRecommendLeaderId(String recommendLeaderId) {
        this.recommendLeaderId = recommendLeaderId;
    }

    @Basic
    @Column(name = "apply_desc")
    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    @Basic
    @Column(name = "status")
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Basic
    @Column(name = "refuned_case")
    public String getRefunedCase() {
        return refunedCase;
    }

    public void setRefunedCase(String refunedCase) {
        this.refunedCase = refunedCase;
    }

    /**
     * The getter returns the same BigDecimal reference the setter stored. BigDecimal is immutable,
     * so sharing it does not expose the entity to outside changes.
     */
    @Basic
    @Column(name = "leader_money")
    public BigDecimal getLeaderMoney() {
        return leaderMoney;
    }

    public void setLeaderMoney(BigDecimal leaderMoney) {
        this.leaderMoney = leaderMoney;
    }

    @Basic
    @Column(name = "down_leader_money")
    public BigDecimal getDownLeaderMoney() {
        return downLeaderMoney;
    }

    public void setDownLeaderMoney(BigDecimal downLeaderMoney) {
        this.downLeaderMoney = downLeaderMoney;
    }

    @Basic
    @Column(name = "down_assistant_leader_money")
    public BigDecimal getDownAssistantLeaderMoney() {
        return downAssistantLeaderMoney;
    }

    public void setDownAssistantLeaderMoney(BigDecimal downAssistantLeaderMoney) {
        this.downAssistantLeaderMoney = downAssistantLeaderMoney;
    }

    @Basic
    @Column(name = "create_time")
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * approveTime is Long, so null can mean no approval has been recorded. Callers unboxing it
     * into a long must check for null first.
     */
    @Basic
    @Column(name = "approve_time")
    public Long getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Long approveTime) {
        this.approveTime = approveTime;
    }

    @Basic
    @Column(name = "approve_name")
    public String getApproveName() {
        return approveName;
    }

    public void setApproveName(String approveName) {
        this.approveName = approveName;
    }

    @Basic
    @Column(name = "release_status")
    public int getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(int releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    @Basic
    @Column(name = "batch_no")
    public Long getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Long batchNo) {
        this.batchNo = batchNo;
    }

    @Basic
    @Column(name = "customer_remark")
    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    @Basic
    @Column(name = "customer_remark_time")
    public Long getCustomerRemarkTime() {
        return customerRemarkTime;
    }

    public void setCustomerRemarkTime(Long customerRemarkTime) {
        this.customerRemarkTime = customerRemarkTime;
    }

    @Basic
    @Column(name = "user_received_status")
    public int getUserReceivedStatus() {
        return userReceivedStatus;
    }

    public void setUserReceivedStatus(int userReceivedStatus) {
        this.userReceivedStatus = userReceivedStatus;
    }

    @Basic
    @Column(name = "user_refund_case")
    public String getUserRefundCase() {
        return userRefundCase;
    }

    public void setUserRefundCase(String userRefundCase) {
        this.userRefundCase = userRefundCase;
    }

    @Basic
    @Column(name = "apply_status")
    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    @Basic
    @Column(name = "operate_user_id")
    public String getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(String operateUserId) {
        this.operateUserId = operateUserId;
    }

    @Basic
    @Column(name = "refund_type")
    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    @Basic
    @Column(name = "logistics_id")
    public long getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(long logisticsId) {
        this.logisticsId = logisticsId;
    }

    /**
     * updateTime is nullable, unlike createTime. A freshly built log has no update time until one
     * is set.
     */
    @Basic
    @Column(name = "update_time")
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    @Basic
    @Column(name = "has_get_good")
    public int getHasGetGood() {
        return hasGetGood;
    }

    public void setHasGetGood(int hasGetGood) {
        this.hasGetGood = hasGetGood;
    }

    @Basic
    @Column(name = "first_audit_type")
    public int getFirstAuditType() {
        return firstAuditType;
    }

    public void setFirstAuditType(int firstAuditType) {
        this.firstAuditType = firstAuditType;
    }

    @Basic
    @Column(name = "merchant_has_complain")
    public int getMerchantHasComplain() {
        return merchantHasComplain;
    }

    public void setMerchantHasComplain(int merchantHasComplain) {
        this.merchantHasComplain = merchantHasComplain;
    }

    @Basic
    @Column(name = "merchant_complain_remark")
    public String getMerchantComplainRemark() {
        return merchantComplainRemark;
    }

    public void setMerchantComplainRemark(String merchantComplainRemark) {
        this.merchantComplainRemark = merchantComplainRemark;
    }

    @Basic
    @Column(name = "merchant_reject_type")
    public int getMerchantRejectType() {
        return merchantRejectType;
    }

    public void setMerchantRejectType(int merchantRejectType) {
        this.merchantRejectType = merchantRejectType;
    }

    @Basic
    @Column(name = "merchant_reject_remark")
    public String getMerchantRejectRemark() {
        return merchantRejectRemark;
    }

    public void setMerchantRejectRemark(String merchantRejectRemark) {
        this.merchantRejectRemark = merchantRejectRemark;
    }

    @Basic
    @Column(name = "customer_audit_time")
    public Long getCustomerAuditTime() {
        return customerAuditTime;
    }

    public void setCustomerAuditTime(Long customerAuditTime) {
        this.customerAuditTime = customerAuditTime;
    }

    @Basic
    @Column(name = "user_set_express_time")
    public Long getUserSetExpressTime() {
        return userSetExpressTime;
    }

    public void setUserSetExpressTime(Long userSetExpressTime) {
        this.userSetExpressTime = userSetExpressTime;
    }

    @Basic
    @Column(name = "merchant_get_good_time")
    public Long getMerchantGetGoodTime() {
        return merchantGetGoodTime;
    }

    public void setMerchantGetGoodTime(Long merchantGetGoodTime) {
        this.merchantGetGoodTime = merchantGetGoodTime;
    }

    @Basic
    @Column(name = "customer_into_audit_reason")
    public String getCustomerIntoAuditReason() {
        return customerIntoAuditReason;
    }

    public void setCustomerIntoAuditReason(String customerIntoAuditReason) {
        this.customerIntoAuditReason = customerIntoAuditReason;
    }

    /**
     * lockCount is read and written through these accessors with no arithmetic here. Any counting
     * logic lives with the callers.
     */
    @Basic
    @Column(name = "lock_count")
    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    @Basic
    @Column(name = "apply_id")
    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    @Basic
    @Column(name = "async")
    public Integer getAsync() {
        return async;
    }

    public void setAsync(Integer async) {
        this.async = async;
    }

    /**
     * Two logs are equal only when all 42 fields match. That includes id, so two rows with
     * identical content but different keys are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof means an object equals only an instance of exactly the
        // same runtime class. A subclass instance with the same field values therefore compares
        // unequal.
        if (o == null || getClass() != o.getClass()) return false;
        AfterSaleApplyMainRecordLog that = (AfterSaleApplyMainRecordLog) o;
        // The 14 primitive fields are compared with == first, and the 28 reference fields use
        // Objects.equals, which is null-safe and true when both sides are null. The && chain stops
        // at the first mismatch, so the cheap primitive checks run before the reference ones.
        return id == that.id &&
                orderType == that.orderType &&
                status == that.status &&
                createTime == that.createTime &&
                releaseStatus == that.releaseStatus &&
                userReceivedStatus == that.userReceivedStatus &&
                applyStatus == that.applyStatus &&
                refundType == that.refundType &&
                logisticsId == that.logisticsId &&
                hasGetGood == that.hasGetGood &&
                firstAuditType == that.firstAuditType &&
                merchantHasComplain == that.merchantHasComplain &&
                merchantRejectType == that.merchantRejectType &&
                lockCount == that.lockCount &&
                Objects.equals(storeId, that.storeId) &&
                Objects.equals(sourceType, that.sourceType) &&
                Objects.equals(frameworkId, that.frameworkId) &&
                Objects.equals(afterSaleCode, that.afterSaleCode) &&
                Objects.equals(applyUserId, that.applyUserId) &&
                Objects.equals(leaderId, that.leaderId) &&
                Objects.equals(recommendLeaderId, that.recommendLeaderId) &&
                Objects.equals(applyDesc, that.applyDesc) &&
                Objects.equals(refunedCase, that.refunedCase) &&
                Objects.equals(leaderMoney, that.leaderMoney) &&
                Objects.equals(downLeaderMoney, that.downLeaderMoney) &&
                Objects.equals(downAssistantLeaderMoney, that.downAssistantLeaderMoney) &&
                Objects.equals(approveTime, that.approveTime) &&
                Objects.equals(approveName, that.approveName) &&
                Objects.equals(batchNo, that.batchNo) &&
                Objects.equals(customerRemark, that.customerRemark) &&
                Objects.equals(customerRemarkTime, that.customerRemarkTime) &&
                Objects.equals(userRefundCase, that.userRefundCase) &&
                Objects.equals(operateUserId, that.operateUserId) &&
                Objects.equals(updateTime, that.updateTime) &&
                Objects.equals(merchantComplainRemark, that.merchantComplainRemark) &&
                Objects.equals(merchantRejectRemark, that.merchantRejectRemark) &&
                Objects.equals(customerAuditTime, that.customerAuditTime) &&
                Objects.equals(userSetExpressTime, that.userSetExpressTime) &&
                Objects.equals(merchantGetGoodTime, that.merchantGetGoodTime) &&
                Objects.equals(customerIntoAuditReason, that.customerIntoAuditReason) &&
                Objects.equals(applyId, that.applyId) &&
                Objects.equals(async, that.async);
    }

    /**
     * Hashes the same 42 fields equals compares, so equal objects always get equal hashes. Since
     * every field is mutable, changing any of them while the object sits in a HashSet or serves as
     * a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {

        // Objects.hash boxes the primitives into a varargs array and combines the element hashes
        // in argument order. A null element contributes 0, and BigDecimal hashes depend on scale,
        // matching the scale-sensitive equals.
        return Objects.hash(id, orderType, storeId, sourceType, frameworkId, afterSaleCode, applyUserId, leaderId, recommendLeaderId, applyDesc, status, refunedCase, leaderMoney, downLeaderMoney, downAssistantLeaderMoney, createTime, approveTime, approveName, releaseStatus, batchNo, customerRemark, customerRemarkTime, userReceivedStatus, userRefundCase, applyStatus, operateUserId, refundType, logisticsId, updateTime, hasGetGood, firstAuditType, merchantHasComplain, merchantComplainRemark, merchantRejectType, merchantRejectRemark, customerAuditTime, userSetExpressTime, merchantGetGoodTime, customerIntoAuditReason, lockCount, applyId, async);
    }
}
