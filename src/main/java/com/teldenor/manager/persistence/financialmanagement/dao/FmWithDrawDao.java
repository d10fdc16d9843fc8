/*
 * Spring Data JPA repository for FmWithDraw rows. Beyond the inherited CRUD and Specification
 * queries, it adds one paged lookup by memberId.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmWithDraw;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FmWithDrawDao extends JpaRepository<FmWithDraw,Long>, JpaSpecificationExecutor<FmWithDraw> {


    /**
     * Excludes rows whose isDelete is not 0, and the Pageable drives offset, size, sort and the
     * derived count query.
     */
    @Query(value = "select  fwd from FmWithDraw fwd  WHERE  fwd.memberId=:memberId and fwd.isDelete=0")
    Page<FmWithDraw> findByUserId(@Param("memberId") String memberId, Pageable pageable);


}
