/*
 * Lists Zhiyou head review records, filtered by the DTO and enriched with member base data.
 * queryPage appends one clause and one named parameter for each filled DTO field and runs the
 * query through the inherited paged or unpaged helper. It then gathers the page's member IDs and
 * fetches their base records in one batch call to MemberBatchQueryService. Each review becomes a
 * ZhiyouHeadReviewListVO with formatted dates and a status message, and the query page's counts
 * are copied onto the returned page.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.enumerate.members.HeadAuditStatusEnums;
import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadReviewQueryDTO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.common.biz.pojo.response.members.ZhiyouHeadReviewListVO;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.UserMemberHeadReviewZhiyou;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;

public class UserMemberHeadReviewZhiyouDaoImpl extends CustomBaseSqlDaoImpl implements UserMemberHeadReviewZhiyouCustomDao {

    @Autowired
    private MemberBatchQueryService memberBatchQueryService;

    @Override
    public PageModel<ZhiyouHeadReviewListVO> queryPage(ZhiyouHeadReviewQueryDTO dto) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        // Whole entities are selected because nickname, register mobile and member number come
        // from the batch lookup below. t2 is joined only to restrict and filter the rows.
        hql.append("select t from UserMemberHeadReviewZhiyou t,UserMemberBase t2 where t.memberId=t2.memberId");
        if (dto.getCreateDate1() != null) {
            hql.append(" and t.createDate >= :createDate1");
            params.put("createDate1", dto.getCreateDate1());
        }

        if (dto.getCreateDate2() != null) {
            hql.append(" and t.createDate < :createDate2");
            params.put("createDate2", dto.getCreateDate2());
        }

        // A null or 100 auditStatus adds no audit filter.
        if (dto.getAuditStatus() != null && dto.getAuditStatus() != 100) {
            hql.append(" and t.auditStatus = :auditStatus");
            params.put("auditStatus", dto.getAuditStatus());
        }

        if (StringUtils.isNotEmpty(dto.getRealName())) {
            hql.append(" and t.realName like :realName");
            params.put("realName", "%" + dto.getRealName() + "%");
        }

        if (StringUtils.isNotEmpty(dto.getMemberNo())) {
            // Compared as text through the cast, so memberNo must equal the full id.
            hql.append(" and cast(t2.id as string) = :memberNO");
            params.put("memberNO", dto.getMemberNo());
        }

        // memberType 1 keeps rows where hsrjUserId equals operatorLongId, and 0 keeps rows where
        // they differ. Null, 100 or any other value adds no clause. These are the same two cases
        // that set the type label further down.
        if (dto.getMemberType()!=null && dto.getMemberType() != 100) {
            if(dto.getMemberType() == 1){
                hql.append(" and t.hsrjUserId = t.operatorLongId");
            } else if(dto.getMemberType() == 0){
                hql.append(" and t.hsrjUserId != t.operatorLongId");
            }
        }

        if (StringUtils.isNotEmpty(dto.getOperatorTel())) {
            hql.append(" and t.operatorTel like :operatorTel");
            params.put("operatorTel", "%" + dto.getOperatorTel() + "%");
        }

        if (StringUtils.isNotEmpty(dto.getCompanyName())) {
            hql.append(" and t.companyName like :companyName");
            params.put("companyName", "%" + dto.getCompanyName() + "%");
        }

        if (StringUtils.isNotEmpty(dto.getContact())) {
            hql.append(" and t.mobile like :contact");
            params.put("contact", "%" + dto.getContact() + "%");
        }

        PageModel<UserMemberHeadReviewZhiyou> pages = null;
        // Both currentPage and pageSize are needed for paging. Without them, all matches load as
        // one page sized to the row count.
        if (dto.getCurrentPage() != null && dto.getPageSize() != null) {
            pages = this.queryForPageWithParams(hql.toString(), params, dto.getCurrentPage().intValue(), dto.getPageSize().intValue());
        } else {
            List<UserMemberHeadReviewZhiyou> voList = this.queryByMapParams(hql.toString(), params);
            pages = new PageModel<>();
            pages.setList(voList);
            pages.setCurrentPage(1);
            pages.setTotalPage(1);
            pages.setTotalCount(voList.size());
            pages.setPageSize(voList.size());
        }
        List<String> memberIds  = pages.getList().stream().map(UserMemberHeadReviewZhiyou::getMemberId).collect(Collectors.toList());
        // placeholder id so the batch lookup never receives an empty list
        if (memberIds == null || memberIds.isEmpty()) {
            memberIds.add("-1");
        }

        // baseMap is keyed by memberId and is checked for each review below.
        Map<String, UserMemberBaseVO> baseMap = memberBatchQueryService.getBase(memberIds);

        List<ZhiyouHeadReviewListVO> voList = new ArrayList<>();
        pages.getList().stream().forEach(review -> {
            ZhiyouHeadReviewListVO vo = new ZhiyouHeadReviewListVO();
            // Reviews whose member has no entry in baseMap are skipped. The returned list can then
            // be shorter than the page, while totalCount still reflects the query.
            if (baseMap.containsKey(review.getMemberId())) {
                UserMemberBaseVO baseVO = baseMap.get(review.getMemberId());
                vo.setId(review.getId());
                vo.setMemberNo(baseVO.getId());
                // The numeric auditStatus is turned into its display message through
                // HeadAuditStatusEnums.
                vo.setAuditStatus(HeadAuditStatusEnums.getMsgByCode(review.getAuditStatus()));
                // A null auditTime leaves the field unset instead of being formatted.
                if (review.getAuditTime() != null) {
                    vo.setAuditTime(new DateTime(review.getAuditTime()).toString("yyyy-MM-dd HH:mm:ss"));
                }
                vo.setCompanyName(review.getCompanyName());
                vo.setContact(review.getMobile());
                vo.setCreateTime(new DateTime(review.getCreateDate()).toString("yyyy-MM-dd HH:mm:ss"));
                vo.setNickName(baseVO.getNickName());
                vo.setOperatorTel(review.getOperatorTel());
                vo.setRegisterMobile(baseVO.getMobile());
                vo.setRealName(review.getRealName());
                vo.setWeixin(review.getWeixin());
                vo.setMemberId(review.getMemberId());
                // The type stays unset when either ID is null. Equal IDs give the first label and
                // differing IDs the second, matching memberType 1 and 0 in the filter above.
                if(review.getHsrjUserId()!=null && review.getOperatorLongId()!=null) {
                    if (review.getHsrjUserId().equals(review.getOperatorLongId())) {
                        vo.setType("运营商");
                    } else {
                        vo.setType("超级会员");
                    }
                }
                voList.add(vo);
            }
        });
        // Paging metadata comes from the query's page, so totals and page position describe the
        // raw query rather than the filtered voList.
        PageModel<ZhiyouHeadReviewListVO> returnPages = new PageModel<ZhiyouHeadReviewListVO>();
        returnPages.setList(voList);
        returnPages.setTotalPage(pages.getTotalPage());
        returnPages.setTotalCount(pages.getTotalCount());
        returnPages.setPageSize(pages.getPageSize());
        returnPages.setCurrentPage(pages.getCurrentPage());
        return returnPages;
    }
}
