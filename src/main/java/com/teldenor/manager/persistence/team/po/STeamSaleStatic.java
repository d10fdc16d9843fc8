/*
 * Maps one row of community.s_team_sale_static: one team leader's sales for a day and order type,
 * the leader's details stored beside them, total and effective counts and amounts, and the
 * progress of a batch refund. Mapping annotations sit on the getters, so the provider uses
 * property access and reads and writes every column through these getter and setter pairs; adding
 * logic to an accessor changes what is persisted. No equals or hashCode is declared, so two
 * instances are equal only when they are the same object.
 */
package com.teldenor.manager.persistence.team.po;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 团长每日销售统计，按 (teamId, orderType, createDate) 一行。
 * refundStatus：0 未申请退款，1 已申请退款，2 部分退款，3 处理中。
 */
@Entity
@Table(name = "s_team_sale_static", schema = "community", catalog = "")
public class STeamSaleStatic {
    /**
     * 主键，自增
     */
    private Long id;
    /**
     * 门店ID
     */
    private String sellerId;
    /**
     * 团长会员ID
     */
    private String teamId;
    /**
     * 团长ID(u_user_member_head.id)
     */
    private Long teamLongId;
    /**
     * 团长编号
     */
    private String headNum;
    /**
     * 团长姓名
     */
    private String realName;
    /**
     * 注册手机号
     */
    private String registerMobile;
    /**
     * 联系手机号
     */
    private String contactMobile;
    /**
     * 团长地址
     */
    private String headAddress;
    /**
     * 线路(司机姓名)
     */
    private String headDriverLine;
    /**
     * 团长分组
     */
    private String headGroupName;
    /**
     * 首次开团时间(毫秒)
     */
    private Long startTime;
    /**
     * 统计日期 yyyy-MM-dd
     */
    private String createDate;
    /**
     * 0 普通团购商品，1 邮寄商品
     */
    private Integer orderType;
    /**
     * 总订单数
     */
    private Integer totalOrderCount;
    /**
     * 总商品数
     */
    private Integer totalGoodCount;
    /**
     * 总销售金额
     */
    private BigDecimal totalActualAmount;
    /**
     * 有效订单数
     */
    private Integer effectiveOrderCount;
    /**
     * 有效商品数
     */
    private Integer effectiveGoodCount;
    /**
     * 有效销售金额
     */
    private BigDecimal effectiveActualAmount;
    /**
     * 退款状态，新建为 0
     */
    private Integer refundStatus = 0;
    /**
     * 批量退款订单数
     */
    private Integer refundOrderCount;
    /**
     * 批量退款金额
     */
    private BigDecimal refundActualAmount;
    /**
     * 退款说明
     */
    private String refundRemark;
    /**
     * 退款异常说明
     */
    private String refundFailRemark;
    /**
     * 退款时间
     */
    private Timestamp refundTime;
    /**
     * 创建时间
     */
    private Timestamp insertTime;
    /**
     * 更新时间
     */
    private Timestamp updateTime;

    /**
     * The identity column assigns the id when the row is inserted, so a new object's id stays null
     * until the insert is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    public Long getId() {
        return id;
    }

    /**
     * Also called by the provider when it loads a row or stores the generated key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "seller_id")
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    @Basic
    @Column(name = "team_id")
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Store and leader ids are strings, while this keeps a numeric leader id; the two leader ids
     * are independent columns and nothing here keeps them in step.
     */
    @Basic
    @Column(name = "team_long_id")
    public Long getTeamLongId() {
        return teamLongId;
    }

    public void setTeamLongId(Long teamLongId) {
        this.teamLongId = teamLongId;
    }

    /**
     * The leader details from headNum to headGroupName are plain columns on each daily row, with
     * no relation to another table, so a later change to a leader reaches earlier rows only if
     * they are rewritten.
     */
    @Basic
    @Column(name = "head_num")
    public String getHeadNum() {
        return headNum;
    }

    public void setHeadNum(String headNum) {
        this.headNum = headNum;
    }

    @Basic
    @Column(name = "real_name")
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Basic
    @Column(name = "register_mobile")
    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    @Basic
    @Column(name = "contact_mobile")
    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    @Basic
    @Column(name = "head_address")
    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    @Basic
    @Column(name = "head_driver_line")
    public String getHeadDriverLine() {
        return headDriverLine;
    }

