/*
 * Spring Data repository for LLogisticsStoreRoomUser rows keyed by Long, adding two JPQL lookups
 * on the String userId to the inherited CRUD and Specification queries.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoomUser;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StoreRoomUserDao extends JpaRepository<LLogisticsStoreRoomUser, Long>, JpaSpecificationExecutor<LLogisticsStoreRoomUser> {

    /**
     * Returns every row for the user, or an empty list when there is none.
     */
    @Query("select storeRoomUser from LLogisticsStoreRoomUser storeRoomUser where storeRoomUser.userId = :userId")
    List<LLogisticsStoreRoomUser> getStoreRoomUserByUserId(@Param("userId") String userId);

    /**
     * Single-result query: no match returns null, and more than one matching row makes Spring Data
     * throw an IncorrectResultSizeDataAccessException.
     */
    @Query("select storeRoomUser from LLogisticsStoreRoomUser storeRoomUser where storeRoomUser.userId = :userId and storeRoomUser.storeRoomId = :storeRoomId")
    LLogisticsStoreRoomUser getStoreRoomUserByUserIdAndStoreRoomId(@Param("userId") String userId, @Param("storeRoomId") Long storeRoomId);

}
