/*
 * Holds the two-part key of LLogisticsFlowLineStation as a Serializable value, so JPA can find
 * rows by the pair flowLineStationId and storeRoomId.
 */
package com.teldenor.manager.persistence.logistics.po;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Id;

public class LLogisticsFlowLineStationPK implements Serializable {
    private long flowLineStationId;
    private long storeRoomId;

    public void setStoreRoomId(long storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    @Column(name = "flow_line_station_id")
    @Id
    public long getFlowLineStationId() {
        return flowLineStationId;
    }

    public void setFlowLineStationId(long flowLineStationId) {
        this.flowLineStationId = flowLineStationId;
    }

    @Column(name = "store_room_id")
    @Basic
    @Id
    public long getStoreRoomId() {
        return storeRoomId;
    }

    /**
     * This overload takes a boxed Long and unboxes it on assignment, so passing null throws
     * NullPointerException. A call with a long argument resolves to the primitive overload above
     * instead.
     */
    public void setStoreRoomId(Long storeRoomId) {
        this.storeRoomId = storeRoomId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LLogisticsFlowLineStationPK that = (LLogisticsFlowLineStationPK) o;
        // storeRoomId is a primitive here, matching the entity's id type. A PK built
        // for a lookup needs both parts set to match a stored row.
        return flowLineStationId == that.flowLineStationId &&
                Objects.equals(storeRoomId, that.storeRoomId);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes both longs, and equal keys give equal hashes, consistent with equals.
        return Objects.hash(flowLineStationId, storeRoomId);
    }
}
