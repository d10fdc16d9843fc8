/*
 * Custom fragment declaring the joined head query that returns HeadListVO pages, implemented by
 * UserMemberHeadDaoImpl for UserMemberHeadDao.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.response.members.HeadListVO;
import com.teldenor.manager.common.PageModel;

public interface UserMemberHeadCustomDao {


  
    /**
     * 团长分页查找
     * @param dto
     * @return
     */
    PageModel<HeadListVO> queryPage(HeadReviewQueryDTO dto);
}
