/*
 * Declares the custom paged query over ViewHeadList rows, driven by the optional filters of a
 * HeadQueryDTO.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadQueryDTO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.ViewHeadList;

public interface ViewHeadListCustomDao {
    PageModel<ViewHeadList> queryPage(HeadQueryDTO dto);
}
