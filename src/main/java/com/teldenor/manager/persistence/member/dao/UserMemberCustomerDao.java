/*
 * Spring Data repository for UserMemberCustomer keyed by Long that reads customers by member,
 * headId and fakeHeadId, counts those bound to a head, and clears a head binding in bulk.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserMemberCustomer;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface UserMemberCustomerDao extends CommonDao<UserMemberCustomer, Long> {

    @Query("from UserMemberCustomer t where t.memberId = :memberId")
    public UserMemberCustomer findByMemberId(@Param("memberId") String memberId);

    @Query("from UserMemberCustomer m where m.memberId in :memberIds and m.isDelete = 0")
    List<UserMemberCustomer> findByMemberIds(@Param("memberIds") List<String> memberIds);

    /**
     * Unlike getMemberCount, this lookup does not filter on isDelete, so deleted customers of the
     * head are included.
     */
    @Query("from UserMemberCustomer t where t.headId = :headId")
    List<UserMemberCustomer> findByHeadId(@Param("headId")String headId);

    @Query("from UserMemberCustomer t where t.fakeHeadId = :fakeHeadId")
    List<UserMemberCustomer> findByZhiyouHeadId(@Param("fakeHeadId")String fakeHeadId);

    /**
     * A bulk JPQL update that needs an active transaction; it nulls headId on every customer row
     * bound to the head, deleted or not, and returns how many rows changed.
     */
    @Modifying
    @Query("update UserMemberCustomer t set t.headId = null where t.headId =:headId")
    int unbindMember(@Param("headId") String headId);

    @Query("select count(t.id) from UserMemberCustomer t where t.headId = ?1 and t.isDelete = 0")
    Integer getMemberCount(String headId);

    @Query("select count(t.id) from UserMemberCustomer t where t.fakeHeadId = ?1 and t.isDelete = 0")
    Integer getZhiyouMemberCount(String fakeHeadId);
}
