/*
 * Spring Data repository for UserHeadBindLog entries keyed by Integer, adding a per-member history
 * lookup to the inherited CRUD and Specification queries.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.persistence.member.po.UserHeadBindLog;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 团长换绑操作日志
 */
@Repository
public interface UserHeadBindLogDao extends JpaRepository<UserHeadBindLog, Integer>,JpaSpecificationExecutor<UserHeadBindLog> {
	
	/**
	 * Gives every log row for the member with the newest createDate first; an unknown memberId
	 * yields an empty list.
	 */
	@Query(value="from UserHeadBindLog m where m.memberId = :memberId order by createDate desc")
	public List<UserHeadBindLog> findByMemberId(@Param(value="memberId")String memberId);

}
