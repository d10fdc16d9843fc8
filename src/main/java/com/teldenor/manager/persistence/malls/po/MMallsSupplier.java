/*
 * Maps a supplier row. It holds the owning store, name, code, type, contacts, available goods
 * groups, bound member, parent supplier, login account and password, sort value, active flag,
 * balance, create time and deleted flag. The parent link is a plain numeric column, not a JPA
 * relation, so reading a supplier never loads its parent. The mapping sits on the getters, so JPA
 * accesses state through these accessors.
 */
package com.teldenor.manager.persistence.malls.po;

import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商城供应商
 */
@Entity
@Table(name = "m_malls_supplier", schema = "community", catalog = "")
public class MMallsSupplier {
    /**
     * Unlike the primitive keys of the other entities, this key is a wrapper and stays null until
     * assigned. No generation strategy is declared, so it must be set before persisting.
     */
    private Long supplierId;
    /**
     * 商户ID，集团供应商为0
     */
    private Long storeId;
    /**
     * The name is nullable text with no length or emptiness check in this class.
     */
    private String supplierName;
    /**
     * 在未删除的供应商中唯一
     */
    private String supplierCode;
    /**
     * 供应商类型，见 SupplierTypeEnum
     */
    private Integer supplierType;
    /**
     * Contact, mobile and telephone are free text with no format check in this class.
     */
    private String contact;
    private String mobile;
    private String telephone;
    /**
     * 可供商品分组，逗号分隔，如 "1,2"
     */
    private String availableGoodGroups;
    /**
     * 绑定的会员ID
     */
    private String memberId;
    /**
     * 集团供应商ID，没有时为0。Primitive, so detail can always look the parent up by it.
     */
    private long parentSupplierId;
    /**
     * 供应商后台登录账号
     */
    private String account;
    /**
     * 登录密码，按提交的原文保存与比对
     */
    private String pwd;
    /**
     * 排序，越大越靠前
     */
    private Integer sort;
    /**
     * 1 有效 0 无效
     */
    private Integer isShow;
    /**
     * 余额
     */
    private BigDecimal balance;
    /**
     * 创建时间（毫秒）
     */
    private Long createTime;
    /**
     * 1 已删除 0 未删除
     */
    private Integer isDeleted;

    @Id
    @Column(name = "supplier_id")
    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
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
    @Column(name = "supplier_name")
    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * This mapping declares no unique constraint for the code. Any uniqueness check has to be made
     * before saving.
     */
    @Basic
    @Column(name = "supplier_code")
    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    @Basic
    @Column(name = "supplier_type")
    public Integer getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(Integer supplierType) {
        this.supplierType = supplierType;
    }

    @Basic
    @Column(name = "contact")
    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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
    @Column(name = "telephone")
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Returns the raw stored string, so callers must split it themselves. Null is passed through
     * unchanged.
     */
    @Basic
    @Column(name = "available_good_groups")
    public String getAvailableGoodGroups() {
        return availableGoodGroups;
    }

    public void setAvailableGoodGroups(String availableGoodGroups) {
        this.availableGoodGroups = availableGoodGroups;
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
     * Being primitive, this is never null. A NULL in the column cannot be loaded into it.
     */
    @Basic
    @Column(name = "parent_supplier_id")
    public long getParentSupplierId() {
        return parentSupplierId;
    }

    public void setParentSupplierId(long parentSupplierId) {
        this.parentSupplierId = parentSupplierId;
    }

    @Basic
    @Column(name = "account")
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Basic
    @Column(name = "pwd")
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Basic
    @Column(name = "sort")
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * This is separate from isDeleted, so a supplier can be marked invalid without being deleted,
     * and the reverse.
     */
    @Basic
    @Column(name = "is_show")
    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    /**
     * Compare balances with compareTo, because equals also compares scale. For example, 1.0 and
     * 1.00 are unequal under equals but compareTo returns 0.
     */
    @Basic
    @Column(name = "balance")
    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * Stores the reference it is given. No rounding or scale is applied here.
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the wrapper as stored. Null matches neither flag value, and unboxing it throws
     * NullPointerException.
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
