/*
 * Assembles an HQL projection that joins each head to its member-base row on memberId and picks
 * head and member fields under aliases. It runs the projection through the inherited
 * CustomBaseSqlDaoImpl helpers, paged when the DTO carries both currentPage and pageSize. Only
 * those paging fields are read from the DTO, so the params map stays empty. Spring Data links this
 * class to UserMemberHeadDao by its Impl suffix.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.response.members.HeadListVO;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.UserMemberHead;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMemberHeadDaoImpl extends CustomBaseSqlDaoImpl implements UserMemberHeadCustomDao {

    @Override
    public PageModel<HeadListVO> queryPage(HeadReviewQueryDTO dto) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        hql.append("select t.id as id," +
                "t2.id as memberNO," +
                "t2.nickName as nickName," +
                "t.deposit as deposit," +
                "t.realName as realName," +
                "t2.gender," +
                "t.mobile," +
                "t.recommend," +
                "t.province,t.city,t.district,t.community," +
                "t.province,t.city,t.district" +
                " from UserMemberHead t,UsermemberBase t2 where t.memberId=t2.memberId and t.id>0");

        PageModel<UserMemberHead> pages = null;
        if (dto.getCurrentPage() != null && dto.getPageSize() != null) {
            // The count query drops the select list by cutting at the first " from ": "select t.id
            // as id, ... from UserMemberHead t,... where ..." becomes "select count(*) from
            // UserMemberHead t,... where ...".
            String hqlCount = "select count(*) " + hql.substring(hql.indexOf(" from "));
            pages = this.queryForPageWithParams(hql.toString(), hqlCount, params, dto.getCurrentPage().intValue(), dto.getPageSize().intValue());
        } else {
            // Without both paging values, the whole result becomes one page whose totalCount and
            // pageSize equal the row count.
            List<UserMemberHead> voList = this.queryByMapParams(hql.toString(), params);
            pages = new PageModel<>();
            pages.setList(voList);
            pages.setCurrentPage(1);
            pages.setTotalPage(1);
            pages.setTotalCount(voList.size());
            pages.setPageSize(voList.size());
        }
        return null;
    }
}
