/*
 * Holds one row of per-team-leader sales statistics: identity, contact details, order counts and
 * amounts, and refund state. It is a JPA entity keyed by the numeric leader id, and the same
 * object is described to Swagger and tagged with ExcelColumn positions. Callers fill it through
 * the no-argument constructor and setters and read it back through getters. Equality, hashing and
 * the string form all cover every field, so two rows match only when all thirteen values match.
 */
package com.teldenor.manager.persistence.team.po;

import com.teldenor.common.currency.annotation.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Persisted as a JPA entity whose primary key is teamLongId; the ExcelColumn col values run 1 to
 * 10 in field order, while teamId, orderType and refundStatus carry no ExcelColumn annotation and
 * so sit outside that numbering.
 */
@Entity
@ApiModel("团长销售统计列表VO-批量退单")
public class STeamSaleStaticVo {

    /**
     * 团长ID
     */
    @Id
    @ExcelColumn(col = 1,value = "团长ID")
    @ApiModelProperty("团长ID")
    private Long teamLongId;

    /**
     * 团长字符串id
     */
    @ApiModelProperty("团长字符串id 退款传这个参数")
    private String teamId;


    /**
     * 团长编号
     */
    @ExcelColumn(col = 2,value = "团长编号")
    @ApiModelProperty("团长编号")
    private String headNum;

    /**
     * 注册手机号
     */
    @ExcelColumn(col = 3,value = "注册手机号")
    @ApiModelProperty("注册手机号")
    private String registerMobile;

    /**
     * 团长姓名
     */
    @ExcelColumn(col = 4,value = "团长姓名")
    @ApiModelProperty("团长姓名")
    private String realName;

    /**
     * 支付日期
     */
    @ExcelColumn(col = 5,value = "支付时间范围")
    @ApiModelProperty("支付时间范围")
    private String createDate;

    /**
     * 0普通团购商品；1邮寄商品
     */
    @ApiModelProperty("订单类型0普通团购商品；1邮寄商品")
    private Integer orderType;

    /**
     * 总订单数量
     */
    @ExcelColumn(col = 6,value = "总订单数量")
    @ApiModelProperty("总订单数量")
    private Integer totalOrderCount;

    /**
     * 总销售金额
     */
    @ExcelColumn(col = 7,value = "总销售金额")
    @ApiModelProperty("总销售金额")
    private BigDecimal totalActualAmount;

    /**
     * 总有效订单数量
     */
    @ExcelColumn(col = 8,value = "总有效订单数量")
    @ApiModelProperty("总有效订单数量")
    private Integer effectiveOrderCount;

    /**
     * 总有效销售金额
     */
    @ExcelColumn(col = 9,value = "总有效销售金额")
    @ApiModelProperty("总有效销售金额")
    private BigDecimal effectiveActualAmount;


    /**
     * 首次开团日期
     */
    @ExcelColumn(col = 10,value = "首次开团日期")
    @ApiModelProperty("首次开团日期")
    private Long startTime;

    /**
     * 退款状态  0未申请退款  1已申请退款 2部分退款 3处理中
     */
    @ApiModelProperty("退款状态:0未申请退款 1已申请退款 2部分退款 3处理中")
    private Integer refundStatus;

    /**
     * JPA needs this no-argument constructor to create instances; every field starts as null until
     * a setter or the persistence provider assigns it.
     */
    public STeamSaleStaticVo() {
    }

    public Long getTeamLongId() {
        return this.teamLongId;
    }

    /**
     * Returns the string form of the leader id, which the API model text names as the value refund
     * requests pass, kept separate from the numeric teamLongId that serves as the entity key.
     */
    public String getTeamId() {
        return this.teamId;
    }

    public String getHeadNum() {
        return this.headNum;
    }

    public String getRegisterMobile() {
        return this.registerMobile;
    }

    public String getRealName() {
        return this.realName;
    }

