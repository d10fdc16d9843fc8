/*
 * Contract for the custom filtered, paged query over Zhiyou head records that returns
 * ZhiyouHeadListVO rows.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.members.ZhiyouHeadListVO;
import com.teldenor.manager.common.PageModel;

public interface UserMemberHeadZhiyouCustomDao {

    PageModel<ZhiyouHeadListVO> queryPage(ZhiyouHeadQueryDTO dto);

}
