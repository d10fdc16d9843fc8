/*
 * Spring Data JPA repository for Zhiyou head review records that also inherits the custom paged
 * query. Its fixed queries look up a member's non-deleted reviews.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.response.members.HeadReviewStatusVO;
import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserMemberHeadReviewZhiyou;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserMemberHeadReviewZhiyouDao extends CommonDao<UserMemberHeadReviewZhiyou, Long>,UserMemberHeadReviewZhiyouCustomDao {

    /**
     * Returns the status and audit view of every non-deleted review for the member, newest first,
     * so the first element is the most recent.
     */
    @Query("select new com.teldenor.common.biz.pojo.response.members.HeadReviewStatusVO(t.auditStatus,t.auditView) from UserMemberHeadReviewZhiyou t where t.memberId = ?1 and t.isDelete = 0 order by t.createDate desc")
    List<HeadReviewStatusVO> getLastReviewStatus(String memberId);

    /**
     * Same rows and order as getLastReviewStatus, but as full entities.
     */
    @Query("from UserMemberHeadReviewZhiyou t where t.memberId = ?1 and t.isDelete = 0 order by t.createDate desc")
    List<UserMemberHeadReviewZhiyou> getLastReview(String memberId);

    /**
     * Counts the member's non-deleted reviews whose auditStatus is 0.
     */
    @Query("select count(t.id) from UserMemberHeadReviewZhiyou t where t.memberId = ?1 and t.auditStatus=0 and t.isDelete = 0")
    Integer getIsReview(String memberId);
}
