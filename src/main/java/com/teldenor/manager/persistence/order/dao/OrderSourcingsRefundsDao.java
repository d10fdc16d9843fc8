/*
 * Spring Data JPA repository for OOrderSourcingsRefunds entities with Long keys, giving inherited
 * CRUD, paging and Specification queries with no custom methods.
 */
package com.teldenor.manager.persistence.order.dao;

import com.teldenor.manager.persistence.order.po.OOrderSourcingsRefunds;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface OrderSourcingsRefundsDao extends JpaRepository<OOrderSourcingsRefunds, Long>, JpaSpecificationExecutor<OOrderSourcingsRefunds> {

}
