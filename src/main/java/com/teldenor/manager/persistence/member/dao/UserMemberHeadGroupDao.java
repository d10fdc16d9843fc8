/*
 * Spring Data repository for UserMemberHeadGroup keyed by Long, adding the queryPage fragment,
 * live groups by id and a head count per group.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserMemberHeadGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserMemberHeadGroupDao extends CommonDao<UserMemberHeadGroup, Long>,UserMemberHeadGroupCustomDao {

    @Query("select u from UserMemberHeadGroup u where u.id in :ids and u.isDelete = 0")
    List<UserMemberHeadGroup> getByIds(@Param("ids") List<Long> ids);

    /**
     * Counts the group's relation rows whose head is not deleted; the relation's headId is matched
     * against the head's id, not its memberId.
     */
    @Query("select count(r.headId) from UserMemberHeadGroupRel r,UserMemberHead h where r.headId = h.id and h.isDelete=0 and r.groupId = :groupId")
    Integer getHeadCountByGroupId(@Param("groupId") Long groupId);
}
