/*
 * Repository for ViewMemberInfo keyed by Long. It adds the custom paged query and a lookup of the
 * rows whose memberId is in a given list.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface ViewMemberInfoDao extends CommonDao<ViewMemberInfo,Long>, ViewMemberInfoCustomDao {

    /**
     * ?1 binds the whole ids list to the in clause.
     */
    @Query(value = "from ViewMemberInfo t where t.memberId in ?1")
    List<ViewMemberInfo> findByMemberIds(List<String> ids);
}
