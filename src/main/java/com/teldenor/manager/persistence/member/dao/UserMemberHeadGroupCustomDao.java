/*
 * Custom fragment for UserMemberHeadGroupDao, declaring the filtered group query that
 * UserMemberHeadGroupDaoImpl builds.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadGroupQueryDTO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.UserMemberHeadGroup;

public interface UserMemberHeadGroupCustomDao {

    //分页查找分组信息
    PageModel<UserMemberHeadGroup> queryPage(HeadGroupQueryDTO dto);
}
