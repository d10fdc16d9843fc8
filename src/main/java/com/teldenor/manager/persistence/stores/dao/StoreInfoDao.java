/*
 * Looks up StoreInfo rows by id, user, app or city code. Each lookup skips rows flagged as
 * deleted. Deletion is a soft flag set by a native update, so rows stay in the table and the
 * full-list query still returns them.
 */
package com.teldenor.manager.persistence.stores.dao;

import com.teldenor.manager.persistence.stores.po.StoreInfo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StoreInfoDao extends JpaRepository<StoreInfo, Long>, JpaSpecificationExecutor<StoreInfo> {

    /**
     * Single-result query: null when no undeleted row matches, and Spring Data raises an exception
     * if more than one does.
     */
    @Query("select t from StoreInfo t where t.id =:id and t.isDelete = 0")
    StoreInfo getStoreInfoById(@Param(value = "id") long id);

    /**
     * Same contract as the id lookup: one undeleted store per userId is expected, or the call
     * fails on multiple matches.
     */
    @Query("select t from StoreInfo t where t.userId =:userId and t.isDelete = 0")
    StoreInfo getStoreInfoByUserId(@Param(value = "userId") String userId);

    /**
     * Same contract, keyed on appId.
     */
    @Query("select t from StoreInfo t where t.appId =:appId and t.isDelete = 0")
    StoreInfo getStoreInfoByAppId(@Param(value = "appId") String appId);

    @Modifying
    @Query(value = "update s_store_info set is_deleted = 1 where id = :id", nativeQuery = true)
    int deleteStoreInfoById(@Param(value = "id") long id);

    /**
     * Expects at most one undeleted store per city code.
     */
    @Query("select t from StoreInfo t where t.cityCode =:cityCode and t.isDelete = 0")
    StoreInfo findByCityCode(@Param(value = "cityCode") Integer cityCode);


    @Modifying
    @Query(value = "update s_store_info where id = :id and is_deleted = 0",nativeQuery = true)
    int updateStoreInfoById(@Param(value = "id") long id);

    /**
     * Unlike the lookups above, this does not filter on isDelete, so soft-deleted stores are
     * included.
     */
    @Query("select t from StoreInfo t")
    List<StoreInfo> getStoreInfoList();

}
