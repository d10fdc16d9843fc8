package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.manager.persistence.logistics.po.LLogisticsUserBill;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * There are no custom queries; user bills are read through the inherited CRUD and Specification
 * methods.
 */
@Repository
public interface UserBillDao extends JpaRepository<LLogisticsUserBill, Long>, JpaSpecificationExecutor<LLogisticsUserBill> {

}
