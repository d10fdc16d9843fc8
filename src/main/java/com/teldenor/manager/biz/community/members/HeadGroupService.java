/*
 * Manages groups of heads within a store: it builds or rewrites a group from a comma-separated
 * list of head ids, fetches groups singly or in bulk, and deletes one. addGroup and editGroup load
 * each listed head through the head DAO and save the group within one transaction, so a parse
 * failure on any id rolls back the whole call.
 */
package com.teldenor.manager.biz.community.members;

import com.google.common.collect.Lists;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadGroupDao;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.persistence.member.po.UserMemberHeadGroup;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HeadGroupService {

    @Autowired
    private UserMemberHeadGroupDao userMemberHeadGroupDao;

    @Autowired
    private UserMemberHeadDao userMemberHeadDao;

    @Transactional
    public UserMemberHeadGroup addGroup(Long storeId, String groupName, String description, String memberIds) {
        UserMemberHeadGroup userMemberHeadGroup = new UserMemberHeadGroup();
        userMemberHeadGroup.setName(groupName);
        userMemberHeadGroup.setDescription(description);
        userMemberHeadGroup.setStoreId(storeId);
        userMemberHeadGroup.setMembers(new HashSet<>());
        // Ids are parsed with Long.valueOf. "3,7," yields heads 3 and 7 because Java drops
        // trailing empty tokens. "3,,7" or an empty string throws NumberFormatException, and a
        // null memberIds throws before any lookup.
        Stream.of(memberIds.split(",")).forEach(s -> {
            // Each lookup result is added as returned, with no check.
            UserMemberHead userMemberHead = userMemberHeadDao.findOne(Long.valueOf(s));
            userMemberHeadGroup.getMembers().add(userMemberHead);
        });
        userMemberHeadGroupDao.save(userMemberHeadGroup);
        return userMemberHeadGroup;
    }

    @Transactional
    public UserMemberHeadGroup editGroup(Long id, String groupName, String description, String memberIds) {
        UserMemberHeadGroup userMemberHeadGroup = userMemberHeadGroupDao.findOne(id);
        userMemberHeadGroup.setName(groupName);
        userMemberHeadGroup.setDescription(description);
        // Replaces the membership with exactly the listed heads, so earlier members that are not
        // listed are dropped rather than kept.
        userMemberHeadGroup.setMembers(new HashSet<>());
        Stream.of(memberIds.split(",")).forEach(s -> {
            UserMemberHead userMemberHead = userMemberHeadDao.findOne(Long.valueOf(s));
            userMemberHeadGroup.getMembers().add(userMemberHead);
        });
        userMemberHeadGroupDao.save(userMemberHeadGroup);
        return userMemberHeadGroup;
    }

    @Transactional
    public UserMemberHeadGroup getGroup(Long id) {
        return userMemberHeadGroupDao.findOne(id);
    }

    /**
     * Any exception during delete is swallowed and reported as false. The repository's own
     * transaction is the only one, so its rollback does not fail a surrounding commit.
     */
    public boolean delGroup(Long id) {
        try {
            userMemberHeadGroupDao.delete(id);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * A null or empty id list returns a new empty list without calling the DAO.
     */
    public List<UserMemberHeadGroup> getByIds(List<Long> ids) {
        if(ids== null || ids.size() == 0) {
            return  Lists.newArrayList();
        }
        return userMemberHeadGroupDao.getByIds(ids);
    }
}
