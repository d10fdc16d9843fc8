/*
 * Looks up one member's base record by member id, handing the id straight to the DAO and returning
 * its result unchanged, with no checks.
 */
package com.teldenor.manager.biz.community.members;

import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.po.UserMemberBase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BaseQueryService {

    @Autowired
    private UserMemberBaseDao userMemberBaseDao;

    public UserMemberBase get(String memberId) {
        return userMemberBaseDao.findByMemberId(memberId);
    }
}
