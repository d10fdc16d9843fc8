/*
 * Custom fragment that UserMemberHeadReviewDao mixes in, declaring a query that yields
 * HeadReviewListVO pages for a HeadReviewQueryDTO.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.response.members.HeadReviewListVO;
import com.teldenor.manager.common.PageModel;

public interface UserMemberHeadReviewCustomDao {


  
    /**
     * 团长审核分页查找
     * @param dto
     * @return
     */
    PageModel<HeadReviewListVO> queryPage(HeadReviewQueryDTO dto);
}
