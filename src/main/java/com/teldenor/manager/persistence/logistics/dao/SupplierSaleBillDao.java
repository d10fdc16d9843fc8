/*
 * Spring Data repository for LLogisticsSupplierSaleBill keyed by Long, offering only the inherited
 * CRUD, paging and Specification-based query methods.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsSupplierSaleBill;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface SupplierSaleBillDao extends JpaRepository<LLogisticsSupplierSaleBill, Long>, JpaSpecificationExecutor<LLogisticsSupplierSaleBill> {

}
