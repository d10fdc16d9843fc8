/*
 * Custom fragment declaring the filtered, optionally paged edit-log query that
 * UserHeadEditLogDaoImpl builds and UserHeadEditLogDao exposes.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.members.UserHeadEditLogQueryDTO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.UserHeadEditLog;

public interface UserHeadEditLogCustomDao {

    PageModel<UserHeadEditLog> queryPage(UserHeadEditLogQueryDTO dto);

}