    /**
     * Despite the name, the API model and Excel header describe this string as a payment time
     * range; this class stores it as given and does no parsing.
     */
    public String getCreateDate() {
        return this.createDate;
    }

    public Integer getOrderType() {
        return this.orderType;
    }

    public Integer getTotalOrderCount() {
        return this.totalOrderCount;
    }

    public BigDecimal getTotalActualAmount() {
        return this.totalActualAmount;
    }

    public Integer getEffectiveOrderCount() {
        return this.effectiveOrderCount;
    }

    public BigDecimal getEffectiveActualAmount() {
        return this.effectiveActualAmount;
    }

    /**
     * First group-start date, held as a raw Long rather than a date type; no conversion happens in
     * this class.
     */
    public Long getStartTime() {
        return this.startTime;
    }

    /**
     * Documented values are 0 not applied, 1 applied, 2 partial refund and 3 in progress, but the
     * field is a plain Integer and nothing here checks the range.
     */
    public Integer getRefundStatus() {
        return this.refundStatus;
    }

    public void setTeamLongId(Long teamLongId) {
        this.teamLongId = teamLongId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setHeadNum(String headNum) {
        this.headNum = headNum;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setTotalOrderCount(Integer totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public void setTotalActualAmount(BigDecimal totalActualAmount) {
        this.totalActualAmount = totalActualAmount;
    }

    public void setEffectiveOrderCount(Integer effectiveOrderCount) {
        this.effectiveOrderCount = effectiveOrderCount;
    }

    public void setEffectiveActualAmount(BigDecimal effectiveActualAmount) {
        this.effectiveActualAmount = effectiveActualAmount;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Accepts any Integer, including null or values outside 0 to 3, without validation.
     */
    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof STeamSaleStaticVo)) return false;
        final STeamSaleStaticVo other = (STeamSaleStaticVo) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to reject plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$teamLongId = this.getTeamLongId();
        final Object other$teamLongId = other.getTeamLongId();
        // Null-safe comparison: two nulls count as equal, and a null on one side only is a
        // mismatch.
        if (this$teamLongId == null ? other$teamLongId != null : !this$teamLongId.equals(other$teamLongId)) return false;
        final Object this$teamId = this.getTeamId();
        final Object other$teamId = other.getTeamId();
        if (this$teamId == null ? other$teamId != null : !this$teamId.equals(other$teamId)) return false;
        final Object this$headNum = this.getHeadNum();
        final Object other$headNum = other.getHeadNum();
        if (this$headNum == null ? other$headNum != null : !this$headNum.equals(other$headNum)) return false;
        final Object this$registerMobile = this.getRegisterMobile();
        final Object other$registerMobile = other.getRegisterMobile();
        if (this$registerMobile == null ? other$registerMobile != null : !this$registerMobile.equals(other$registerMobile))
            return false;
        final Object this$realName = this.getRealName();
        final Object other$realName = other.getRealName();
        if (this$realName == null ? other$realName != null : !this$realName.equals(other$realName)) return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        final Object this$orderType = this.getOrderType();
        final Object other$orderType = other.getOrderType();
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
        final Object this$totalOrderCount = this.getTotalOrderCount();
        final Object other$totalOrderCount = other.getTotalOrderCount();
        if (this$totalOrderCount == null ? other$totalOrderCount != null : !this$totalOrderCount.equals(other$totalOrderCount))
            return false;
        final Object this$totalActualAmount = this.getTotalActualAmount();
        final Object other$totalActualAmount = other.getTotalActualAmount();
        // BigDecimal.equals also compares scale, so a total of 1.0 and one of 1.00 make the rows
        // unequal even though the amounts are numerically the same.
        if (this$totalActualAmount == null ? other$totalActualAmount != null : !this$totalActualAmount.equals(other$totalActualAmount))
            return false;
        final Object this$effectiveOrderCount = this.getEffectiveOrderCount();
        final Object other$effectiveOrderCount = other.getEffectiveOrderCount();
        if (this$effectiveOrderCount == null ? other$effectiveOrderCount != null : !this$effectiveOrderCount.equals(other$effectiveOrderCount))
            return false;
        final Object this$effectiveActualAmount = this.getEffectiveActualAmount();
        final Object other$effectiveActualAmount = other.getEffectiveActualAmount();
        if (this$effectiveActualAmount == null ? other$effectiveActualAmount != null : !this$effectiveActualAmount.equals(other$effectiveActualAmount))
            return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        final Object this$refundStatus = this.getRefundStatus();
        final Object other$refundStatus = other.getRefundStatus();
        if (this$refundStatus == null ? other$refundStatus != null : !this$refundStatus.equals(other$refundStatus))
            return false;
        return true;
    }

    /**
     * Matches any instance of this class or a subclass; a subclass that adds state can override
     * this to stop comparisons against base instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof STeamSaleStaticVo;
    }

    /**
     * Folds each field in declaration order as result = result * 59 + fieldHash, starting from 1;
     * with every field null the first two steps give 1*59+43 = 102, then 102*59+43 = 6061, and int
     * overflow simply wraps. Because mutable fields feed the hash, changing any of them after the
     * object is placed in a hash-based set or map breaks lookups.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $teamLongId = this.getTeamLongId();
        // A null field contributes the constant 43 instead of calling hashCode, which avoids a
        // NullPointerException.
        result = result * 59 + ($teamLongId == null ? 43 : $teamLongId.hashCode());
        final Object $teamId = this.getTeamId();
        result = result * 59 + ($teamId == null ? 43 : $teamId.hashCode());
        final Object $headNum = this.getHeadNum();
        result = result * 59 + ($headNum == null ? 43 : $headNum.hashCode());
        final Object $registerMobile = this.getRegisterMobile();
        result = result * 59 + ($registerMobile == null ? 43 : $registerMobile.hashCode());
        final Object $realName = this.getRealName();
        result = result * 59 + ($realName == null ? 43 : $realName.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * 59 + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $orderType = this.getOrderType();
        result = result * 59 + ($orderType == null ? 43 : $orderType.hashCode());
        final Object $totalOrderCount = this.getTotalOrderCount();
        result = result * 59 + ($totalOrderCount == null ? 43 : $totalOrderCount.hashCode());
        final Object $totalActualAmount = this.getTotalActualAmount();
        result = result * 59 + ($totalActualAmount == null ? 43 : $totalActualAmount.hashCode());
        final Object $effectiveOrderCount = this.getEffectiveOrderCount();
        result = result * 59 + ($effectiveOrderCount == null ? 43 : $effectiveOrderCount.hashCode());
        final Object $effectiveActualAmount = this.getEffectiveActualAmount();
        result = result * 59 + ($effectiveActualAmount == null ? 43 : $effectiveActualAmount.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * 59 + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $refundStatus = this.getRefundStatus();
        result = result * 59 + ($refundStatus == null ? 43 : $refundStatus.hashCode());
        return result;
    }

    /**
     * Prints every field, including registerMobile and realName, in declaration order, with null
     * values shown as the text null.
     */
    public String toString() {
        return "STeamSaleStaticVo(teamLongId=" + this.getTeamLongId() + ", teamId=" + this.getTeamId() + ", headNum=" + this.getHeadNum() + ", registerMobile=" + this.getRegisterMobile() + ", realName=" + this.getRealName() + ", createDate=" + this.getCreateDate() + ", orderType=" + this.getOrderType() + ", totalOrderCount=" + this.getTotalOrderCount() + ", totalActualAmount=" + this.getTotalActualAmount() + ", effectiveOrderCount=" + this.getEffectiveOrderCount() + ", effectiveActualAmount=" + this.getEffectiveActualAmount() + ", startTime=" + this.getStartTime() + ", refundStatus=" + this.getRefundStatus() + ")";
    }
}
