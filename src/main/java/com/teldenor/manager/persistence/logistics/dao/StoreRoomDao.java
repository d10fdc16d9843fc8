/*
 * Spring Data repository for LLogisticsStoreRoom keyed by Long, adding one JPQL lookup by store to
 * the inherited CRUD, paging and Specification queries.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StoreRoomDao extends JpaRepository<LLogisticsStoreRoom, Long>, JpaSpecificationExecutor<LLogisticsStoreRoom> {

    /**
     * Only rooms whose isDeleteTime equals 0 are returned; rows with any other value are skipped,
     * and no match yields an empty list.
     */
    @Query("select storeRoom from LLogisticsStoreRoom storeRoom where storeRoom.storeId =:storeId and storeRoom.isDeleteTime = 0")
    List<LLogisticsStoreRoom> getStoreRoomListByStoreId(@Param("storeId")Long storeId);
}
