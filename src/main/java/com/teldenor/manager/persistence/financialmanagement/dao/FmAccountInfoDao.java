/*
 * Spring Data JPA repository for FmAccountInfo rows keyed by a Long accountId, with JPQL lookups
 * by accountId and memberId. updateBalance and the locking findByAccountId both need an active
 * transaction to run.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmAccountInfo;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Lock;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FmAccountInfoDao extends JpaRepository<FmAccountInfo,Long> , JpaSpecificationExecutor<FmAccountInfo> {

    /**
     * Adds variationBalance inside the database in one UPDATE, so 100.00 plus -30.00 stores 70.00.
     * It returns the number of rows changed, 0 for an unknown accountId, and entities already
     * loaded in the persistence context keep their old balance.
     */
    @Modifying
    @Query("update FmAccountInfo account set account.balance=account.balance+:variationBalance,account.updateTime=:updateTime where account.accountId = :accountId ")
    int updateBalance(@Param("accountId") Long accountId,@Param("variationBalance") BigDecimal variationBalance,@Param("updateTime") Long updateTime);


    /**
     * Returns null when no row matches, and Spring Data throws if the memberId matches more than
     * one row.
     */
    @Query(value = " select account from FmAccountInfo account where account.memberId=:memberId")
    FmAccountInfo findAccountInfo(@Param("memberId") String memberId);

    /**
     * PESSIMISTIC_WRITE locks the row until the surrounding transaction ends, so a concurrent
     * caller asking for the same account waits.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    @Query(value = " select account from FmAccountInfo account where account.accountId=:accountId")
    FmAccountInfo findByAccountId(@Param("accountId") Long accountId);

    /**
     * Members with no account are simply absent from the list, and the order is not fixed by the
     * query.
     */
    @Query(value = " select account from FmAccountInfo account where account.memberId in (:memberIds)")
    List<FmAccountInfo> findAccountInfo(@Param("memberIds") List<String> memberIds);

}
