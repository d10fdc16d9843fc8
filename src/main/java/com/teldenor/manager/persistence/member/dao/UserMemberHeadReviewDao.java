/*
 * Spring Data repository for UserMemberHeadReview keyed by Long, adding the review query fragment
 * and two per-member lookups over non-deleted reviews.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserMemberHeadReview;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserMemberHeadReviewDao extends CommonDao<UserMemberHeadReview, Long>,UserMemberHeadReviewCustomDao {

    /**
     * Single result: null if the member has no live review, and an exception from Spring Data if
     * the member has more than one.
     */
    @Query("from UserMemberHeadReview t where t.memberId = ?1 and t.isDelete = 0")
    UserMemberHeadReview getHead(String memberId);

    @Query("select count(t.id) from UserMemberHeadReview t where t.memberId = ?1 and t.auditStatus=0 and t.isDelete = 0")
    Integer getIsReview(String memberId);
}
