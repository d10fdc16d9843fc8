/*
 * Runs a filtered, optionally paged HQL query over ViewMemberInfo and returns the entity page as
 * loaded, with no enrichment. Each filter set in the MemberInfoQueryDTO appends one and-clause
 * after the fixed t.id>0 condition and adds one named value to the shared parameter map. The same
 * clause serves both the count query and the data query.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.MemberInfoQueryDTO;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ViewMemberInfoDaoImpl extends CustomBaseSqlDaoImpl  implements ViewMemberInfoCustomDao{

    @Override
    public PageModel<ViewMemberInfo> queryPage(MemberInfoQueryDTO dto) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        hql.append("from ViewMemberInfo t where t.id>0 ");
        // A storeId of null or 0 applies no store filter, and string filters skip null or empty
        // values.
        if(dto.getStoreId() != null && dto.getStoreId() != 0){
            hql.append(" and t.storeId = :storeId");
            params.put("storeId",dto.getStoreId());
        }
        if(StringUtils.isNotEmpty(dto.getRealName())){
            hql.append(" and t.realName like :realName");
            params.put("realName","%" + dto.getRealName() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getRegisterMobile())){
            hql.append(" and t.registerMobile like :registerMobile");
            params.put("registerMobile","%" + dto.getRegisterMobile() + "%");
        }
        // The registration time bounds are half-open, with registerTime1 inclusive and
        // registerTime2 exclusive.
        if(dto.getRegisterTime1() != null){
            hql.append(" and t.registerTime >= :registerTime1");
            params.put("registerTime1",dto.getRegisterTime1());
        }
        if(dto.getRegisterTime2() != null){
            hql.append(" and t.registerTime < :registerTime2");
            params.put("registerTime2",dto.getRegisterTime2());
        }
        if(StringUtils.isNotEmpty(dto.getNickName())){
            hql.append(" and t.nickName like :nickName");
            params.put("nickName","%" + dto.getNickName() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getMobile())){
            hql.append(" and t.mobile like :mobile");
            params.put("mobile","%" + dto.getMobile() + "%");
        }
        // The id is compared as text, so an exact string match is needed and non-numeric input
        // simply finds nothing.
        if(StringUtils.isNotEmpty(dto.getId())){
            hql.append(" and cast(t.id as string) = :id");
            params.put("id",dto.getId());
        }
        PageModel<ViewMemberInfo> pages = null;
        // Unpaged calls load every match and report it as page 1 of 1, with page size equal to the
        // row count.
        if(dto.getCurrentPage() != null && dto.getPageSize() != null){
            String hqlCount = "select count(*) "+ hql.toString();
            pages = this.queryForPageWithParams(hql.toString(),hqlCount,params,dto.getCurrentPage(),dto.getPageSize());
        } else {
            List<ViewMemberInfo> voList = this.queryByMapParams(hql.toString(),params);
            pages = new PageModel<>();
            pages.setList(voList);
            pages.setCurrentPage(1);
            pages.setTotalPage(1);
            pages.setTotalCount(voList.size());
            pages.setPageSize(voList.size());
        }
        return pages;
    }
}
