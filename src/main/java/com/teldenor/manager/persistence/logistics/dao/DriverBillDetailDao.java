/*
 * Repository for driver bill detail rows with standard CRUD, specification queries and one lookup
 * of all detail lines belonging to a driver bill.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverBillDetail;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 物流运力采购单
 */
@Repository
public interface DriverBillDetailDao extends JpaRepository<LLogisticsDriverBillDetail, Long>, JpaSpecificationExecutor<LLogisticsDriverBillDetail> {
    /**
     * Matches on driverBillId, the parent driver bill, so it returns every detail line of that
     * bill, or an empty list.
     */
    @Query("select t from LLogisticsDriverBillDetail t where t.driverBillId =:driverBillId")
    List<LLogisticsDriverBillDetail> getDriverBillByDriverBillId(@Param("driverBillId") Long driverBillId);

}
