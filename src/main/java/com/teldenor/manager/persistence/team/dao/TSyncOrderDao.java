/*
 * Gives TSyncOrder entities keyed by Long only the inherited Spring Data CRUD and Specification
 * methods.
 */
package com.teldenor.manager.persistence.team.dao;

import com.teldenor.manager.persistence.team.po.TSyncOrder;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository
public interface TSyncOrderDao extends JpaRepository<TSyncOrder, Long>, JpaSpecificationExecutor<TSyncOrder> {}