    public void setHeadDriverLine(String headDriverLine) {
        this.headDriverLine = headDriverLine;
    }

    @Basic
    @Column(name = "head_group_name")
    public String getHeadGroupName() {
        return headGroupName;
    }

    public void setHeadGroupName(String headGroupName) {
        this.headGroupName = headGroupName;
    }

    /**
     * A Long count of milliseconds, unlike the Timestamp columns below; convert one side before
     * comparing them.
     */
    @Basic
    @Column(name = "start_time")
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * The day is text, so ordering and range filters compare strings; that follows day order only
     * while each value keeps the zero-padded yyyy-MM-dd form, since a month written as 3 would
     * sort after 10.
     */
    @Basic
    @Column(name = "create_date")
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * This, teamId and createDate pick out the day's row, yet the mapping declares no unique
     * constraint on them, so keeping one row per combination rests with the code that saves rows.
     */
    @Basic
    @Column(name = "order_type")
    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    /**
     * The total and effective counts and amounts are independent columns; nothing in this class
     * derives one set from the other or checks that effective stays within total.
     */
    @Basic
    @Column(name = "total_order_count")
    public Integer getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(Integer totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    @Basic
    @Column(name = "total_good_count")
    public Integer getTotalGoodCount() {
        return totalGoodCount;
    }

    public void setTotalGoodCount(Integer totalGoodCount) {
        this.totalGoodCount = totalGoodCount;
    }

    /**
     * Amounts are BigDecimal, so compare them with compareTo rather than equals: equals also
     * compares scale, so 1.0 and 1.00 are not equal.
     */
    @Basic
    @Column(name = "total_actual_amount")
    public BigDecimal getTotalActualAmount() {
        return totalActualAmount;
    }

    public void setTotalActualAmount(BigDecimal totalActualAmount) {
        this.totalActualAmount = totalActualAmount;
    }

    @Basic
    @Column(name = "effective_order_count")
    public Integer getEffectiveOrderCount() {
        return effectiveOrderCount;
    }

    public void setEffectiveOrderCount(Integer effectiveOrderCount) {
        this.effectiveOrderCount = effectiveOrderCount;
    }

    @Basic
    @Column(name = "effective_good_count")
    public Integer getEffectiveGoodCount() {
        return effectiveGoodCount;
    }

    public void setEffectiveGoodCount(Integer effectiveGoodCount) {
        this.effectiveGoodCount = effectiveGoodCount;
    }

    @Basic
    @Column(name = "effective_actual_amount")
    public BigDecimal getEffectiveActualAmount() {
        return effectiveActualAmount;
    }

    public void setEffectiveActualAmount(BigDecimal effectiveActualAmount) {
        this.effectiveActualAmount = effectiveActualAmount;
    }

    /**
     * The field starts at 0 only for objects made with new; a loaded row takes the column's value,
     * and setRefundStatus(null) stores null.
     */
    @Basic
    @Column(name = "refund_status")
    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * The refund count, amount, remarks and time start as null on a new object, unlike
     * refundStatus, which has a default.
     */
    @Basic
    @Column(name = "refund_order_count")
    public Integer getRefundOrderCount() {
        return refundOrderCount;
    }

    public void setRefundOrderCount(Integer refundOrderCount) {
        this.refundOrderCount = refundOrderCount;
    }

    @Basic
    @Column(name = "refund_actual_amount")
    public BigDecimal getRefundActualAmount() {
        return refundActualAmount;
    }

    public void setRefundActualAmount(BigDecimal refundActualAmount) {
        this.refundActualAmount = refundActualAmount;
    }

    @Basic
    @Column(name = "refund_remark")
    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    @Basic
    @Column(name = "refund_fail_remark")
    public String getRefundFailRemark() {
        return refundFailRemark;
    }

    public void setRefundFailRemark(String refundFailRemark) {
        this.refundFailRemark = refundFailRemark;
    }

    @Basic
    @Column(name = "refund_time")
    public Timestamp getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(Timestamp refundTime) {
        this.refundTime = refundTime;
    }

    /**
     * No lifecycle callback is declared, so insertTime and updateTime are not filled by this
     * class; the caller or the database supplies them.
     */
    @Basic
    @Column(name = "insert_time")
    public Timestamp getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Timestamp insertTime) {
        this.insertTime = insertTime;
    }

    @Basic
    @Column(name = "update_time")
    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
}
