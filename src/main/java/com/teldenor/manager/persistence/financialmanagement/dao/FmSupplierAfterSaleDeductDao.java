/*
 * Spring Data JPA repository for FmSupplierAfterSaleDeduct rows keyed by a Long id, limited to the
 * inherited CRUD, paging and Specification methods.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmSupplierAfterSaleDeduct;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface FmSupplierAfterSaleDeductDao extends JpaRepository<FmSupplierAfterSaleDeduct,Long>, JpaSpecificationExecutor<FmSupplierAfterSaleDeduct> {


}
