/*
 * Reads the modification log of an after-sale main record through a native query.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.manager.persistence.aftersale.po.AfterSaleApplyMainRecordLog;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *  售后主表日志-修改记录
 */
@Repository
public interface AfterSaleApplyMainRecordLogDao extends JpaRepository<AfterSaleApplyMainRecordLog, Long>, JpaSpecificationExecutor<AfterSaleApplyMainRecordLog> {

    /**
     * Returns every log row for the apply id, oldest update_time first, so the last element is the
     * latest change; rows with equal update_time come back in no fixed order.
     */
    @Query(value = "select g.* from after_sale_apply_main_record_log g where g.apply_id =:applyId order by g.update_time asc", nativeQuery = true)
    List<AfterSaleApplyMainRecordLog> getMainHistoryList(@Param("applyId") Long applyId);
}
