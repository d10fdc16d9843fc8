/*
 * Reads the links between store rooms and areas, either all of them or those matching a list of
 * room ids or area ids.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoomArea;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StoreRoomAreaDao extends JpaRepository<LLogisticsStoreRoomArea, Long>, JpaSpecificationExecutor<LLogisticsStoreRoomArea> {

    /**
     * The result has one entry per matching link, so a room tied to three areas yields three rows.
     */
    @Query("select storeRoomArea from LLogisticsStoreRoomArea storeRoomArea where storeRoomArea.storeRoomId in :storeRoomIds")
    List<LLogisticsStoreRoomArea> getStoreRoomAreaListByStoreRoomIds(@Param("storeRoomIds") List<Long> storeRoomIds);

    @Query("select storeRoomArea from LLogisticsStoreRoomArea storeRoomArea where storeRoomArea.areaId in :areaIds")
    List<LLogisticsStoreRoomArea> getStoreRoomAreaListByAreaIds(@Param("areaIds") List<Long> areaIds);

    /**
     * Loads every link with no filter, the same rows findAll would return.
     */
    @Query("select storeRoomArea from LLogisticsStoreRoomArea storeRoomArea")
    List<LLogisticsStoreRoomArea> getAllList();
}
