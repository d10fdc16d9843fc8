/*
 * Spring Data repository for UserMemberBase keyed by Long, adding lookups by a member id list, by
 * mobile number and by a single member id.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserMemberBase;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserMemberBaseDao extends CommonDao<UserMemberBase, Long> {

    @Query("select m from UserMemberBase m where m.memberId in :memberIds and m.isDelete = 0")
    List<UserMemberBase> findByMemberIds(@Param("memberIds") List<String> memberIds);

    /**
     * Returns member ids rather than entities, and one mobile number can belong to several live
     * members, hence a list.
     */
    @Query("select m.memberId from UserMemberBase m where m.mobile = :mobile and m.isDelete = 0")
    List<String> findByMobile(@Param("mobile") String mobile);

    @Query("from UserMemberBase t where t.memberId = :memberId")
    public UserMemberBase findByMemberId(@Param("memberId") String memberId);


}
