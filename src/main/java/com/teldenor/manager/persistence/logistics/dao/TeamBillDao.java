/*
 * Spring Data repository for LLogisticsTeamBill keyed by Long, adding a lookup of team bills by
 * their driverBillId to the inherited CRUD and Specification queries.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsTeamBill;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TeamBillDao extends JpaRepository<LLogisticsTeamBill, Long>, JpaSpecificationExecutor<LLogisticsTeamBill> {

    /**
     * Returns all team bills carrying the given driverBillId, or an empty list when none match.
     */
    @Query("select teamBill from LLogisticsTeamBill teamBill where teamBill.driverBillId = :driverBillId")
    List<LLogisticsTeamBill> getTeamBillByDriverBillId(@Param("driverBillId") Long driverBillId);
    
}
