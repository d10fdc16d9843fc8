/*
 * Maps a row of l_logistics_flow_line_station to a mutable JPA bean whose state moves through its
 * getters and setters. The key is the pair flowLineStationId and storeRoomId. @IdClass names
 * LLogisticsFlowLineStationPK as the key type, so a lookup by key builds that class with both
 * values set. flowLineId, stationId and goodSkuId are plain Long columns, not mapped relations, so
 * the flow line, station or good is reached only by id in queries.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@Entity
@Table(name = "l_logistics_flow_line_station", schema = "community", catalog = "")
@IdClass(LLogisticsFlowLineStationPK.class)
public class LLogisticsFlowLineStation {
    /**
     * Both key parts are primitive longs, so neither can be null and each starts at 0 on a new
     * instance. No generation is declared, so both must be assigned before persisting.
     */
    private long flowLineStationId;
    private long storeRoomId;
    /**
     * These boxed columns may be null. goodName and goodNo are stored on this row itself rather
     * than read through goodSkuId.
     */
    private Long flowLineId;
    private Long stationId;
    private Long goodSkuId;
    private String goodName;
    private String goodNo;
    private Integer goodSort;
    private Integer goodTotal;

    @Id
    @Column(name = "flow_line_station_id")
    public long getFlowLineStationId() {
        return flowLineStationId;
    }

    public void setFlowLineStationId(long flowLineStationId) {
        this.flowLineStationId = flowLineStationId;
    }

    @Id
    @Column(name = "store_room_id")
    public long getStoreRoomId() {
        return storeRoomId;
    }

    public void setStoreRoomId(long storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    @Basic
    @Column(name = "flow_line_id")
    public Long getFlowLineId() {
        return flowLineId;
    }

    public void setFlowLineId(Long flowLineId) {
        this.flowLineId = flowLineId;
    }

    @Basic
    @Column(name = "station_id")
    public Long getStationId() {
        return stationId;
    }

    public void setStationId(Long stationId) {
        this.stationId = stationId;
    }

    @Basic
    @Column(name = "good_sku_id")
    public Long getGoodSkuId() {
        return goodSkuId;
    }

    public void setGoodSkuId(Long goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    @Basic
    @Column(name = "good_name")
    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    @Basic
    @Column(name = "good_no")
    public String getGoodNo() {
        return goodNo;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    @Basic
    @Column(name = "good_sort")
    public Integer getGoodSort() {
        return goodSort;
    }

    public void setGoodSort(Integer goodSort) {
        this.goodSort = goodSort;
    }

    @Basic
    @Column(name = "good_total")
    public Integer getGoodTotal() {
        return goodTotal;
    }

    public void setGoodTotal(Integer goodTotal) {
        this.goodTotal = goodTotal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses getClass, subclass instances are never equal to this class, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsFlowLineStation that = (LLogisticsFlowLineStation) o;
        // All mapped fields take part in equality.
        return flowLineStationId == that.flowLineStationId &&
                storeRoomId == that.storeRoomId &&
                Objects.equals(flowLineId, that.flowLineId) &&
                Objects.equals(stationId, that.stationId) &&
                Objects.equals(goodSkuId, that.goodSkuId) &&
                Objects.equals(goodName, that.goodName) &&
                Objects.equals(goodNo, that.goodNo) &&
                Objects.equals(goodSort, that.goodSort) &&
                Objects.equals(goodTotal, that.goodTotal);
    }

    /**
     * The hash also covers the non-key columns. Editing goodTotal or goodSort on an instance held
     * in a hash-based collection changes its hash, and it can then no longer be found there.
     */
    @Override
    public int hashCode() {
        // This hashes the same nine fields that equals compares. Keep the two lists in step.
        return Objects.hash(flowLineStationId, storeRoomId, flowLineId, stationId, goodSkuId, goodName, goodNo, goodSort, goodTotal);
    }
}
