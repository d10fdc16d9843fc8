/*
 * Holds one row of goods data for a flow-line station: store room, flow line, station, SKU, good
 * name, number, sort, total and supplier name. It is marked as an entity but declares no @Table,
 * so JPA uses the entity name as the default table name. The mapping annotations sit on the
 * getters, so JPA reads and writes each value through these getter and setter pairs.
 */
package com.teldenor.manager.persistence.logistics.domain;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * 流水线工位商品列表的查询结果行，不对应数据表：由原生SQL按列别名映射，
 * flow_line_station_id 为商品SKU ID，每个SKU一行，good_total 为购买数量合计。
 */
@Entity
public class LLogisticsFlowLineStationTempVO {
    /**
     * This is the key. Being primitive, it cannot hold null, so every row needs a value. Rows that
     * share a value resolve to the same managed instance within one persistence context, so every
     * row in a result must carry a distinct value here.
     */
    private long flowLineStationId;
    private Long storeRoomId;
    private Long flowLineId;
    private Long stationId;
    private Long goodSkuId;
    /**
     * Name, number and supplier name are plain text columns, not relations, so the row holds
     * exactly what the query returned.
     */
    private String goodName;
    private String goodNo;
    /**
     * These are wrappers, so a missing value stays null. Unboxing goodSort or goodTotal for
     * sorting or arithmetic without a null check throws NullPointerException.
     */
    private Integer goodSort;
    private Integer goodTotal;
    private String supplierName;

    @Id
    @Column(name = "flow_line_station_id")
    public long getFlowLineStationId() {
        return flowLineStationId;
    }

    public void setFlowLineStationId(long flowLineStationId) {
        this.flowLineStationId = flowLineStationId;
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

    @Basic
    @Column(name = "supplier_name")
    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
