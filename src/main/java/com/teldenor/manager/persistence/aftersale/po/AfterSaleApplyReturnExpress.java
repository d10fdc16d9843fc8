/*
 * Maps the return shipment recorded for an after-sale application: carrier, tracking number,
 * sender phone and time, tied to the application by applyId. Annotations on the getters give JPA
 * property access.
 */
package com.teldenor.manager.persistence.aftersale.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 售后退货物流
 */
@Entity
@Table(name = "after_sale_apply_return_express", schema = "community", catalog = "")
public class AfterSaleApplyReturnExpress {
    private Long id;
    /**
     * 售后主表ID
     */
    private long applyId;
    /**
     * 物流公司
     */
    private String expressCompany;
    /**
     * 物流单号
     */
    private String expressNo;
    /**
     * 寄件人手机号
     */
    private String mobile;
    /**
     * 填写时间（毫秒）
     */
    private Long createTime;

    @Id
    @Column(name = "id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A primitive long, so an unset application id is written as 0.
     */
    @Basic
    @Column(name = "apply_id")
    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    @Basic
    @Column(name = "express_company")
    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    @Basic
    @Column(name = "express_no")
    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    @Basic
    @Column(name = "mobile")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
