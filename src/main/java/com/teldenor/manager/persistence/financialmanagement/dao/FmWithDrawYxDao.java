/*
 * Spring Data JPA repository for FmWithDrawYx rows, with the inherited CRUD and Specification
 * support plus one paged lookup by memberId.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmWithDrawYx;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FmWithDrawYxDao extends JpaRepository<FmWithDrawYx,Long>, JpaSpecificationExecutor<FmWithDrawYx> {


    /**
     * Only rows with isDelete equal to 0 are returned, one page at a time as the Pageable
     * dictates.
     */
    @Query(value = "select  fwd from FmWithDrawYx fwd  WHERE  fwd.memberId=:memberId and fwd.isDelete=0")
    Page<FmWithDrawYx> findByUserId(@Param("memberId") String memberId, Pageable pageable);


}
