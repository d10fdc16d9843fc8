/*
 * Builds and runs a filtered, optionally paged HQL query over UserMemberHeadZhiyou rows joined to
 * UserMemberBase on memberId, then turns each row into a ZhiyouHeadListVO for a list page. Each
 * filter is appended to a where clause that starts with the join condition, and its value goes
 * into a name-keyed parameter map. The same clause and map feed both the count query and the data
 * query. After loading, nickname and registration mobile come from one batch lookup through
 * MemberBatchQueryService, not from the joined UserMemberBase columns. The page numbers are copied
 * unchanged into the result.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.ZhiyouHeadQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.members.ZhiyouHeadListVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberBaseVO;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.UserMemberHeadZhiyou;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;

public class UserMemberHeadZhiyouDaoImpl extends CustomBaseSqlDaoImpl  implements UserMemberHeadZhiyouCustomDao{

    /**
     * Batch source of member base data keyed by memberId. It is queried once per call, after the
     * page has been loaded.
     */
    @Autowired
    private MemberBatchQueryService memberBatchQueryService;
    /**
     * Every filter is optional: a null or empty string leaves it out, as does a status of null or
     * 100, so an empty dto returns all joined rows. nickName, realName, headNum and contact match
     * as substrings; companyName, operatorTel, registerMobile, headId and memberNo must match
     * exactly.
     */
    @Override
    public PageModel<ZhiyouHeadListVO> queryPage(ZhiyouHeadQueryDTO dto) {
        Map<String,Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        // Because of the join, registerMobile and nickName filter on UserMemberBase columns (t2)
        // and the rest filter on the head table (t). The where clause already holds a condition,
        // so every later filter starts with and.
        hql.append(" from UserMemberHeadZhiyou t,UserMemberBase t2 where t.memberId = t2.memberId ");
        if(StringUtils.isNotEmpty(dto.getCompanyName())){
            hql.append(" and t.companyName = :companyName");
            params.put("companyName",dto.getCompanyName());
        }
        if(StringUtils.isNotEmpty(dto.getOperatorTel())){
            hql.append(" and t.operatorTel = :operatorTel");
            params.put("operatorTel",dto.getOperatorTel());
        }
        if(StringUtils.isNotEmpty(dto.getRegisterMobile())){
            hql.append(" and t2.mobile = :registerMobile");
            params.put("registerMobile",dto.getRegisterMobile());
        }
        // A memberType of null or 100 adds no filter. 0 keeps rows whose memberId differs from
        // operatorId (or that have no operator), 1 keeps rows where they match, and any other
        // value adds nothing.
        if(dto.getMemberType() != null && dto.getMemberType() != 100){
            if(dto.getMemberType() == 0){
                hql.append(" and (t.operatorId is null or t.memberId != t.operatorId)");
            } else if(dto.getMemberType() == 1){
                hql.append(" and t.memberId = t.operatorId");
            }
        }
        if(StringUtils.isNotEmpty(dto.getHeadId())){
            hql.append(" and t.memberId = :memberId");
            params.put("memberId",dto.getHeadId());
        }
        if(dto.getStatus() != null && dto.getStatus() != 100){
            hql.append(" and t.status = :status");
            params.put("status",dto.getStatus());
        }
        // The audit-time window is half-open, with begin inclusive and end exclusive, so
        // consecutive windows never count a row twice.
        if(dto.getUpdateGradeBeginTime() != null){
            hql.append(" and t.auditTime >= :beginTime");
            params.put("beginTime",dto.getUpdateGradeBeginTime());
        }
        if(dto.getUpdateGradeEndTime() != null){
            hql.append(" and t.auditTime < :endTime");
            params.put("endTime",dto.getUpdateGradeEndTime());
        }
        if(StringUtils.isNotEmpty(dto.getNickName())){
            hql.append(" and t2.nickName like :nickName");
            params.put("nickName","%" + dto.getNickName() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getRealName())){
            hql.append(" and t.realName like :realName");
            params.put("realName","%" + dto.getRealName() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getHeadNum())){
            hql.append(" and t.headNum like :headNum");
            params.put("headNum","%" + dto.getHeadNum() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getContact())){
            hql.append(" and t.mobile like :mobile");
            params.put("mobile","%" + dto.getContact() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getMemberNo())){
            // The id is compared as text, so memberNo must match exactly and is not parsed; a
            // non-numeric value simply matches no row.
            hql.append(" and cast(t.id as string) = :memberNO");
            params.put("memberNO",dto.getMemberNo());
        }
        // Both queries share one clause and one parameter map. The data query selects only t, so
        // rows come back as UserMemberHeadZhiyou entities rather than joined pairs.
        String hqlCount = "select count(*) "+ hql.toString();
        String hqlData = "select t " + hql.toString();

        PageModel<UserMemberHeadZhiyou> pages = null;
        // Paging happens only when both page and size are given. Otherwise every matching row is
        // loaded and reported as a single page whose size equals the row count: 37 rows give page
        // 1 of 1, total 37, size 37, and an empty result gives size 0.
        if(dto.getCurrentPage() != null && dto.getPageSize() != null) {
            pages = this.queryForPageWithParams(hqlData,hqlCount,params,dto.getCurrentPage(),dto.getPageSize());
        }else{
            List<UserMemberHeadZhiyou> voList = this.queryByMapParams(hqlData,params);
            pages = new PageModel<>();
            pages.setList(voList);
            pages.setCurrentPage(1);
            pages.setTotalPage(1);
            pages.setTotalCount(voList.size());
            pages.setPageSize(voList.size());
        }

        List<ZhiyouHeadListVO> voList = new ArrayList<>();
        // The collected ids, one per row with duplicates kept, drive a single batch lookup. If the
        // page is empty the mapping is skipped, and an empty list is returned with the paging
        // numbers still copied.
        List<String> memberIds=pages.getList().stream()
                .map(UserMemberHeadZhiyou::getMemberId)
                .collect(Collectors.toList());
        if(memberIds != null && !memberIds.isEmpty()){
            Map<String, UserMemberBaseVO> baseMap=memberBatchQueryService.getBase(memberIds);
            pages.getList().stream().forEach(s->{
                ZhiyouHeadListVO vo = new ZhiyouHeadListVO();
                vo.setCompanyName(s.getCompanyName());
                vo.setHeadNum(s.getHeadNum());
                vo.setContact(s.getMobile());
                vo.setId(s.getId().toString());
                // The type label is chosen per row: the first label when memberId equals
                // operatorId, the second otherwise. This mirrors memberType 1 and 0 in the filter
                // above.
                vo.setMemberType(s.getMemberId().equals(s.getOperatorId()) ? "运营商" : "超级会员");
                vo.setOperatorTel(s.getOperatorTel());
                vo.setRealName(s.getRealName());
                if(s.getCreateDate() != null){
                    // Joda's DateTime built without a zone uses the JVM default zone, so the
                    // formatted text depends on the server's zone setting.
                    vo.setRegisterTime(new DateTime(s.getCreateDate()).toString("yyyy-MM-dd HH:mm:ss"));
                }
                if(s.getAuditTime() != null){
                    vo.setUpdateGradeTime(new DateTime(s.getAuditTime()).toString("yyyy-MM-dd HH:mm:ss"));
                }
                vo.setMemberId(s.getMemberId());
                vo.setWeixin(s.getWeixin());
                // Members missing from the batch result get empty strings instead of null for
                // nickname and registration mobile.
                vo.setNickName(baseMap.containsKey(s.getMemberId())?baseMap.get(s.getMemberId()).getNickName():"");
                vo.setRegisterMobile(baseMap.containsKey(s.getMemberId())?baseMap.get(s.getMemberId()).getMobile():"");
                vo.setStatusText(s.getStatusText());
                vo.setStatus(s.getStatus());
                voList.add(vo);
            });
        }
        // Only the list is rebuilt; current page, total page, total count and page size come
        // straight from the entity page.
        PageModel<ZhiyouHeadListVO> returnPages = new PageModel<>();
        returnPages.setList(voList);
        returnPages.setCurrentPage(pages.getCurrentPage());
        returnPages.setTotalPage(pages.getTotalPage());
        returnPages.setTotalCount(pages.getTotalCount());
        returnPages.setPageSize(pages.getPageSize());
        return returnPages;
    }
}
