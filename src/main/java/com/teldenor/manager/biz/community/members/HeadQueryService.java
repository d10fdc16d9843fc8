/*
 * Fetches head records by member id, either singly or for a list, and can index the list by member
 * id.
 */
package com.teldenor.manager.biz.community.members;

import com.teldenor.manager.persistence.member.dao.UserMemberHeadDao;
import com.teldenor.manager.persistence.member.po.UserMemberHead;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HeadQueryService {

    @Autowired
    private UserMemberHeadDao userMemberHeadDao;

    /**
     * Passes the DAO's list through unchanged.
     */
    public List<UserMemberHead> getHeadList(List<String> memberIds) {
        List<UserMemberHead> headList = userMemberHeadDao.findByMemberIds(memberIds);
        return headList;
    }

    /**
     * Returns null, not an empty map, when the DAO gives null or no rows, so callers must check
     * for null. If two rows share a member id, the later row in the list overwrites the earlier
     * one.
     */
    public Map<String, UserMemberHead> getHeadMap(List<String> memberIds) {
        List<UserMemberHead> headList = userMemberHeadDao.findByMemberIds(memberIds);
        if (headList != null && !headList.isEmpty()) {
            Map<String, UserMemberHead> returnMap = new HashMap<>();
            for (UserMemberHead memberHead : headList) {
                returnMap.put(memberHead.getMemberId(), memberHead);
            }
            return returnMap;
        } else {
            return null;
        }
    }

    public UserMemberHead get(String memberId) {
        return userMemberHeadDao.findByMemberId(memberId);
    }
}
