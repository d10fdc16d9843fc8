/*
 * Spring Data JPA repository for FmBankCardInfo with soft deletion. deleteEx marks a card with
 * isDelete=1 and a deleteTime, and findByUserId only lists a member's cards whose isDelete is
 * still 0.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmBankCardInfo;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FmBankCardInfoDao extends JpaRepository<FmBankCardInfo,Long>, JpaSpecificationExecutor<FmBankCardInfo> {


    @Query(value = "select  fbc from FmBankCardInfo fbc  WHERE  fbc.memberId=:memberId and fbc.isDelete=0")
    Page<FmBankCardInfo> findByUserId( @Param("memberId") String memberId, Pageable pageable);


    /**
     * Bulk UPDATE that needs a transaction. It returns the rows changed, 0 for an unknown cardId,
     * and does not filter on isDelete, so a second call overwrites deleteTime.
     */
    @Modifying
    @Query("update FmBankCardInfo fbc set fbc.isDelete=1,fbc.deleteTime=:deleteTime WHERE  fbc.cardId=:cardId")
    int deleteEx(@Param("cardId") Long cardId,@Param("deleteTime") Long deleteTime);


}
