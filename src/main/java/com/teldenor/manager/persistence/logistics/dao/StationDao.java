/*
 * Repository for logistics stations with one lookup of the stations of a storeRoomId that are not
 * deleted.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsStation;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StationDao extends JpaRepository<LLogisticsStation, Long>, JpaSpecificationExecutor<LLogisticsStation> {

    /**
     * isDeleteTime of 0 marks a live station; rows with any other value are left out, and an
     * unknown room gives an empty list.
     */
    @Query("select station from LLogisticsStation station where station.storeRoomId =:storeRoomId and station.isDeleteTime = 0")
    List<LLogisticsStation> getStationListByStoreRoomId(@Param("storeRoomId") Long storeRoomId);
}
