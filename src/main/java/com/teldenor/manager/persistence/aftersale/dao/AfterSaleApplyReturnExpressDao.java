/*
 * Repository for after-sale return express records, offering only the inherited CRUD and
 * Specification queries keyed by Long id.
 */
package com.teldenor.manager.persistence.aftersale.dao;

import com.teldenor.manager.persistence.aftersale.po.AfterSaleApplyReturnExpress;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface AfterSaleApplyReturnExpressDao extends JpaRepository<AfterSaleApplyReturnExpress, Long>, JpaSpecificationExecutor<AfterSaleApplyReturnExpress> {
}
