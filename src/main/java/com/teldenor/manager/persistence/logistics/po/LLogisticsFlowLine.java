/*
 * Maps one row of the l_logistics_flow_line table in the community schema to a mutable bean. JPA
 * fills and reads it through its getters and setters, because the mapping annotations sit on the
 * getters rather than on the fields. flowLineId is the single primary key and the other columns
 * are plain values. equals and hashCode cover every mapped column, so two instances are equal only
 * when the id and all contents match.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_flow_line", schema = "community", catalog = "")
public class LLogisticsFlowLine {
    /**
     * Primitive long, so a new instance holds id 0 until it is set. No generation is declared, so
     * the caller must assign the id before persisting.
     */
    private long flowLineId;
    private String flowLineNo;
    private String flowLineName;
    private String flowLineRemark;
    /**
     * Status, sort and category are boxed Integers, so these columns can be null, unlike the
     * primitive time columns below.
     */
    private Integer flowLineStatus;
    private Integer flowLineSort;
    private Integer flowCategory;
    private Long storeRoomId;
    private Long storeId;
    private String createUserId;
    private String operatorUserId;
    /**
     * isDeleteTime, createTime and updateTime are primitive longs. They default to 0 on a new
     * instance and cannot be null in Java, so these columns always get a number when the bean is
     * written.
     */
    private long isDeleteTime;
    private long createTime;
    private long updateTime;

    @Id
    @Column(name = "flow_line_id")
    public long getFlowLineId() {
        return flowLineId;
    }

    public void setFlowLineId(long flowLineId) {
        this.flowLineId = flowLineId;
    }

    @Basic
    @Column(name = "flow_line_no")
    public String getFlowLineNo() {
        return flowLineNo;
    }

    public void setFlowLineNo(String flowLineNo) {
        this.flowLineNo = flowLineNo;
    }

    @Basic
    @Column(name = "flow_line_name")
    public String getFlowLineName() {
        return flowLineName;
    }

    public void setFlowLineName(String flowLineName) {
        this.flowLineName = flowLineName;
    }

    @Basic
    @Column(name = "flow_line_remark")
    public String getFlowLineRemark() {
        return flowLineRemark;
    }

    public void setFlowLineRemark(String flowLineRemark) {
        this.flowLineRemark = flowLineRemark;
    }

    @Basic
    @Column(name = "flow_line_status")
    public Integer getFlowLineStatus() {
        return flowLineStatus;
    }

    public void setFlowLineStatus(Integer flowLineStatus) {
        this.flowLineStatus = flowLineStatus;
    }

    @Basic
    @Column(name = "flow_line_sort")
    public Integer getFlowLineSort() {
        return flowLineSort;
    }

    public void setFlowLineSort(Integer flowLineSort) {
        this.flowLineSort = flowLineSort;
    }

    @Basic
    @Column(name = "flow_category")
    public Integer getFlowCategory() {
        return flowCategory;
    }

    public void setFlowCategory(Integer flowCategory) {
        this.flowCategory = flowCategory;
    }

    @Basic
    @Column(name = "store_room_id")
    public Long getStoreRoomId() {
        return storeRoomId;
    }

    public void setStoreRoomId(Long storeRoomId) {
        this.storeRoomId = storeRoomId;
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
    @Column(name = "create_user_id")
    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    @Basic
    @Column(name = "operator_user_id")
    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    @Basic
    @Column(name = "is_delete_time")
    public long getIsDeleteTime() {
        return isDeleteTime;
    }

    public void setIsDeleteTime(long isDeleteTime) {
        this.isDeleteTime = isDeleteTime;
    }

    @Basic
    @Column(name = "create_time")
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Basic
    @Column(name = "update_time")
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        // When both sides are the same reference, this returns true before any field is compared.
        if (this == o) return true;
        // Because the check uses getClass, an instance of a subclass is never equal to an instance
        // of this class, even with identical column values.
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsFlowLine that = (LLogisticsFlowLine) o;
        // Primitives compare with == and the boxed and String columns with Objects.equals, so two
        // nulls count as equal. Any differing column, including updateTime, makes two copies of
        // the same row unequal.
        return flowLineId == that.flowLineId &&
                isDeleteTime == that.isDeleteTime &&
                createTime == that.createTime &&
                updateTime == that.updateTime &&
                Objects.equals(flowLineNo, that.flowLineNo) &&
                Objects.equals(flowLineName, that.flowLineName) &&
                Objects.equals(flowLineRemark, that.flowLineRemark) &&
                Objects.equals(flowLineStatus, that.flowLineStatus) &&
                Objects.equals(flowLineSort, that.flowLineSort) &&
                Objects.equals(flowCategory, that.flowCategory) &&
                Objects.equals(storeRoomId, that.storeRoomId) &&
                Objects.equals(storeId, that.storeId) &&
                Objects.equals(createUserId, that.createUserId) &&
                Objects.equals(operatorUserId, that.operatorUserId);
    }

    @Override
    public int hashCode() {
        // Every field feeds the hash, so changing any column through a setter changes the hash
        // code. An instance kept in a HashSet or used as a HashMap key and then changed is no
        // longer found there.
        return Objects.hash(flowLineId, flowLineNo, flowLineName, flowLineRemark, flowLineStatus, flowLineSort, flowCategory, storeRoomId, storeId, createUserId, operatorUserId, isDeleteTime, createTime, updateTime);
    }
}
