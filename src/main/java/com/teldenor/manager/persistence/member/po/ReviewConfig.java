/*
 * JPA entity for the u_user_member_review_config table in the community schema. It holds settings
 * for member review: whether review is automatic, a minimum number of purchase orders, and start
 * and end bounds for the range in which orders are counted. It is a plain bean in which each
 * column is read and written through its getter and setter, with no validation in between.
 */
package com.teldenor.manager.persistence.member.po;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "u_user_member_review_config", schema = "community", catalog = "")
public class ReviewConfig {

    private Integer id;
    @ApiModelProperty(value = "是否自动审核 1:是 0:否")
    private Integer isAutoAudit;
    @ApiModelProperty(value = "最少购买订单数")
    private Integer buyLowerLimit;
    @ApiModelProperty(value = "订单统计范围(开始时间)")
    private Long startTime;
    @ApiModelProperty(value = "订单统计范围(结束时间)")
    private Long endTime;

    @Id
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsAutoAudit() {
        return isAutoAudit;
    }

    public void setIsAutoAudit(Integer isAutoAudit) {
        this.isAutoAudit = isAutoAudit;
    }

    public Integer getBuyLowerLimit() {
        return buyLowerLimit;
    }

    public void setBuyLowerLimit(Integer buyLowerLimit) {
        this.buyLowerLimit = buyLowerLimit;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
