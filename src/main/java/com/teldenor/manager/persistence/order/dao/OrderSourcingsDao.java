/*
 * Spring Data JPA repository for OOrderSourcings entities with Long keys, giving inherited CRUD,
 * paging and Specification queries with no custom methods.
 */
package com.teldenor.manager.persistence.order.dao;

import com.teldenor.manager.persistence.order.po.OOrderSourcings;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface OrderSourcingsDao extends JpaRepository<OOrderSourcings, Long>, JpaSpecificationExecutor<OOrderSourcings> {

}
