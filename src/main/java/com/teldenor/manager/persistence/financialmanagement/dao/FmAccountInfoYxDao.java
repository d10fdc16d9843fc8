/*
 * Spring Data JPA repository for FmAccountInfoYx rows keyed by a Long accountId, mirroring the
 * FmAccountInfo queries on a separate entity. The modifying updateBalance and the row-locking
 * findByAccountId only work inside an open transaction.
 */
package com.teldenor.manager.persistence.financialmanagement.dao;

import com.teldenor.manager.persistence.financialmanagement.po.FmAccountInfoYx;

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
public interface FmAccountInfoYxDao extends JpaRepository<FmAccountInfoYx,Long> , JpaSpecificationExecutor<FmAccountInfoYx> {

    /**
     * Increments balance in the database rather than on a loaded entity, so 50.00 plus 20.00
     * stores 70.00 and a negative amount subtracts. It returns the rows changed, 0 if accountId is
     * unknown, and does not refresh managed instances.
     */
    @Modifying
    @Query("update FmAccountInfoYx account set account.balance=account.balance+:variationBalance,account.updateTime=:updateTime where account.accountId = :accountId ")
    int updateBalance(@Param("accountId") Long accountId,@Param("variationBalance") BigDecimal variationBalance,@Param("updateTime") Long updateTime);


    /**
     * A single-result query: null when nothing matches, and an exception from Spring Data when
     * several rows share the memberId.
     */
    @Query(value = " select account from FmAccountInfoYx account where account.memberId=:memberId")
    FmAccountInfoYx findAccountInfo(@Param("memberId") String memberId);

    /**
     * The write lock blocks other lockers of this account until the caller's transaction commits
     * or rolls back.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    @Query(value = " select account from FmAccountInfoYx account where account.accountId=:accountId")
    FmAccountInfoYx findByAccountId(@Param("accountId") Long accountId);

    /**
     * The result holds only the members that have a row, in no guaranteed order.
     */
    @Query(value = " select account from FmAccountInfoYx account where account.memberId in (:memberIds)")
    List<FmAccountInfoYx> findAccountInfo(@Param("memberIds") List<String> memberIds);

}
