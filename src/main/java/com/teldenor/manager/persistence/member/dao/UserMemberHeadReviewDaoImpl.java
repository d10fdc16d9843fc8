/*
 * Builds and runs a filtered list query over head review rows joined to member base rows,
 * returning HeadReviewListVO projections in a PageModel. queryPage starts from a fixed select with
 * the join condition, then appends one "and" clause and one named parameter for each filter the
 * DTO fills in, so the query text and the params map grow in step. The finished query goes to the
 * inherited paged or unpaged helper, depending on whether paging fields are present.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.response.members.HeadReviewListVO;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserMemberHeadReviewDaoImpl extends CustomBaseSqlDaoImpl implements UserMemberHeadReviewCustomDao {

    @Autowired
    private MemberBatchQueryService memberBatchQueryService;

    @Override
    public PageModel<HeadReviewListVO> queryPage(HeadReviewQueryDTO dto) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        hql.append(
                "select new com.teldenor.common.biz.pojo.response.members.HeadReviewListVO(t.id as id,t2.id as memberNO,t.realName as realName," +
                        "t.mobile as mobile,t.community as community,t.auditor as auditor,t.auditorName as auditorName,t.auditTime as auditTime," +
                        "t.createDate as createDate,t.auditStatus as auditStatus,t.recommend as recommend,t.isVirtual as headType,t.province,t.city,t.district) " +
                        "from UserMemberHeadReview t,UserMemberBase t2 where t.memberId=t2.memberId");

        // A storeId of null or 0 adds no store filter.
        if (dto.getStoreId() != null && dto.getStoreId() != 0) {
            hql.append(" and t.storeId = :storeId");
            params.put("storeId", dto.getStoreId());
        }
        if (dto.getCityCode() != null) {
            hql.append(" and t.cityCode = :cityCode");
            params.put("cityCode", dto.getCityCode());
        }

        // Here and for auditStatus, 100 acts as an "all" value: null or 100 adds no clause, and
        // any other number filters by equality.
        if (dto.getHeadType() != null && dto.getHeadType() != 100) {
            hql.append(" and t.isVirtual = :headType");
            params.put("headType", dto.getHeadType());
        }

        // createDate1 is inclusive and createDate2 exclusive, so two consecutive midnights select
        // exactly the one day between them.
        if (dto.getCreateDate1() != null) {
            hql.append(" and t.createDate >= :createDate1");
            params.put("createDate1", dto.getCreateDate1());
        }

        if (dto.getCreateDate2() != null) {
            hql.append(" and t.createDate < :createDate2");
            params.put("createDate2", dto.getCreateDate2());
        }

        if (dto.getAuditStatus() != null && dto.getAuditStatus() != 100) {
            hql.append(" and t.auditStatus = :auditStatus");
            params.put("auditStatus", dto.getAuditStatus());
        }

        if (StringUtils.isNotEmpty(dto.getMemberNo())) {
            // The member number is compared as text by casting t2.id to string, so memberNo "1024"
            // matches only id 1024 and not 10245.
            hql.append(" and cast(t2.id as string) = :memberNO");
            params.put("memberNO", dto.getMemberNo());
        }

        if (StringUtils.isNotEmpty(dto.getMobile())) {
            hql.append(" and t.mobile = :mobile");
            params.put("mobile", dto.getMobile());
        }

        // Name filters wrap the input in % so it matches anywhere in the value; for example, "an"
        // matches "Dana".
        if (StringUtils.isNotEmpty(dto.getNickName())) {
            hql.append(" and t2.nickName like :nickName");
            params.put("nickName", "%" + dto.getNickName() + "%");
        }

        if (StringUtils.isNotEmpty(dto.getRealName())) {
            hql.append(" and t.realName like :realName");
            params.put("realName", "%" + dto.getRealName() + "%");
        }
        PageModel<HeadReviewListVO> pages = null;
        // A paged query needs both currentPage and pageSize. Otherwise every matching row is
        // loaded and wrapped as one page whose pageSize equals the row count, which is 0 for an
        // empty result.
        if (dto.getCurrentPage() != null && dto.getPageSize() != null) {
            pages = this.queryForPageWithParams(hql.toString(), params, dto.getCurrentPage().intValue(), dto.getPageSize().intValue());
        } else {
            List<HeadReviewListVO> voList = this.queryByMapParams(hql.toString(), params);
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
