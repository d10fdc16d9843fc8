/*
 * Builds an HQL query over non-deleted UserMemberHeadGroup rows, adding a condition and a bound
 * value for each filter set in HeadGroupQueryDTO. It then runs the query paged or whole through
 * the inherited CustomBaseSqlDaoImpl helpers. Spring Data links the class to
 * UserMemberHeadGroupDao by its Impl suffix.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadGroupQueryDTO;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.UserMemberHeadGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UserMemberHeadGroupDaoImpl extends CustomBaseSqlDaoImpl implements UserMemberHeadGroupCustomDao {

    @Override
    public PageModel<UserMemberHeadGroup> queryPage(HeadGroupQueryDTO dto) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        hql.append("from UserMemberHeadGroup t where t.isDelete = 0 ");
        // commons-lang isNotEmpty accepts whitespace, so a name of two spaces still adds a filter
        // and matches names that contain two spaces.
        if (StringUtils.isNotEmpty(dto.getName())) {
            hql.append(" and t.name like :name");
            params.put("name", "%" + dto.getName() + "%");
        }

        if (StringUtils.isNotEmpty(dto.getId())) {
            // The id is compared as text after the cast, so "12" matches id 12 while "012" or "
            // 12" match nothing.
            hql.append(" and cast(t.id as string) = :id");
            params.put("id", dto.getId());
        }

        // updateDate1 and updateDate2 form a half-open range: rows updated exactly at updateDate1
        // are kept, while rows updated at updateDate2 are not.
        if (dto.getUpdateDate1() != null) {
            hql.append(" and t.updateDate>=:updateDate1");
            params.put("updateDate1", dto.getUpdateDate1());
        }

        if (dto.getUpdateDate2() != null) {
            hql.append(" and t.updateDate<:updateDate2");
            params.put("updateDate2", dto.getUpdateDate2());
        }

        if (dto.getStoreId() != null) {
            hql.append(" and t.storeId = :storeId");
            params.put("storeId", dto.getStoreId());
        }


        PageModel<UserMemberHeadGroup> pages = null;
        if (dto.getCurrentPage() != null && dto.getPageSize() != null) {
            // The base text starts with "from", so prefixing select count(*) gives a count over
            // the same filters.
            String hqlCount = "select count(*) " + hql.toString();
            pages = this.queryForPageWithParams(hql.toString(), hqlCount, params, dto.getCurrentPage().intValue(), dto.getPageSize().intValue());
        } else {
            List<UserMemberHeadGroup> list = this.queryByMapParams(hql.toString(), params);
            pages = new PageModel<>();
            pages.setList(list);
            pages.setCurrentPage(1);
            pages.setTotalPage(1);
            pages.setTotalCount(list.size());
            pages.setPageSize(list.size());
        }

        return pages;
    }
}
