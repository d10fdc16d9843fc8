/*
 * Maps one after-sale note image row of the community schema, tying an image path and its position
 * to an after-sale application by applyId. The mapping annotations sit on the getters, so JPA uses
 * property access.
 */
package com.teldenor.manager.persistence.aftersale.po;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 售后客服备注图片
 */
@Entity
@Table(name = "after_sale_apply_record_img", schema = "community", catalog = "")
public class AfterSaleApplyRecordImg {
    /**
     * No generation strategy is declared, so the id must be assigned before persisting.
     */
    private long id;
    /**
     * 售后主表ID
     */
    private long applyId;
    /**
     * 图片地址
     */
    private String imgPath;
    /**
     * 排序，按图片提交顺序从0开始
     */
    private int sortId;
    /**
     * 创建时间（毫秒）
     */
    private Long createTime;

    @Id
    @Column(name = "id")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * applyId and sortId are primitives, so an unset value is stored as 0 rather than NULL.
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
    @Column(name = "img_path")
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    @Basic
    @Column(name = "sort_id")
    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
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
