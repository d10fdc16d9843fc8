/*
 * Looks up one member's customer record by member id, handing the id straight to the DAO and
 * returning its result unchanged, with no checks.
 */
package com.teldenor.manager.biz.community.members;

import com.teldenor.manager.persistence.member.dao.UserMemberCustomerDao;
import com.teldenor.manager.persistence.member.po.UserMemberCustomer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerQueryService {

    @Autowired
    private UserMemberCustomerDao userMemberCustomerDao;

    public UserMemberCustomer get(String memberId) {
        return userMemberCustomerDao.findByMemberId(memberId);
    }
}
