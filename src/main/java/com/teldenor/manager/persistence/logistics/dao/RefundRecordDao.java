/*
 * Reads the newest refund record by creation time or by audit time, each through a native query
 * limited to one row.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsRefundRecord;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface RefundRecordDao extends JpaRepository<LLogisticsRefundRecord, String>, JpaSpecificationExecutor<LLogisticsRefundRecord> {

    /**
     * 查询最近一条数据
     *
     * @return 最近生成的一条退款记录
     */
    @Query(value = "select * from l_logistics_refund_record order by create_time desc limit 0,1", nativeQuery = true)
    LLogisticsRefundRecord getLastOneRefundOrder();

    /**
     * Picks the record with the greatest audit_time, which may differ from the newest created one;
     * null when the table is empty.
     */
    @Query(value = "select * from l_logistics_refund_record order by audit_time desc limit 0,1", nativeQuery = true)
    LLogisticsRefundRecord getLastFinishOneRefundOrder();
}
