/*
 * Spring Data repository for LLogisticsSupplierSaleBillDetail keyed by Long; it declares no
 * queries, so callers use only the inherited CRUD, paging and Specification methods.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsSupplierSaleBillDetail;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface SupplierSaleBillDetailDao extends JpaRepository<LLogisticsSupplierSaleBillDetail, Long>, JpaSpecificationExecutor<LLogisticsSupplierSaleBillDetail> {

}
