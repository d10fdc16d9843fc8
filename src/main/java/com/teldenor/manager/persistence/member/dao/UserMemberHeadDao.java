/*
 * Spring Data repository for UserMemberHead keyed by Long that also mixes in
 * UserMemberHeadCustomDao, adding head lookups by member, number and district, plus counts of the
 * UserMemberCustomer rows bound to heads.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.UserMemberHead;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserMemberHeadDao extends CommonDao<UserMemberHead,Long>,UserMemberHeadCustomDao {

    @Query("from UserMemberHead t where t.memberId = :memberId")
    public UserMemberHead findByMemberId(@Param("memberId") String memberId);

    @Query("from UserMemberHead t where (t.geoHash is null or t.geoHash = '') and t.isVirtual = 0")
    public List<UserMemberHead> findNoGeohash();

    @Query("from UserMemberHead t where t.memberId in :memberIds")
    public List<UserMemberHead> findByMemberIds(@Param("memberIds") List<String> memberIds);


    @Query("select count(t.id) from UserMemberCustomer t where t.headId = ?1 and t.isDelete = 0")
    Integer getMemberCount(String headId);

    /**
     * A native grouped count that returns one [headId, cnt] array per head; a head with no live
     * customers gets no row at all rather than a count of 0.
     */
    @Query(value = "select head_id as headId,count(t.id) as cnt from u_user_member_customer t where t.head_id in :headIds and t.is_delete = 0 group by t.head_id", nativeQuery = true)
    List<Object[]> getMemberCountGroupbyHead(@Param("headIds") List<String> headIds);

    @Query("from UserMemberHead t where t.headNum = ?1")
    UserMemberHead findByNum(String headNum);

    /**
     * A head is listed if any one of these holds: it is deleted, its status is other than 0, or it
     * is virtual.
     */
    @Query("select t.memberId from UserMemberHead t where t.districtCode in :districtCodes and (t.isDelete = 1 or t.status <> 0 or t.isVirtual = 1)")
    List<String> findUnAvailableHeadByDistrictCode(@Param("districtCodes") List<Integer> districtCodes);
}
