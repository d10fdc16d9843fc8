/*
 * JPA entity that records one salesperson of a supplier as a row of
 * community.m_malls_supplier_men. The mapping annotations sit on the getters, so the persistence
 * provider uses property access and reads and writes each column through these getters and setters
 * rather than the fields.
 */
package com.teldenor.manager.persistence.malls.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 供应商业务员
 */
@Entity
@Table(name = "m_malls_supplier_men", schema = "community", catalog = "")
public class MMallsSupplierMen {
    private Long id;
    /**
     * The supplier is held as a plain numeric id with no entity association, so lookups by
     * supplier match on this value.
     */
    private Long supplierId;
    /**
     * 业务员会员ID
     */
    private String memberId;
    /**
     * 1 已删除 0 未删除
     */
    private Integer isDeleted;

    @Id
    @Column(name = "id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "supplier_id")
    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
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
     * A delete is recorded by setting 1 here rather than by removing the row, so readers need to
     * filter on 0.
     */
    @Basic
    @Column(name = "is_deleted")
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
