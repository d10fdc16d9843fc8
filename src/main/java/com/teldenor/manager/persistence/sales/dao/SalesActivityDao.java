/*
 * Spring Data repository for SSaleActivity keyed by Long. It gives inherited CRUD, paging and
 * Specification-based filtering, and declares no query methods of its own.
 */
package com.teldenor.manager.persistence.sales.dao;

import com.teldenor.manager.persistence.sales.po.SSaleActivity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface SalesActivityDao extends JpaRepository<SSaleActivity, Long>, JpaSpecificationExecutor<SSaleActivity> {
}
