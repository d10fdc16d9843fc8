/*
 * Row object for a leader's sales refund list. It carries the leader's identifiers and contact
 * numbers, a payment time range and expected pickup time as strings, a first group-opening date,
 * and per-leader counts and amounts for full, partial, in-progress and failed refunds. Eleven
 * fields carry @ExcelColumn with col numbers 1 to 11 and header text. The other four (teamId,
 * payTimeRange, estimatePickupTime, startTime) carry only API descriptions. Equality, hashing and
 * toString all cover the same fifteen fields, so two rows are equal only when every value matches,
 * nulls included.
 */
package com.teldenor.manager.persistence.order.po;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 团长销售退单列表-新
 */
@ApiModel("团长销售退单列表-新")
public class LeaderTotalRefundVO {

    /**
     * Numeric leader id, numbered as column 1. The string id below is a separate field and is not
     * derived from this one here.
     */
    @ExcelColumn(col = 1, value = "团长ID")
    @ApiModelProperty("团长ID")
    private Long teamLongId;

    @ApiModelProperty("团长字符串id 退款传这个参数")
    private String teamId;

    @ExcelColumn(col = 2, value = "团长编号")
    @ApiModelProperty("团长编号")
    private String headNum;

    @ExcelColumn(col = 3, value = "团长姓名")
    @ApiModelProperty("团长姓名")
    private String realName;

    @ExcelColumn(col = 4, value = "注册手机号")
    @ApiModelProperty("注册手机号")
    private String registerMobile;

    @ExcelColumn(col = 5, value = "联系电话")
    @ApiModelProperty("联系电话")
    private String contactMobile;

    /**
     * Stored as free text with no parsing or format check, so whatever fills the row decides its
     * format, and so does the matching pickup time field.
     */
    @ApiModelProperty("支付时间范围")
    private String payTimeRange;

    @ApiModelProperty("预计提货时间")
    private String estimatePickupTime;

    /**
     * A Long, unlike the two string time fields above; nothing in this class fixes its unit or
     * epoch.
     */
    @ApiModelProperty("首次开团日期")
    private Long startTime;

    /**
     * Counts are Integer and amounts are BigDecimal, and any of them can be null. The headers of
     * the amount columns mark them in yuan (元).
     */
    @ExcelColumn(col = 6, value = "整单已退款")
    @ApiModelProperty("全退-退款成功订单数量")
    private Integer fullRefundSucceedCount;

    @ExcelColumn(col = 7, value = "整单已退金额(元)")
    @ApiModelProperty("全退-已退款金额")
    private BigDecimal fullRefundSucceedAmount;

    /**
     * Partial refunds are counted and summed apart from full refunds. Nothing here totals the two
     * pairs or checks that they agree.
     */
    @ExcelColumn(col = 8, value = "部分已退款")
    @ApiModelProperty("部分退-退款成功订单数量")
    private Integer partRefundSucceedCount;

    @ExcelColumn(col = 9, value = "部分已退款金额(元)")
    @ApiModelProperty("部分退-已退款金额")
    private BigDecimal partRefundSucceedAmount;

    /**
     * In-progress and failed refunds have counts only, with no matching amount fields.
     */
    @ExcelColumn(col = 10, value = "退款中")
    @ApiModelProperty("退款中订单数量")
    private Integer refundingCount;

    @ExcelColumn(col = 11, value = "退款失败")
    @ApiModelProperty("退款失败订单数量")
    private Integer refundFailCount;

