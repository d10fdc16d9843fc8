/*
 * Repository for flow line stations keyed by the composite LLogisticsFlowLineStationPK; every
 * custom query and the bulk delete are scoped to one storeRoomId, so a station id is only resolved
 * within its room.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLineStation;
import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLineStationPK;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The composite key type means findById and deleteById take an LLogisticsFlowLineStationPK, not a
 * plain id.
 */
@Repository
public interface FlowLineStationDao extends JpaRepository<LLogisticsFlowLineStation, LLogisticsFlowLineStationPK>, JpaSpecificationExecutor<LLogisticsFlowLineStation> {

    /**
     * Returns every station link of the room, with no deletion flag filter, unlike the other
     * logistics lookups.
     */
    @Query("select flowLineStation from LLogisticsFlowLineStation flowLineStation where flowLineStation.storeRoomId =:storeRoomId")
    List<LLogisticsFlowLineStation> getFlowLineStationListByStoreRoomId(@Param("storeRoomId") Long storeRoomId);

    @Query("select flowLineStation from LLogisticsFlowLineStation flowLineStation where flowLineStation.storeRoomId =:storeRoomId and flowLineStation.flowLineStationId in :flowLineStationIds")
    List<LLogisticsFlowLineStation> getFlowLineStationListByStoreRoomIdAndFlowLineStationIds(@Param("storeRoomId") Long storeRoomId,
                                                                                            @Param("flowLineStationIds") List<Long> flowLineStationIds);

    /**
     * Returns a single entity: null when nothing matches, and an exception from Spring Data if the
     * pair matches more than one row.
     */
    @Query("select flowLineStation from LLogisticsFlowLineStation flowLineStation  where flowLineStation.flowLineStationId = :flowLineStationId and flowLineStation.storeRoomId = :storeRoomId")
    LLogisticsFlowLineStation getFlowLineStation(@Param("flowLineStationId") Long flowLineStationId, @Param("storeRoomId") Long storeRoomId);

    /**
     * Bulk delete limited to the given ids inside one room, returning the number of rows removed;
     * entities already loaded are not refreshed.
     */
    @Modifying
    @Query("delete from LLogisticsFlowLineStation flowLineStation  where flowLineStation.flowLineStationId in :flowLineStationId and flowLineStation.storeRoomId = :storeRoomId")
    int deleteGeneratRecods(@Param("flowLineStationId") List<Long> flowLineStationId, @Param("storeRoomId") Long storeRoomId);
}
