/*
 * Stores the links between drivers and team ids, where a team id is matched against member_id in
 * u_user_member_head, and reads or removes those links by community, driver ids or team ids.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverTeam;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The community search binds its argument positionally as ?1 and uses LIKE, so callers add any %
 * wildcards themselves; results by driver ids come highest sort first; deleteDriverTeams is a bulk
 * JPQL delete that returns the row count and does not update entities already loaded in the
 * persistence context.
 */
@Repository
public interface DriverTeamDao extends JpaRepository<LLogisticsDriverTeam, Long>, JpaSpecificationExecutor<LLogisticsDriverTeam> {


    /**
     * 根据小区查询配送团队
     *
     * @param teamSmallArea 小区
     * @return 配送团队列表
     */
    @Query(value = "select l_logistics_driver_team.driver_id,l_logistics_driver_team.operator_user_id,l_logistics_driver_team.sort,l_logistics_driver_team.team_id from l_logistics_driver_team where l_logistics_driver_team.team_id in (select u_user_member_head.member_id from u_user_member_head where u_user_member_head.community LIKE ?1)",
            nativeQuery = true)
    List<LLogisticsDriverTeam> getDriverTeamListByTeamSmallArea(@Param("teamSmallArea") String teamSmallArea);

    /**
     * 根据配送员id，查询配送员团队信息
     *
     * @param driverIds 配送员id
     * @return 配送员团队信息
     */
    @Query("select driverTeam from LLogisticsDriverTeam driverTeam where driverTeam.driverId in :driverIds order by driverTeam.sort desc")
    List<LLogisticsDriverTeam> getDriverTeamListByDriverIds(@Param("driverIds") List<Long> driverIds);

    /**
     * 根据团长id，查询配送员团队信息
     *
     * @param teamIds 团长id
     * @return 配送员团队信息
     */
    @Query("select driverTeam from LLogisticsDriverTeam driverTeam where driverTeam.teamId in :teamIds")
    List<LLogisticsDriverTeam> getDriverTeamListByTeamIds(@Param("teamIds") List<String> teamIds);


    /**
     * 根据具体团长id，删除对应配送员团队
     *
     * @param teamIds 团长ids
     * @return 修改记录数
     */
    @Modifying
    @Query("delete from LLogisticsDriverTeam where teamId in :teamIds")
    int deleteDriverTeams(@Param("teamIds") List<String> teamIds);
}