    /**
     * Plain accessors with no defaulting: a count or amount that was never set comes back as null,
     * not zero.
     */
    public Long getTeamLongId() {
        return teamLongId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getHeadNum() {
        return headNum;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getPayTimeRange() {
        return payTimeRange;
    }

    public String getEstimatePickupTime() {
        return estimatePickupTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getFullRefundSucceedCount() {
        return fullRefundSucceedCount;
    }

    public BigDecimal getFullRefundSucceedAmount() {
        return fullRefundSucceedAmount;
    }

    public Integer getPartRefundSucceedCount() {
        return partRefundSucceedCount;
    }

    public BigDecimal getPartRefundSucceedAmount() {
        return partRefundSucceedAmount;
    }

    public Integer getRefundingCount() {
        return refundingCount;
    }

    public Integer getRefundFailCount() {
        return refundFailCount;
    }

    /**
     * Setters assign directly and there is only the implicit no-argument constructor, so a row is
     * built empty and filled field by field in any order.
     */
    public void setTeamLongId(final Long teamLongId) {
        this.teamLongId = teamLongId;
    }

    public void setTeamId(final String teamId) {
        this.teamId = teamId;
    }

    public void setHeadNum(final String headNum) {
        this.headNum = headNum;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

    public void setRegisterMobile(final String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public void setContactMobile(final String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setPayTimeRange(final String payTimeRange) {
        this.payTimeRange = payTimeRange;
    }

    public void setEstimatePickupTime(final String estimatePickupTime) {
        this.estimatePickupTime = estimatePickupTime;
    }

    public void setStartTime(final Long startTime) {
        this.startTime = startTime;
    }

    public void setFullRefundSucceedCount(final Integer fullRefundSucceedCount) {
        this.fullRefundSucceedCount = fullRefundSucceedCount;
    }

    public void setFullRefundSucceedAmount(final BigDecimal fullRefundSucceedAmount) {
        this.fullRefundSucceedAmount = fullRefundSucceedAmount;
    }

    public void setPartRefundSucceedCount(final Integer partRefundSucceedCount) {
        this.partRefundSucceedCount = partRefundSucceedCount;
    }

    public void setPartRefundSucceedAmount(final BigDecimal partRefundSucceedAmount) {
        this.partRefundSucceedAmount = partRefundSucceedAmount;
    }

    public void setRefundingCount(final Integer refundingCount) {
        this.refundingCount = refundingCount;
    }

    public void setRefundFailCount(final Integer refundFailCount) {
        this.refundFailCount = refundFailCount;
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch. A pair
     * counts as equal when both values are null or when equals on this side holds.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LeaderTotalRefundVO)) return false;
        final LeaderTotalRefundVO other = (LeaderTotalRefundVO) o;
        // Calling canEqual on the other object keeps equals symmetric: if a subclass narrows
        // canEqual to its own type, a plain instance and a subclass instance compare unequal from
        // either side, even though the instanceof check above passes.
        if (!other.canEqual((Object) this)) return false;
        // Values are read through the getters, not the fields, so a subclass that overrides a
        // getter changes what is compared.
        final Object this$teamLongId = this.getTeamLongId();
        final Object other$teamLongId = other.getTeamLongId();
        if (this$teamLongId == null ? other$teamLongId != null : !this$teamLongId.equals(other$teamLongId))
            return false;
        final Object this$teamId = this.getTeamId();
        final Object other$teamId = other.getTeamId();
        if (this$teamId == null ? other$teamId != null : !this$teamId.equals(other$teamId)) return false;
        final Object this$headNum = this.getHeadNum();
        final Object other$headNum = other.getHeadNum();
        if (this$headNum == null ? other$headNum != null : !this$headNum.equals(other$headNum)) return false;
        final Object this$realName = this.getRealName();
        final Object other$realName = other.getRealName();
        if (this$realName == null ? other$realName != null : !this$realName.equals(other$realName)) return false;
        final Object this$registerMobile = this.getRegisterMobile();
        final Object other$registerMobile = other.getRegisterMobile();
        if (this$registerMobile == null ? other$registerMobile != null : !this$registerMobile.equals(other$registerMobile))
            return false;
        final Object this$contactMobile = this.getContactMobile();
        final Object other$contactMobile = other.getContactMobile();
        if (this$contactMobile == null ? other$contactMobile != null : !this$contactMobile.equals(other$contactMobile))
            return false;
        final Object this$payTimeRange = this.getPayTimeRange();
        final Object other$payTimeRange = other.getPayTimeRange();
        if (this$payTimeRange == null ? other$payTimeRange != null : !this$payTimeRange.equals(other$payTimeRange))
            return false;
        final Object this$estimatePickupTime = this.getEstimatePickupTime();
        final Object other$estimatePickupTime = other.getEstimatePickupTime();
        if (this$estimatePickupTime == null ? other$estimatePickupTime != null : !this$estimatePickupTime.equals(other$estimatePickupTime))
            return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$fullRefundSucceedCount = this.getFullRefundSucceedCount();
        final Object other$fullRefundSucceedCount = other.getFullRefundSucceedCount();
        if (this$fullRefundSucceedCount == null ? other$fullRefundSucceedCount != null : !this$fullRefundSucceedCount.equals(other$fullRefundSucceedCount))
            return false;
        // BigDecimal.equals also compares scale, so amounts of 1.0 and 1.00 make two rows unequal
        // even though compareTo would call them the same.
        final Object this$fullRefundSucceedAmount = this.getFullRefundSucceedAmount();
        final Object other$fullRefundSucceedAmount = other.getFullRefundSucceedAmount();
        if (this$fullRefundSucceedAmount == null ? other$fullRefundSucceedAmount != null : !this$fullRefundSucceedAmount.equals(other$fullRefundSucceedAmount))
            return false;
        final Object this$partRefundSucceedCount = this.getPartRefundSucceedCount();
        final Object other$partRefundSucceedCount = other.getPartRefundSucceedCount();
        if (this$partRefundSucceedCount == null ? other$partRefundSucceedCount != null : !this$partRefundSucceedCount.equals(other$partRefundSucceedCount))
            return false;
        final Object this$partRefundSucceedAmount = this.getPartRefundSucceedAmount();
        final Object other$partRefundSucceedAmount = other.getPartRefundSucceedAmount();
        if (this$partRefundSucceedAmount == null ? other$partRefundSucceedAmount != null : !this$partRefundSucceedAmount.equals(other$partRefundSucceedAmount))
            return false;
        final Object this$refundingCount = this.getRefundingCount();
        final Object other$refundingCount = other.getRefundingCount();
        if (this$refundingCount == null ? other$refundingCount != null : !this$refundingCount.equals(other$refundingCount))
            return false;
        final Object this$refundFailCount = this.getRefundFailCount();
        final Object other$refundFailCount = other.getRefundFailCount();
        if (this$refundFailCount == null ? other$refundFailCount != null : !this$refundFailCount.equals(other$refundFailCount))
            return false;
        // Reached only when all fifteen pairs have matched.
        return true;
    }

    /**
     * Returning true for any instance of this type lets equals accept subclasses unless they
     * override this method.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof LeaderTotalRefundVO;
    }

    /**
     * Uses exactly the fields that equals compares, in the same order, so equal rows get equal
     * hashes. Changing a field after a row is used as a HashSet element or a HashMap key changes
     * its hash and leaves the entry where it can no longer be found.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $teamLongId = this.getTeamLongId();
        // Each step multiplies by 59 and adds the field's hash, or 43 when the field is null; int
        // overflow wraps silently. Example: with teamLongId = 1L, Long.hashCode gives 1, so this
        // step turns the starting 1 into 1*59 + 1 = 60. If teamId is null, the next step gives
        // 60*59 + 43 = 3583.
        result = result * PRIME + ($teamLongId == null ? 43 : $teamLongId.hashCode());
        final Object $teamId = this.getTeamId();
        result = result * PRIME + ($teamId == null ? 43 : $teamId.hashCode());
        final Object $headNum = this.getHeadNum();
        result = result * PRIME + ($headNum == null ? 43 : $headNum.hashCode());
        final Object $realName = this.getRealName();
        result = result * PRIME + ($realName == null ? 43 : $realName.hashCode());
        final Object $registerMobile = this.getRegisterMobile();
        result = result * PRIME + ($registerMobile == null ? 43 : $registerMobile.hashCode());
        final Object $contactMobile = this.getContactMobile();
        result = result * PRIME + ($contactMobile == null ? 43 : $contactMobile.hashCode());
        final Object $payTimeRange = this.getPayTimeRange();
        result = result * PRIME + ($payTimeRange == null ? 43 : $payTimeRange.hashCode());
        final Object $estimatePickupTime = this.getEstimatePickupTime();
        result = result * PRIME + ($estimatePickupTime == null ? 43 : $estimatePickupTime.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $fullRefundSucceedCount = this.getFullRefundSucceedCount();
        result = result * PRIME + ($fullRefundSucceedCount == null ? 43 : $fullRefundSucceedCount.hashCode());
        final Object $fullRefundSucceedAmount = this.getFullRefundSucceedAmount();
        result = result * PRIME + ($fullRefundSucceedAmount == null ? 43 : $fullRefundSucceedAmount.hashCode());
        final Object $partRefundSucceedCount = this.getPartRefundSucceedCount();
        result = result * PRIME + ($partRefundSucceedCount == null ? 43 : $partRefundSucceedCount.hashCode());
        final Object $partRefundSucceedAmount = this.getPartRefundSucceedAmount();
        result = result * PRIME + ($partRefundSucceedAmount == null ? 43 : $partRefundSucceedAmount.hashCode());
        final Object $refundingCount = this.getRefundingCount();
        result = result * PRIME + ($refundingCount == null ? 43 : $refundingCount.hashCode());
        final Object $refundFailCount = this.getRefundFailCount();
        result = result * PRIME + ($refundFailCount == null ? 43 : $refundFailCount.hashCode());
        // Because BigDecimal.hashCode depends on scale, 1.0 and 1.00 hash differently, which
        // matches how equals treats them.
        return result;
    }

    /**
     * Includes every field, the real name and both phone numbers among them. Nulls print as
     * "null", and BigDecimal prints through its own toString, which can use exponent notation for
     * some scales.
     */
    @Override
    public String toString() {
        return "LeaderTotalRefundVO(teamLongId=" + this.getTeamLongId() + ", teamId=" + this.getTeamId() + ", headNum=" + this.getHeadNum() + ", realName=" + this.getRealName() + ", registerMobile=" + this.getRegisterMobile() + ", contactMobile=" + this.getContactMobile() + ", payTimeRange=" + this.getPayTimeRange() + ", estimatePickupTime=" + this.getEstimatePickupTime() + ", startTime=" + this.getStartTime() + ", fullRefundSucceedCount=" + this.getFullRefundSucceedCount() + ", fullRefundSucceedAmount=" + this.getFullRefundSucceedAmount() + ", partRefundSucceedCount=" + this.getPartRefundSucceedCount() + ", partRefundSucceedAmount=" + this.getPartRefundSucceedAmount() + ", refundingCount=" + this.getRefundingCount() + ", refundFailCount=" + this.getRefundFailCount() + ")";
    }
}
