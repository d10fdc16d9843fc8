/*
 * Spring Data repository for MMallsAd rows keyed by Long, offering inherited CRUD, paging and
 * Specification queries with no custom methods.
 */
package com.teldenor.manager.persistence.malls.dao;

import com.teldenor.manager.persistence.malls.po.MMallsAd;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface MallsAdDao extends JpaRepository<MMallsAd,Long>, JpaSpecificationExecutor<MMallsAd> {
}
