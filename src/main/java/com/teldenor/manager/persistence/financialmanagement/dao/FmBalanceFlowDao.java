/*
 * Spring Data JPA repository for FmBalanceFlow rows with two JPQL lookups. Both queries use
 * positional parameters, so values bind by argument order, and the imported feign Param annotation
 * takes no part in that binding.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmBalanceFlow;

import feign.Param;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface FmBalanceFlowDao extends JpaRepository<FmBalanceFlow,Long>, JpaSpecificationExecutor<FmBalanceFlow> {


    @Query(value = "SELECT flow from FmBalanceFlow flow where flow.associateId=?1 and flow.tradeType=?2")
    List<FmBalanceFlow> findByAssociateIdAndTradeType(@Param("associateId") String associateId, @Param("tradeType") Integer tradeType);


    /**
     * Pageable sets offset, size and sort, and Spring Data runs a derived count query to fill in
     * the Page total.
     */
    @Query(value = " SELECT flow from FmBalanceFlow flow where flow.memberId=?1")
    Page<FmBalanceFlow> pageList(@Param("memberId") String memberId, Pageable pageable);



}
