/*
 * Spring Data repository for UserHeadEditLog keyed by Integer; it mixes UserHeadEditLogCustomDao
 * into CommonDao, so queryPage runs the hand-built query in UserHeadEditLogDaoImpl, while
 * findByMemberId lists a member's rows newest first.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserHeadEditLog;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserHeadEditLogDao extends CommonDao<UserHeadEditLog, Integer>,UserHeadEditLogCustomDao{

	@Query(value="from UserHeadEditLog m where m.memberId = :memberId order by m.createDate desc")
    List<UserHeadEditLog> findByMemberId(@Param(value="memberId") String memberId);
}
