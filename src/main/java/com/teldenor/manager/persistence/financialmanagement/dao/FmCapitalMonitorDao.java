/*
 * Spring Data JPA repository for FmCapitalMonitor rows keyed by a Long id, offering only the
 * inherited CRUD, paging and Specification queries.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmCapitalMonitor;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface FmCapitalMonitorDao extends JpaRepository<FmCapitalMonitor, Long>, JpaSpecificationExecutor<FmCapitalMonitor> {
}
