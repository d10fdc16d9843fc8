/*
 * Totals the refunded money recorded in child-record log rows that share one history main id,
 * using a native SQL aggregate.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.manager.persistence.aftersale.po.AfterSaleApplyChildRecordLog;

import java.math.BigDecimal;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 售后子表日志-修改记录
 */
@Repository
public interface AfterSaleApplyChildRecordLogDao extends JpaRepository<AfterSaleApplyChildRecordLog, Long>, JpaSpecificationExecutor<AfterSaleApplyChildRecordLog> {

    /**
     * SQL SUM over no matching rows yields NULL, so the caller gets null rather than zero when the
     * history id has no log rows.
     */
    @Query(value = "select sum(g.refuned_money) from after_sale_apply_child_record_log g where g.history_main_id =:historyMainId", nativeQuery = true)
    BigDecimal getChildHistorySumRefundMoney(@Param("historyMainId") Long historyMainId);
}
