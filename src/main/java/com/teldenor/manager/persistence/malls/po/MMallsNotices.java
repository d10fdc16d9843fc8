/*
 * Maps a notice row: title, content, level, sort, show and deleted flags, and create time, with no
 * store column. The mapping annotations sit on the getters, so JPA reads and writes each value
 * through these getter and setter pairs.
 */
package com.teldenor.manager.persistence.malls.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 商城公告（全平台共用，不分商户）
 */
@Entity
@Table(name = "m_malls_notices", schema = "community", catalog = "")
public class MMallsNotices {
    /**
     * No generation strategy is declared, so the id must be assigned before persisting.
     */
    private long noticeId;
    /**
     * Title and content are nullable text with no length check in this class.
     */
    private String title;
    private String content;
    /**
     * 优先级
     */
    private Integer level;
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
     * 创建时间（毫秒），列表按它做时间过滤
     */
    private Long createTime;

    @Id
    @Column(name = "notice_id")
    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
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
    @Column(name = "content")
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This is nullable, and no range is enforced here, so any integer may be stored as the level.
     */
    @Basic
    @Column(name = "level")
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    @Basic
    @Column(name = "sort")
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    @Basic
    @Column(name = "is_show")
    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    /**
     * This is separate from isShow, so a notice can be flagged as shown and still be deleted.
     * Readers must check both flags.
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
     * This is a wrapper. A notice saved without a time holds null, and SQL comparison against NULL
     * is never true, so a time-range filter on this column leaves such a notice out.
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
