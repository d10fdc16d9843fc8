/*
 * Spring Data JPA repository for FmBalanceFlowYx rows, mirroring FmBalanceFlowDao. Each query
 * binds ?1 and ?2 by argument position, so swapping method parameters would swap the bound values,
 * whatever the feign Param names say.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmBalanceFlowYx;

import feign.Param;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface FmBalanceFlowYxDao extends JpaRepository<FmBalanceFlowYx,Long>, JpaSpecificationExecutor<FmBalanceFlowYx> {


    @Query(value = "SELECT flow from FmBalanceFlowYx flow where flow.associateId=?1 and flow.tradeType=?2")
    List<FmBalanceFlowYx> findByAssociateIdAndTradeType(@Param("associateId") String associateId, @Param("tradeType") Integer tradeType);


    /**
     * The Pageable supplies offset, size and sort, and a derived count query yields the total for
     * the returned Page.
     */
    @Query(value = " SELECT flow from FmBalanceFlowYx flow where flow.memberId=?1")
    Page<FmBalanceFlowYx> pageList(@Param("memberId") String memberId, Pageable pageable);



}
