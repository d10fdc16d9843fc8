/*
 * Declares the custom paged query over ViewMemberInfo rows, filtered by the optional fields of a
 * MemberInfoQueryDTO.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.MemberInfoQueryDTO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

public interface ViewMemberInfoCustomDao {
    PageModel<ViewMemberInfo> queryPage(MemberInfoQueryDTO dto);
}
