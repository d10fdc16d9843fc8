/*
 * Spring Data repository for LLogisticsTeamUserBillDetail, keyed by a String id unlike the
 * Long-keyed repositories beside it, with two JPQL list lookups.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsTeamUserBillDetail;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TeamUserBillDetailDao extends JpaRepository<LLogisticsTeamUserBillDetail, String>, JpaSpecificationExecutor<LLogisticsTeamUserBillDetail> {

    /**
     * Matches teamBillId against every id in the list in one IN query, so the detail rows for a
     * batch of team bills load in a single round trip.
     */
    @Query("select teamDetailBill from LLogisticsTeamUserBillDetail teamDetailBill where teamDetailBill.teamBillId in :teamDetailBillIds")
    List<LLogisticsTeamUserBillDetail> getTeamUserBillDetailListByTeamDetailBillIds(@Param("teamDetailBillIds") List<Long> teamDetailBillIds);

    /**
     * Filters on goodRecordId and returns all matching detail rows, or an empty list.
     */
    @Query("select teamDetailBill from LLogisticsTeamUserBillDetail teamDetailBill where teamDetailBill.goodRecordId =:goodRecordId")
    List<LLogisticsTeamUserBillDetail> getteamDetailBillByOrderDetailId(@Param("goodRecordId") String goodRecordId);
    
}
