/*
 * Maps an ad row: its owning store, title, type, image and link URLs, sort value, show and deleted
 * flags, and create time. The mapping annotations are on the getters, so JPA reads and writes
 * through these accessors. Visibility and deletion are two separate integer flags, so a hidden ad
 * and a deleted ad are distinct states, and readers must check both.
 */
package com.teldenor.manager.persistence.malls.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商城广告
 */
@Entity
@Table(name = "m_malls_ad", schema = "community", catalog = "")
public class MMallsAd {
    /**
     * No generation strategy is declared, so the id must be assigned before persisting.
     */
    private long adId;
    /**
     * 商户ID，集团为0
     */
    private Long storeId;
    /**
     * The title is nullable text with no length or emptiness check in this class.
     */
    private String title;
    /**
     * 广告类型，见 AdTypeEnum
     */
    private Integer type;
    /**
     * Both URLs are plain strings, and this class checks neither their format nor whether they are
     * present.
     */
    private String imgUrl;
    private String linkUrl;
    /**
     * 排序，越大越靠前
     */
    private Integer sort;
    /**
     * 1 显示 0 隐藏
     */
    private Integer isShow;
    /**
     * 1 已删除 0 未删除
     */
    private Integer isDeleted;
    /**
     * 创建时间（毫秒）
     */
    private Long createTime;

    @Id
    @Column(name = "ad_id")
    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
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
    @Column(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Basic
    @Column(name = "type")
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Basic
    @Column(name = "img_url")
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Basic
    @Column(name = "link_url")
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * This is nullable. A row with null sort has no defined place in the larger-first order until
     * the query or the caller decides where nulls go.
     */
    @Basic
    @Column(name = "sort")
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Returns the wrapper as stored. Null matches neither 1 nor 0, and unboxing it throws
     * NullPointerException.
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
     * Returns the wrapper as stored. A null here matches neither flag value, so filters on
     * equals(0) and equals(1) both leave the row out.
     */
    @Basic
    @Column(name = "is_deleted")
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * This is a nullable wrapper, so an ad saved without a time returns null here.
     */
    @Basic
    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
