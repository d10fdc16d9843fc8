/*
 * Contract for the custom filtered, paged query over Zhiyou head review records, implemented by
 * UserMemberHeadReviewZhiyouDaoImpl.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.response.members.ZhiyouHeadReviewListVO;
import com.teldenor.manager.common.PageModel;

public interface UserMemberHeadReviewZhiyouCustomDao {
    PageModel<ZhiyouHeadReviewListVO> queryPage(ZhiyouHeadReviewQueryDTO dto);
}
