/*
 * Repository for driver bills that joins the custom statistics queries of DriverBillDaoI to those
 * of CommonDao and adds a lookup by driverBillId.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverBill;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 物流运力采购单
 */
@Repository
public interface DriverBillDao extends DriverBillDaoI, CommonDao<LLogisticsDriverBill, Long> {
    /**
     * Returns a list, so an unknown id gives an empty list rather than null.
     */
    @Query("select t from LLogisticsDriverBill t where t.driverBillId =:driverBillId")
    List<LLogisticsDriverBill> getDriverBillByDriverBillId(@Param("driverBillId") Long driverBillId);

}
