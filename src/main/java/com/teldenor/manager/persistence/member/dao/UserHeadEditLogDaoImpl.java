/*
 * Builds an HQL query over UserHeadEditLog from the filters set in a UserHeadEditLogQueryDTO,
 * keeping bound values in a name-to-value map beside the text, then runs it through the inherited
 * CustomBaseSqlDaoImpl helpers. Spring Data links this class to UserHeadEditLogDao by its Impl
 * suffix.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.members.UserHeadEditLogQueryDTO;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.UserHeadEditLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UserHeadEditLogDaoImpl extends CustomBaseSqlDaoImpl implements UserHeadEditLogCustomDao {


    @Override
    public PageModel<UserHeadEditLog> queryPage(UserHeadEditLogQueryDTO dto) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        // The source filter is always applied; a null source binds as null, and equality with null
        // matches no rows.
        hql.append("from UserHeadEditLog t where t.source = :source");
        params.put("source", dto.getSource());
        if (StringUtils.isNotBlank(dto.getMemberId())) {
            hql.append(" and t.memberId = :memberId ");
            params.put("memberId", dto.getMemberId());
        }
        if (StringUtils.isNotBlank(dto.getOperatorName())) {
            hql.append(" and t.operatorName like :operatorName ");
            // Wrapping in % makes this a contains match, so "an" finds both "Zhang" and "Wang";
            // any % or _ in the input also acts as a wildcard.
            params.put("operatorName", "%" + dto.getOperatorName() + "%");
        }
        // Begin and end are epoch milliseconds and form a half-open range: begin 1000 and end 2000
        // keep rows stamped 1000 through 1999, not 2000.
        if (dto.getQueryBeginDate() != null) {
            hql.append(" and t.createDate >= :beginDate ");
            params.put("beginDate", new Date(dto.getQueryBeginDate()));
        }
        if (dto.getQueryEndDate() != null) {
            hql.append(" and t.createDate < :endDate ");
            params.put("endDate", new Date(dto.getQueryEndDate()));
        }
        hql.append(" order by t.createDate desc");


        PageModel<UserHeadEditLog> pages = null;
        if (dto.getCurrentPage() != null && dto.getPageSize() != null) {
            String hqlCount = "select count(*) " + hql.toString();
            pages = this.queryForPageWithParams(hql.toString(), hqlCount, params, dto.getCurrentPage().intValue(), dto.getPageSize().intValue());
        } else {
            // Without both paging values every match becomes one page: 7 rows give currentPage 1,
            // totalPage 1, totalCount 7 and pageSize 7.
            List<UserHeadEditLog> voList = this.queryByMapParams(hql.toString(), params);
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
