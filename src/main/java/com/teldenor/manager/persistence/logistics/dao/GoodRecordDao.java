/*
 * Moves good records between generate states with bulk updates, each in its own transaction and
 * guarded by the current status.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsGoodRecord;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface GoodRecordDao extends JpaRepository<LLogisticsGoodRecord, String>, JpaSpecificationExecutor<LLogisticsGoodRecord> {

    /**
     * Only records still at 0 change, so a repeated call leaves already-set statuses alone; the
     * count returned is of rows actually updated.
     */
    @Transactional
    @Modifying
    @Query("update LLogisticsGoodRecord set generateStatus = :generatStatus where goodRecordId in :goodRecordIds  and generateStatus = 0")
    int updateGoodRecordStatus(@Param("generatStatus") Integer generatStatus,
                               @Param("goodRecordIds") List<String> goodRecordIds);

    /**
     * Resets to 0 only records at -1 whose generateTime is 0; for two ids where one has
     * generateTime set, 1 is returned.
     */
    @Transactional
    @Modifying
    @Query("update LLogisticsGoodRecord set generateStatus = 0 where goodRecordId in :goodRecordIds  and generateStatus = -1 and generateTime = 0 ")
    int updateGoodRecordWaitGeneratStatus(@Param("goodRecordIds") List<String> goodRecordIds);
}
