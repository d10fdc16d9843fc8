/*
 * Batch-loads several kinds of member records for a list of member ids and returns each kind as a
 * map from member id to a view object. Each method queries its DAO once, copies every row into a
 * fresh VO by matching property names with BeanUtils.copyProperties, and keys it by the row's
 * member id, so a later row with the same id replaces an earlier one. getHead combines two head
 * sources, while getZhiyouHead reads only the second.
 */
package com.teldenor.manager.biz.community.members;

import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberCustomerVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.manager.persistence.member.dao.UserMemberBaseDao;
import com.teldenor.manager.persistence.member.dao.UserMemberCustomerDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadDao;
import com.teldenor.manager.persistence.member.dao.UserMemberHeadZhiyouDao;
import com.teldenor.manager.persistence.member.po.UserMemberBase;
import com.teldenor.manager.persistence.member.po.UserMemberCustomer;
import com.teldenor.manager.persistence.member.po.UserMemberHead;
import com.teldenor.manager.persistence.member.po.UserMemberHeadZhiyou;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MemberBatchQueryService {
    @Autowired
    private UserMemberBaseDao userMemberBaseDao;
    @Autowired
    private UserMemberCustomerDao userMemberCustomerDao;
    @Autowired
    private UserMemberHeadDao userMemberHeadDao;
    @Autowired
    private UserMemberHeadZhiyouDao userMemberHeadZhiyouDao;

    /**
     * Ids with no matching row are simply absent from the map, and an empty DAO result gives an
     * empty map, not null.
     */
    public Map<String, UserMemberBaseVO> getBase(List<String> memberIds) {
        Map<String, UserMemberBaseVO> returnMap = new HashMap<>();
        List<UserMemberBase> list = userMemberBaseDao.findByMemberIds(memberIds);
        list.stream().forEach(s -> {
            UserMemberBaseVO vo = new UserMemberBaseVO();
            BeanUtils.copyProperties(s, vo);
            returnMap.put(s.getMemberId(), vo);
        });
        return returnMap;
    }

    public Map<String, UserMemberCustomerVO> getCustomer(List<String> memberIds) {
        Map<String, UserMemberCustomerVO> returnMap = new HashMap<>();
        List<UserMemberCustomer> list = userMemberCustomerDao.findByMemberIds(memberIds);
        list.stream().forEach(s -> {
            UserMemberCustomerVO vo = new UserMemberCustomerVO();
            BeanUtils.copyProperties(s, vo);
            returnMap.put(s.getMemberId(), vo);
        });
        return returnMap;
    }

    /**
     * Regular head rows take precedence, and a Zhiyou row is used only for a member id that has no
     * regular head row. Example: for ids [a, b], with head rows for a and Zhiyou rows for a and b,
     * the map takes a from the head table and b from the Zhiyou table.
     */
    public Map<String, UserMemberHeadVO> getHead(List<String> memberIds) {
        Map<String, UserMemberHeadVO> returnMap = new HashMap<>();
        List<UserMemberHead> list = userMemberHeadDao.findByMemberIds(memberIds);
        List<UserMemberHeadZhiyou> zhiyoulist = userMemberHeadZhiyouDao.findByMemberIds(memberIds);

        list.stream().forEach(s -> {
            UserMemberHeadVO vo = new UserMemberHeadVO();
            BeanUtils.copyProperties(s, vo);
            returnMap.put(s.getMemberId(), vo);
        });
        // A VO is built for every Zhiyou row even when it is then discarded, and only properties
        // whose names match UserMemberHeadVO are copied.
        zhiyoulist.stream().forEach(s -> {
            UserMemberHeadVO vo = new UserMemberHeadVO();
            BeanUtils.copyProperties(s, vo);
            if(!returnMap.containsKey(s.getMemberId())){
                returnMap.put(s.getMemberId(), vo);
            }
        });
        return returnMap;
    }

    public Map<String, UserMemberHeadVO> getZhiyouHead(List<String> memberIds) {
        Map<String, UserMemberHeadVO> returnMap = new HashMap<>();
        List<UserMemberHeadZhiyou> list = userMemberHeadZhiyouDao.findByMemberIds(memberIds);
        list.stream().forEach(s -> {
            UserMemberHeadVO vo = new UserMemberHeadVO();
            BeanUtils.copyProperties(s, vo);
            returnMap.put(s.getMemberId(), vo);
        });
        return returnMap;
    }

}
