/*
 * Backs the account balance screen. balanceList pages members from the member view through a JPA
 * Specification, adds each member's balance from the account table in one batch query, then fills
 * in a head or supplier name from two lookup services. getTotalAccountBalance builds a native SQL
 * sum over the same filters, so a change to one method's filtering needs the same change in the
 * other for the page and the totals to agree.
 */
package com.teldenor.manager.biz.community.financialmanagement;

import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AccountBalanceManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.AccountBalanceManagerVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.AccountBalanceSumVO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.financialmanagement.dao.FmAccountInfoDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmAccountInfo;
import com.teldenor.manager.persistence.member.dao.ViewMemberInfoDao;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class AccountBalanceManagerService {

    /**
     * Loads account rows for a page of member ids in one call.
     */
    @Autowired
    FmAccountInfoDao fmAccountInfoDao;

    @Autowired
    ViewMemberInfoDao viewMemberInfoDao;



    /**
     * Used only for the native sum query, which the repositories do not cover.
     */
    @Resource
    EntityManager entityManager;

    @Autowired
    SupplierQueryService supplierQueryService;
    @Autowired
    MemberBatchQueryService memberBatchQueryService;

    /**
     * Keys throughout are memberId strings: the page, the account rows and both name lookups are
     * joined by them in memory.
     */
    public PageModel<AccountBalanceManagerVO> balanceList(AccountBalanceManagerDTO dto) throws ParseException {
        // Turns the 1-based page from the client into Spring's 0-based index, clamping null, 0 and
        // negatives to 0; currentPage 3 gives index 2.
        int pageIndex = dto.getCurrentPage() == null ? 0 : dto.getCurrentPage() - 1 > 0 ? dto.getCurrentPage() - 1 : 0;
        // PageRequest rejects a size below one, so a zero page size fails here before the later
        // division by it.
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize());
        // The anonymous Specification reads dto when the repository runs the query, so each filter
        // below applies only when its field is set.
        Page<ViewMemberInfo> memberPageList = viewMemberInfoDao.findAll(new Specification<ViewMemberInfo>() {
            @Override
            public Predicate toPredicate(Root<ViewMemberInfo> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
                Path<String> pathMemberId = root.get("memberId");
                Path<Long> pathStoreId = root.get("storeId");
                Path<Long> pathRegisterTime = root.get("registerTime");
                Path<Integer> pathIsHead = root.get("isHead");
                Path<Integer> pathIsSupplier = root.get("isSupplier");
                List<Predicate> predicates = new ArrayList<>();
                // storeId 0 is treated like an absent store, leaving every store in the result.
                if (dto.getStoreId() != null && dto.getStoreId() != 0) {
                    predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                }
                if(StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId()) ){
                    predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
                }
                // Register times are compared as numbers; a value that is not a whole number makes
                // Long.valueOf throw NumberFormatException and the whole call fails.
                if (!StringUtils.isEmpty(dto.getRegisterBeginTime())) {
                    Long beginTime = Long.valueOf(dto.getRegisterBeginTime());
                    predicates.add(cb.greaterThanOrEqualTo(pathRegisterTime,beginTime));
                }
                if (!StringUtils.isEmpty(dto.getRegisterEndTime())) {
                    Long endTime = Long.valueOf(dto.getRegisterEndTime());
                    predicates.add(cb.lessThanOrEqualTo(pathRegisterTime,endTime));
                }
                // Scope 1 keeps heads that are not suppliers, scope 2 keeps suppliers, and any
                // other value adds no role filter.
                if(dto.getQueryScope()==1){
                    predicates.add(cb.equal(pathIsHead, 1));
                    predicates.add(cb.notEqual(pathIsSupplier, 1));
                }else if(dto.getQueryScope()==2){
                    predicates.add(cb.equal(pathIsSupplier, 1));
                }
                Predicate[] pre = new Predicate[predicates.size()];
                criteriaQuery.where(predicates.toArray(pre));
                // All filters are ANDed; with none, cb.and over an empty array matches every row.
                return cb.and(predicates.toArray(pre));
            }
        }, pageable);
        // Stays null when the page is empty, which the loop below uses to skip the balance lookup.
        List<FmAccountInfo> fmAccountInfos=null;
        List<String> memberIds = memberPageList.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        if(memberIds!=null&&memberIds.size()>0){
            fmAccountInfos = fmAccountInfoDao.findAccountInfo(memberIds);
        }

        List<AccountBalanceManagerVO> balanceVOList = new ArrayList<>();
        for(ViewMemberInfo viewMemberInfo:memberPageList.getContent()) {
            AccountBalanceManagerVO accountBalanceVO = new AccountBalanceManagerVO();
            // Starts empty so the two name lookups below only overwrite it for members they find.
            accountBalanceVO.setSupplierOrHeadName(StringUtils.EMPTY);
            accountBalanceVO.setMemberShortId(viewMemberInfo.getId().toString());
            accountBalanceVO.setIsHead(viewMemberInfo.getIsHead());
            accountBalanceVO.setIsSupplier(viewMemberInfo.getIsSupplier());
            accountBalanceVO.setMemberId(viewMemberInfo.getMemberId());
            accountBalanceVO.setNickName(viewMemberInfo.getNickName());
            accountBalanceVO.setUserName(viewMemberInfo.getRealName());
            accountBalanceVO.setContactPhone(viewMemberInfo.getMobile());
            accountBalanceVO.setSex(viewMemberInfo.getGender());
            String address =viewMemberInfo.getProvince()+viewMemberInfo.getCity()+viewMemberInfo.getDistrict()+viewMemberInfo.getAddress();
            accountBalanceVO.setAddress(address);
            accountBalanceVO.setSex(viewMemberInfo.getGender());
            balanceVOList.add(accountBalanceVO);
            if (fmAccountInfos != null) {
                // A member with no account row keeps availableBalance unset rather than getting
                // zero.
                Optional<FmAccountInfo> optionalViewMemberInfo = fmAccountInfos.stream().filter(x -> x.getMemberId().equals(viewMemberInfo.getMemberId())).findAny();
                if(optionalViewMemberInfo.isPresent())
                {
                    FmAccountInfo fmAccountInfo = optionalViewMemberInfo.get();
                    if(fmAccountInfo != null)
                    {
                        // RoundingMode.DOWN cuts toward zero, so 12.349 shows as "12.34" and
                        // -1.239 as "-1.23".
                        accountBalanceVO.setAvailableBalance(fmAccountInfo.getBalance().setScale(2,RoundingMode.DOWN).toString());
                    }
                }
            }

        }
        // Roles come from the page just built, so the name services are asked only about members
        // on this page.
        List<String> headMemberIds = balanceVOList.stream().filter(x -> x.getIsHead()==1).map(x -> x.getMemberId()).collect(Collectors.toList());
        List<String> supplierMemberIds = balanceVOList.stream().filter(x -> x.getIsSupplier()==1).map(x -> x.getMemberId()).collect(Collectors.toList());
        if(headMemberIds!=null&&headMemberIds.size()>0)
        {
            Map<String, UserMemberHeadVO> heads = memberBatchQueryService.getHead(headMemberIds);
            if(heads!=null&&heads.size()>0)
            {
                for(AccountBalanceManagerVO accountBalanceManagerVO:balanceVOList)
                {
                    UserMemberHeadVO userMemberHeadVO = heads.get(accountBalanceManagerVO.getMemberId());
                    if(userMemberHeadVO!=null){
                        accountBalanceManagerVO.setSupplierOrHeadName(userMemberHeadVO.getRealName());
                    }
                }
            }
        }

        // Runs after the head pass, so a member who is both head and supplier ends up showing the
        // supplier name.
        if(supplierMemberIds!=null&&supplierMemberIds.size()>0)
        {
            Map<String, SupplierVO> suppliers = supplierQueryService.getSUpplierByMemberIds(supplierMemberIds);
            if(suppliers!=null&&suppliers.size()>0)
            {
                for(AccountBalanceManagerVO accountBalanceManagerVO:balanceVOList)
                {
                    SupplierVO supplierVO = suppliers.get(accountBalanceManagerVO.getMemberId());
                    if(supplierVO!=null){
                        accountBalanceManagerVO.setSupplierOrHeadName(supplierVO.getSupplierName());
                    }
                }
            }
        }



        PageModel<AccountBalanceManagerVO> pagerResult = new PageModel<>();
        pagerResult.setList(balanceVOList);
        // Echoes the page number as the client sent it, not the clamped index, so a null request
        // gives a null current page.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int) memberPageList.getTotalElements());
        // Rounds up: 45 members at page size 20 give 45/20 = 2, remainder 5, so 3 pages.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }

    /**
     * Sums balance and cashed_balance using the filters from balanceList: storeId 0 (the group)
     * sums every store, and scope 1 leaves out heads who are also suppliers.
     */
    public AccountBalanceSumVO getTotalAccountBalance(AccountBalanceManagerDTO dto) {
        StringBuffer sb = new StringBuffer();
        // The LEFT JOIN keeps members with no account row; they add nothing because SUM ignores
        // NULL.
        sb.append("select sum(account.balance),sum(account.cashed_balance) from view_member_info vmInfo LEFT JOIN fm_account_info account ON vmInfo.member_id=account.member_id where (:storeId=0 or vmInfo.store_id=:storeId) ");

        // Each clause appended here has a matching setParameter block below under the same
        // condition; adding or removing one without the other leaves a named parameter unbound or
        // unknown and the query fails.
        if(StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId()) ){
            sb.append(" and vmInfo.member_id=:memberId");
        }
        if (!StringUtils.isEmpty(dto.getRegisterBeginTime())) {

            sb.append(" and vmInfo.register_time>=:beginTime");
        }
        if (!StringUtils.isEmpty(dto.getRegisterEndTime())) {

            sb.append(" and vmInfo.register_time<=:endTime");
        }
        // Scope 1 hard-codes the supplier exclusion in the SQL and binds only isHead; other scope
        // values add no role clause.
        if(dto.getQueryScope()==1){
            sb.append(" and vmInfo.is_head=:isHead and vmInfo.is_supplier<>1");
        }else if(dto.getQueryScope()==2){
            sb.append(" and vmInfo.is_supplier=:isSupplier");
        }
        Query query = entityManager.createNativeQuery(sb.toString());
        // Always bound because the store clause is always in the SQL.
        query.setParameter("storeId", dto.getStoreId());
        if(StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId()) ){
            query.setParameter("memberId", dto.getMemberId());
        }
        if (!StringUtils.isEmpty(dto.getRegisterBeginTime())) {
            // A non-numeric time throws NumberFormatException here, after the SQL has been built
            // but before it runs.
            Long beginTime = Long.valueOf(dto.getRegisterBeginTime());
            query.setParameter("beginTime", beginTime);
        }
        if (!StringUtils.isEmpty(dto.getRegisterEndTime())) {
            Long endTime = Long.valueOf(dto.getRegisterEndTime());
            query.setParameter("endTime", endTime);
        }
        if(dto.getQueryScope()==1){
            query.setParameter("isHead", 1);
        }else if(dto.getQueryScope()==2){
            query.setParameter("isSupplier", 1);
        }
        // Totals start at zero so a filter matching nobody, where SUM returns NULL, still returns
        // 0 rather than null.
        AccountBalanceSumVO accountBalanceSumVO = new AccountBalanceSumVO();
        accountBalanceSumVO.setBalanceTotal(BigDecimal.ZERO);
        accountBalanceSumVO.setCashedBalanceTotal(BigDecimal.ZERO);
        // The aggregate yields one row of two columns, read as Object[]; going through toString
        // lets BigDecimal accept whatever numeric type the driver returns.
        List resultList = query.getResultList();
        for (Object item:resultList) {
            Object[] objects = (Object[]) item;
            if(objects[0]!=null)
            {
                accountBalanceSumVO.setBalanceTotal(new BigDecimal(objects[0].toString()));
            }
            if(objects[1]!=null)
            {
                accountBalanceSumVO.setCashedBalanceTotal(new BigDecimal(objects[1].toString()));
            }

        }
        return accountBalanceSumVO;

    }
}
