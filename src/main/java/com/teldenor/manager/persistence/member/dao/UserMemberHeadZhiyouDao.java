/*
 * Declares Spring Data JPA queries over UserMemberHeadZhiyou head records and, through
 * UserMemberHeadZhiyouCustomDao, also exposes the custom paged query. Lookups go by member id,
 * head number or id range. The under-head queries list heads whose recommend or yxRecommend field
 * names a given member, optionally narrowed by a substring keyword and a status. Some queries keep
 * only rows with isDelete 0 or drop status 2 while others do not, so the choice of method decides
 * which records count.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.response.members.leaderItem.HeadInfoVO;
import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserMemberHeadZhiyou;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserMemberHeadZhiyouDao extends CommonDao<UserMemberHeadZhiyou, Long>,UserMemberHeadZhiyouCustomDao {

    /**
     * Matches on memberId alone with no isDelete filter; when no head exists, the result is null.
     */
    @Query("from UserMemberHeadZhiyou t where t.memberId = ?1")
    UserMemberHeadZhiyou getHead(String memberId);

    /**
     * The join keeps only heads that have a UserMemberBase row. "between" is inclusive, so 1 and
     * 100 cover ids 1 through 100.
     */
    @Query("select t.memberId from UserMemberHeadZhiyou t,UserMemberBase base where t.memberId = base.memberId and t.id between ?1 and ?2")
    List<String> getAllHeadBase(Long startId, Long endId);

    @Query("from UserMemberHeadZhiyou t where t.headNum = ?1")
    UserMemberHeadZhiyou findByNum(String headNum);

    /**
     * Excludes the given member, so a non-null result means another member already holds this head
     * number.
     */
    @Query("from UserMemberHeadZhiyou t where t.headNum = ?1 and t.memberId<>?2")
    UserMemberHeadZhiyou findByNum(String headNum, String memberId);


    /**
     * Like getHead, but only matches rows with isDelete 0.
     */
    @Query("from UserMemberHeadZhiyou t where t.memberId = ?1 and t.isDelete = 0")
    UserMemberHeadZhiyou getAvailableHead(String memberId);

    @Query("select count(t.id) from UserMemberHeadZhiyou t where t.memberId = ?1 and t.isDelete = 0")
    Integer count(String memberId);

    /**
     * memberIds is bound as a collection for the IN clause; no deletion or status filter applies.
     */
    @Query("from UserMemberHeadZhiyou t where t.memberId in :memberIds")
    List<UserMemberHeadZhiyou> findByMemberIds(@Param("memberIds") List<String> memberIds);

    /**
     * Filters on recommend with an exact status. The yx variants below apply the same logic to
     * yxRecommend.
     */
    @Query("from UserMemberHeadZhiyou t where t.recommend = ?1 and t.status =?2 order by t.createDate desc")
    List<UserMemberHeadZhiyou> getUnderHeads(String recommend, Integer status);

    /**
     * Returns HeadInfoVO projections joined with member base for non-deleted heads only, ordered
     * by t2.registerTime rather than the head's createDate.
     */
    @Query("select new com.teldenor.common.biz.pojo.response.members.leaderItem.HeadInfoVO(t2.memberId,t2.avatarUrl,t2.nickName,t.mobile,t2.registerTime) from UserMemberHeadZhiyou t,UserMemberBase t2 " +
            "where t.memberId = t2.memberId and t.recommend = ?1 and t.isDelete = 0 order by t2.registerTime desc")
    List<HeadInfoVO> getUnderHeads(String recommend);

    @Query("select new com.teldenor.common.biz.pojo.response.members.leaderItem.HeadInfoVO(t2.memberId,t2.avatarUrl,t2.nickName,t.mobile,t2.registerTime) from UserMemberHeadZhiyou t,UserMemberBase t2 " +
            "where t.memberId = t2.memberId and t.recommend = :recommendMemebrId and (t2.nickName like concat('%',:keyword,'%') or t.mobile like concat('%',:keyword,'%'))  and t.isDelete = 0 order by t2.registerTime desc")
    List<HeadInfoVO> getUnderHeads(@Param("recommendMemebrId") String recommendMemberId, @Param("keyword") String keyword);

    @Query("from UserMemberHeadZhiyou t where t.yxRecommend = ?1 and t.status =?2 order by t.createDate desc")
    List<UserMemberHeadZhiyou> getYxUnderHeads(String yxRecommend, Integer status);

    /**
     * status <> 2 drops only status 2 and keeps every other status, including null-free values
     * such as 0 and 1.
     */
    @Query("from UserMemberHeadZhiyou t where t.recommend = ?1 and t.status <> 2 order by t.createDate desc")
    List<UserMemberHeadZhiyou> getAvailableUnderHeads(String recommend);

    @Query("from UserMemberHeadZhiyou t where t.yxRecommend = ?1 and t.status <> 2 order by t.createDate desc")
    List<UserMemberHeadZhiyou> getYxAvailableUnderHeads(String yxRecommend);

    /**
     * Here keyword matches realName or mobile on the head row itself, not the base nickname, and
     * status must match exactly.
     */
    @Query("from UserMemberHeadZhiyou t where t.recommend = :recommendMemebrId and (t.realName like concat('%',:keyword,'%') or t.mobile like concat('%',:keyword,'%')) and t.status = :status order by t.createDate desc")
    List<UserMemberHeadZhiyou> getUnderHeads(@Param("recommendMemebrId") String recommendMemberId, @Param("keyword") String keyword, @Param("status") Integer status);

    @Query("from UserMemberHeadZhiyou t where t.yxRecommend = :recommendMemebrId and (t.realName like concat('%',:keyword,'%') or t.mobile like concat('%',:keyword,'%')) and t.status = :status order by t.createDate desc")
    List<UserMemberHeadZhiyou> getYxUnderHeads(@Param("recommendMemebrId") String recommendMemberId, @Param("keyword") String keyword, @Param("status") Integer status);

    /**
     * Same keyword matching as above, but excludes status 2 instead of requiring one status.
     */
    @Query("from UserMemberHeadZhiyou t where t.recommend = :recommendMemebrId and (t.realName like concat('%',:keyword,'%') or t.mobile like concat('%',:keyword,'%')) and t.status <> 2 order by t.createDate desc")
    List<UserMemberHeadZhiyou> getAvailableUnderHeads(@Param("recommendMemebrId") String recommendMemberId, @Param("keyword") String keyword);

    @Query("from UserMemberHeadZhiyou t where t.yxRecommend = :recommendMemebrId and (t.realName like concat('%',:keyword,'%') or t.mobile like concat('%',:keyword,'%')) and t.status <> 2 order by t.createDate desc")
    List<UserMemberHeadZhiyou> getYxAvailableUnderHeads(@Param("recommendMemebrId") String recommendMemberId, @Param("keyword") String keyword);
}
