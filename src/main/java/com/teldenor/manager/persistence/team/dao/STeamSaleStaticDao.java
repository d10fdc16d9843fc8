/*
 * Keeps daily per-team sales statistics and reads team details from member, logistics and grouping
 * tables with native SQL. Rows are addressed by teamId, createDate and orderType. One update
 * writes the full refund result for a single team. The other writes only a status for many teams
 * at once, and both stamp refund_time with the database clock.
 */
package com.teldenor.manager.persistence.team.dao;

import com.teldenor.manager.persistence.team.po.STeamSaleStatic;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface STeamSaleStaticDao extends JpaRepository<STeamSaleStatic, Long>, JpaSpecificationExecutor<STeamSaleStatic> {
    /**
     * Each Object[] holds, in order: id, real name, head number, start time, contact mobile,
     * address and registered mobile. Callers must index by this column order, since aliases are
     * not mapped.
     */
    @Query(value = "select uumh.id, uumh.real_name realName, uumh.head_num headNum,uumh.start_time startTime, uumh.mobile contactMobile, uumh.address headAddress,uumb.mobile registerMobile from u_user_member_head uumh, u_user_member_base uumb where uumh.member_id=uumb.member_id and uumh.member_id=:teamId", nativeQuery = true)
    List<Object[]> getTeamUserMessage(@Param("teamId") String teamId);

    /**
     * Resolves a team member_id from its registered mobile. The result is null when no member
     * matches, and it is an error when several do.
     */
    @Query(value = "select uumh.member_id teamId from u_user_member_head uumh, u_user_member_base uumb where uumh.member_id=uumb.member_id and uumb.mobile=:registerMobile", nativeQuery = true)
    String getTeamUserMemberId(@Param("registerMobile") String registerMobile);

    /**
     * teamId, orderType and createDate together pick one statistics row; createDate is compared as
     * a String, so its format must match the stored one exactly.
     */
    @Query("select stss from STeamSaleStatic stss where  stss.teamId=:teamId and stss.orderType=:orderType and stss.createDate=:createDate")
    STeamSaleStatic getSTeamSaleStatic(@Param("teamId") String teamId, @Param("orderType") int orderType, @Param("createDate") String createDate);

    /**
     * Sets every refund field of one team's row for one date and order type, using now() for
     * refund_time. It returns how many rows changed, so 0 means no statistics row existed to
     * update.
     */
    @Transactional
    @Modifying
    @Query(value = "update s_team_sale_static set refund_status=:refundStatus, refund_order_count=:refundOrderCount, refund_actual_amount=:refundActualAmount, refund_remark=:refundRemark,refund_fail_remark=:refundFailRemark, refund_time=now() where team_id=:teamId and create_date=:createDate and order_type=:orderType", nativeQuery = true)
    int updateSTeamSaleStaticRefundStatus(@Param("teamId") String teamId, @Param("createDate") String createDate, @Param("refundStatus") int refundStatus, @Param("refundOrderCount") int refundOrderCount, @Param("refundActualAmount") BigDecimal refundActualAmount, @Param("refundRemark") String refundRemark, @Param("refundFailRemark") String refundFailRemark, @Param("orderType") int orderType);

    /**
     * Bulk form that only sets refund_status and refund_time for many teams sharing one date and
     * order type. Count and amount columns are left as they were.
     */
    @Transactional
    @Modifying
    @Query(value = "update s_team_sale_static set refund_status=:refundStatus, refund_time=now() where team_id in:teamIds and create_date=:createDate and order_type=:orderType", nativeQuery = true)
    int updateSTeamSaleStaticRefundWaitingStatus(@Param("teamIds") List<String> teamIds,@Param("createDate") String createDate, @Param("refundStatus") int refundStatus,@Param("orderType") int orderType );

    /**
     * Returns the linked driver's name for the team, or null if none; more than one linked driver
     * makes the single-String return fail.
     */
    @Query(value = "select lld.driver_name from l_logistics_driver_team lldt, l_logistics_driver lld where lldt.driver_id=lld.driver_id and lldt.team_id=:teamId", nativeQuery = true)
    String getTeamLine(@Param("teamId") String teamId);

    /**
     * This team key is a Long, while the other methods take a String teamId, so callers must
     * convert it. The single-String return expects at most one group per head.
     */
    @Query(value = "select uumhg.name from u_user_member_head_group_rel uumhgr, u_user_member_head_group uumhg where uumhgr.group_id=uumhg.id and uumhgr.head_id=:teamId", nativeQuery = true)
    String getTeamGroupName(@Param("teamId") Long teamId);
}
