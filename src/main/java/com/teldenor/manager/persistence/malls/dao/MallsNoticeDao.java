/*
 * Spring Data repository for MMallsNotices keyed by Long; all of its operations, including
 * Specification-based filtering, come from the two inherited interfaces.
 */
package com.teldenor.manager.persistence.malls.dao;

import com.teldenor.manager.persistence.malls.po.MMallsNotices;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface MallsNoticeDao extends JpaRepository<MMallsNotices,Long>, JpaSpecificationExecutor<MMallsNotices> {

}
