/*
 * Answers filtered, optionally paged list queries over the ViewHeadList entity, then enriches each
 * returned row in place. A where clause starting from t.id>0 gains one and-clause for each filter
 * set in the HeadQueryDTO, with its values kept in a parameter map shared by the count and data
 * queries. After loading, one grouped call to UserMemberHeadDao supplies a member count for each
 * head memberId. Nicknames holding Java-style unicode escapes are then unescaped. The returned
 * page holds the loaded entity objects, changed by these setters.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.common.biz.pojo.request.manager.member.HeadQueryDTO;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.member.po.ViewHeadList;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ViewHeadListDaoImpl extends CustomBaseSqlDaoImpl implements ViewHeadListCustomDao {

    /**
     * Source of per-head member counts, queried once per call with all memberIds on the page.
     */
    @Autowired
    private UserMemberHeadDao userMemberHeadDao;
    /**
     * Sentinel values turn filters off: null or 0 for storeId and the province, city and district
     * codes, and null or 100 for status and isVirtual. Strings are skipped when null or empty, and
     * dates when null.
     */
    @Override
    public PageModel<ViewHeadList> queryPage(HeadQueryDTO dto) {

        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        // t.id>0 gives the where clause a first condition, so each filter below can simply append
        // an and-clause.
        hql.append("from ViewHeadList t where t.id>0 ");
        if(dto.getStoreId() != null && dto.getStoreId() != 0){
            hql.append(" and t.storeId = :storeId");
            params.put("storeId",dto.getStoreId());
        }
        // The audit-time bounds form a half-open range, with auditTime1 inclusive and auditTime2
        // exclusive.
        if(dto.getAuditTime1() != null){
            hql.append(" and t.auditTime >= :auditTime1");
            params.put("auditTime1",dto.getAuditTime1());
        }
        if(dto.getAuditTime2() != null){
            hql.append(" and t.auditTime < :auditTime2");
            params.put("auditTime2",dto.getAuditTime2());
        }
        if(dto.getStatus() != null && dto.getStatus() != 100){
            hql.append(" and t.status = :status");
            params.put("status",dto.getStatus());
        }
        if(StringUtils.isNotEmpty(dto.getMemberId())){
            hql.append(" and t.memberId = :memberId");
            params.put("memberId", dto.getMemberId());
        }

        // recommendId must equal recommendHeadId exactly. Of the text filters below, all except
        // memberNo match as substrings.
        if(StringUtils.isNotEmpty(dto.getRecommendHeadId())){
            hql.append(" and t.recommendId = :recommendId");
            params.put("recommendId",dto.getRecommendHeadId());
        }
        if(StringUtils.isNotEmpty(dto.getHeadNum())){
            hql.append(" and t.headNum like :headNum");
            params.put("headNum","%" + dto.getHeadNum() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getMemberNo())){
            hql.append(" and cast(t.id as string) = :memberNO");
            params.put("memberNO",dto.getMemberNo());
        }
        if(StringUtils.isNotEmpty(dto.getRegisterMobile())){
            hql.append(" and t.registerMobile like :registerMobile");
            params.put("registerMobile","%" + dto.getRegisterMobile() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getMobile())){
            hql.append(" and t.mobile like :mobile");
            params.put("mobile","%" + dto.getMobile() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getGroupName())){
            hql.append(" and t.groupName like :groupName");
            params.put("groupName","%" + dto.getGroupName() + "%");
        }

        if(StringUtils.isNotEmpty(dto.getDriverName())){
            hql.append(" and t.driverName like :driverName");
            params.put("driverName","%" + dto.getDriverName() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getRealName())){
            hql.append(" and t.realName like :realName");
            params.put("realName","%" + dto.getRealName() + "%");
        }
        if(StringUtils.isNotEmpty(dto.getCommunity())){
            hql.append(" and t.community like :community");
            params.put("community","%" + dto.getCommunity() + "%");
        }
        if(dto.getIsVirtual() != null && dto.getIsVirtual() != 100){
            hql.append(" and t.isVirtual = :isVirtual");
            params.put("isVirtual",dto.getIsVirtual());
        }
        if(StringUtils.isNotEmpty(dto.getNickName())){
            hql.append(" and t.nickName like :nickName");
            params.put("nickName","%" + dto.getNickName() + "%");
        }

        // Province, city and district are independent filters. Setting city does not require
        // province, and every one that is set must match.
        if(dto.getProvince() != null && dto.getProvince() != 0){
            hql.append(" and t.provinceCode = :provinceCode");
            params.put("provinceCode",dto.getProvince());
        }

        if(dto.getCity() != null && dto.getCity() != 0){

            hql.append(" and t.cityCode = :cityCode");
            params.put("cityCode",dto.getCity());
        }

        if(dto.getDistrict() != null && dto.getDistrict() != 0){
            hql.append(" and t.districtCode = :districtCode");
            params.put("districtCode",dto.getDistrict());
        }

        // noGroup keeps only rows with no group. Combined with a groupName filter the two clauses
        // match nothing, since a null group never satisfies like.
        if(dto.isNoGroup()){
            hql.append(" and t.groupName is null");
        }

        PageModel<ViewHeadList> pages = null;
        // Without both page and size, the whole result is returned as a single page whose total
        // count and page size equal the row count.
        if(dto.getCurrentPage() != null && dto.getPageSize() != null){
            String hqlCount = "select count(*) "+ hql.toString();
            pages = this.queryForPageWithParams(hql.toString(),hqlCount,params,dto.getCurrentPage(),dto.getPageSize());
        } else {
            List<ViewHeadList> voList = this.queryByMapParams(hql.toString(),params);
            pages = new PageModel<>();
            pages.setList(voList);
            pages.setCurrentPage(1);
            pages.setTotalPage(1);
            pages.setTotalCount(voList.size());
            pages.setPageSize(voList.size());
        }
        // One memberId per row, with duplicates kept, feeds the grouped count query. An empty page
        // skips that query and leaves the map empty.
        List<String> headIds=pages.getList().stream()
                .map(s->{
                    return s.getMemberId();
                })
                .collect(Collectors.toList());
        Map<String, BigDecimal> map=new HashMap<>();
        if(headIds != null && !headIds.isEmpty()){
            List<Object[]> listMap=userMemberHeadDao.getMemberCountGroupbyHead(headIds);
            listMap.stream().forEach(s->{
                // Each row is read as head id, then count. Parsing the count through its text
                // accepts whatever numeric type the query returns; for example, a row of id H1 and
                // count 3 maps H1 to 3.
                String headId=s[0].toString();
                BigDecimal cnt=new BigDecimal(s[1].toString());
                map.put(headId,cnt);
            });
        }

        // Heads absent from the grouped result had no counted members and get 0, so memberCount is
        // never left unset on a returned row.
        pages.getList().stream().forEach(s->{
            if(map.containsKey(s.getMemberId()))
                s.setMemberCount(map.get(s.getMemberId()).intValue());
            else
                s.setMemberCount(0);
            String nickName = s.getNickName();
            if(StringUtils.isEmpty(nickName))
            {
                // Returning here skips only the nickname step for this row; its member count has
                // already been set.
                return;
            }
            // Only names containing a literal backslash-u sequence are unescaped, which turns each
            // escape of a backslash, u and four hex digits into one character. Other names are
            // left untouched.
            if(nickName.contains("\\u")){
                nickName = StringEscapeUtils.unescapeJava(nickName);
                s.setNickName(nickName);
            }

        });
        return pages;
    }
}
