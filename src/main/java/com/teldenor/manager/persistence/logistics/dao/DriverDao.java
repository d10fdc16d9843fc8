/*
 * Finds driver records by storeRoomId, storeId or driverUserId, treating isDeleteTime = 0 as not
 * deleted in every query except getDriverListByStoreStoreId.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsDriver;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DriverDao extends JpaRepository<LLogisticsDriver, Long>, JpaSpecificationExecutor<LLogisticsDriver> {

    /**
     * A driver counts as active only while isDeleteTime is 0; any other value is treated as
     * deleted by these queries.
     */
    @Query("select driver from LLogisticsDriver driver where driver.storeRoomId =:storeRoomId and driver.isDeleteTime = 0")
    List<LLogisticsDriver> getDriverListByStoreRoomId(@Param("storeRoomId") Long storeRoomId);

    /**
     * Despite its name it takes no storeRoomId and returns every non-deleted driver across all
     * rooms.
     */
    @Query("select driver from LLogisticsDriver driver where driver.isDeleteTime = 0")
    List<LLogisticsDriver> getAllDriverListByStoreRoomId();

    /**
     * Unlike getDriverListByStoreId, this includes drivers whose isDeleteTime is set.
     */
    @Query("select driver from LLogisticsDriver driver where driver.storeId =:storeId")
    List<LLogisticsDriver> getDriverListByStoreStoreId(@Param("storeId") Long storeId);

    @Query("select driver from LLogisticsDriver driver where driver.storeId =:storeId and driver.isDeleteTime = 0 ")
    List<LLogisticsDriver> getDriverListByStoreId(@Param("storeId") Long storeId);

    /**
     * 根据用户ID查找对应配送员信息
     *
     * @param userId
     * @return 配送员列表
     */
    @Query("select driver from LLogisticsDriver driver where driver.driverUserId = :userId and driver.isDeleteTime =0")
    List<LLogisticsDriver> getDriverListByUserId(@Param("userId") String userId);
}
