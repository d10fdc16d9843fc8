/*
 * Lists members one page at a time with their YX account balance, and sums balances over the same
 * filters. balanceList pages the member view with a JPA Specification built from the DTO, loads
 * accounts only for that page's member ids, builds one VO per member, and then adds head or
 * supplier names from two batch services. getTotalAccountBalance builds a native SQL sum over the
 * member view joined to the accounts, using matching filters so the totals cover the same members
 * as the list. The two methods share no state and each reads the DTO on its own.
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
import com.teldenor.manager.persistence.financialmanagement.dao.FmAccountInfoYxDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmAccountInfoYx;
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

/**
 * 用于YX余额查询
 */
@Service
public class AccountBalanceYxManagerService {

    /**
     * Gives the accounts for one page of member ids.
     */
    @Autowired
    FmAccountInfoYxDao fmAccountInfoYxDao;

    @Autowired
    ViewMemberInfoDao viewMemberInfoDao;

    /**
     * Used only for the native sum query in getTotalAccountBalance.
     */
    @Resource
    EntityManager entityManager;

    @Autowired
    SupplierQueryService supplierQueryService;

    @Autowired
    MemberBatchQueryService memberBatchQueryService;

    /**
     * 资金账户余额查询列表
     */
    public PageModel<AccountBalanceManagerVO> balanceList(AccountBalanceManagerDTO dto) throws ParseException {
        // Turns the 1-based page from the client into Spring's 0-based index, with a floor of 0:
        // null, 0 and 1 all give 0, and 3 gives 2.
        int pageIndex = dto.getCurrentPage() == null ? 0 : dto.getCurrentPage() - 1 > 0 ? dto.getCurrentPage() - 1 : 0;
        // pageSize is also the divisor for totalPage further down.
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize());
        //按照会员进行分页
        Page<ViewMemberInfo> memberPageList = this.viewMemberInfoDao.findAll(new Specification<ViewMemberInfo>() {
            @Override
            public Predicate toPredicate(Root<ViewMemberInfo> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
                // These attribute names must match the ViewMemberInfo entity fields, or the query
                // fails when it runs.
                Path<String> pathMemberId = root.get("memberId");
                Path<Long> pathStoreId = root.get("storeId");
                Path<Long> pathRegisterTime = root.get("registerTime");
                Path<Integer> pathIsHead = root.get("isHead");
                Path<Integer> pathIsSupplier = root.get("isSupplier");

                List<Predicate> predicates = new ArrayList<Predicate>();
                // A storeId of null or 0 means no store filter, in the list as in the sum query.
                if (dto.getStoreId() != null && dto.getStoreId().intValue() != 0) {
                    predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                }

                if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                    predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
                }

                if (!StringUtils.isEmpty(dto.getRegisterBeginTime())) {
                    // Register times arrive as strings holding numbers and are compared as Long; a
                    // non-numeric value throws NumberFormatException.
                    Long beginTime = Long.valueOf(dto.getRegisterBeginTime());
                    predicates.add(cb.greaterThanOrEqualTo(pathRegisterTime, beginTime));
                }

                if (!StringUtils.isEmpty(dto.getRegisterEndTime())) {
                    Long endTime = Long.valueOf(dto.getRegisterEndTime());
                    predicates.add(cb.lessThanOrEqualTo(pathRegisterTime, endTime));
                }

                // Scope 1 gives heads only, scope 2 gives suppliers, and any other value adds no
                // role filter.
                if (dto.getQueryScope() == 1) {
                    predicates.add(cb.equal(pathIsHead, 1));
                    predicates.add(cb.notEqual(pathIsSupplier, 1));
                } else if (dto.getQueryScope() == 2) {
                    predicates.add(cb.equal(pathIsSupplier, 1));
                }
                Predicate[] pre = new Predicate[predicates.size()];
                criteriaQuery.where(predicates.toArray(pre));
                return cb.and(predicates.toArray(pre));
            }
        }, pageable);

        //2.根据当前页会员id集合查询YX现有账户
        List<FmAccountInfoYx> fmAccountInfoYxs = null;
        // Accounts are fetched only for the members on this page, not for every match, which keeps
        // the lookup as small as the page.
        List<String> memberIds = memberPageList.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        // When the page is empty, fmAccountInfoYxs stays null, and the null check in the loop then
        // skips the balance lookup.
        if (memberIds != null && memberIds.size() > 0) {
            fmAccountInfoYxs = fmAccountInfoYxDao.findAccountInfo(memberIds);
        }

        List<AccountBalanceManagerVO> balanceVOList = new ArrayList<>();
        //3.1 根据字段，遍历填充
        for (ViewMemberInfo viewMemberInfo : memberPageList.getContent()) {
            AccountBalanceManagerVO accountBalanceVO = new AccountBalanceManagerVO();
            // Defaults to an empty name, so a member with no head or supplier match still gets ""
            // and not null.
            accountBalanceVO.setSupplierOrHeadName("");
            accountBalanceVO.setMemberShortId(viewMemberInfo.getId().toString());
            accountBalanceVO.setIsHead(viewMemberInfo.getIsHead());
            accountBalanceVO.setIsSupplier(viewMemberInfo.getIsSupplier());
            accountBalanceVO.setMemberId(viewMemberInfo.getMemberId());
            accountBalanceVO.setNickName(viewMemberInfo.getNickName());
            accountBalanceVO.setUserName(viewMemberInfo.getRealName());
            accountBalanceVO.setContactPhone(viewMemberInfo.getMobile());
            accountBalanceVO.setSex(viewMemberInfo.getGender());
            // Parts are joined in province, city, district, address order with no separators.
            String address = viewMemberInfo.getProvince() + viewMemberInfo.getCity() + viewMemberInfo.getDistrict() + viewMemberInfo.getAddress();
            accountBalanceVO.setAddress(address);
            accountBalanceVO.setSex(viewMemberInfo.getGender());
            balanceVOList.add(accountBalanceVO);

            //3.2用memberId关联查询
            if (fmAccountInfoYxs != null) {
                // Scans the page's account list once for each member, which is cheap at page size;
                // findAny returns one match if a memberId has more than one account.
                Optional<FmAccountInfoYx> optionalViewMemberInfo = fmAccountInfoYxs.stream().filter(x -> x.getMemberId().equals(viewMemberInfo.getMemberId())).findAny();
                if (optionalViewMemberInfo.isPresent()) {
                    FmAccountInfoYx fmAccountInfo = optionalViewMemberInfo.get();
                    if (fmAccountInfo != null) {
                        // RoundingMode.DOWN cuts toward zero, so 12.349 shows as "12.34" and
                        // -1.235 as "-1.23"; a member with no account keeps availableBalance
                        // unset.
                        accountBalanceVO.setAvailableBalance(fmAccountInfo.getBalance().setScale(2, RoundingMode.DOWN).toString());
                    }
                }
            }
        }

        //4.收集团长与供应商的memberId
        List<String> headMemberIds = balanceVOList.stream().filter(x -> x.getIsHead() == 1).map(x -> x.getMemberId()).collect(Collectors.toList());
        List<String> supplierMemberIds = balanceVOList.stream().filter(x -> x.getIsSupplier() == 1).map(x -> x.getMemberId()).collect(Collectors.toList());

        //5.根据是否是团长，是否是供应商
        if (headMemberIds != null && headMemberIds.size() > 0) {
            // The map is keyed by memberId, which the loop below uses to look up each VO.
            Map<String, UserMemberHeadVO> heads = memberBatchQueryService.getHead(headMemberIds);
            if (heads != null && heads.size() > 0) {
                //模型填充  有团长，团长赋值
                for (AccountBalanceManagerVO balanceManagerVO : balanceVOList) {
                    UserMemberHeadVO userMemberHeadVO = heads.get(balanceManagerVO.getMemberId());
                    if (userMemberHeadVO != null) {
                        balanceManagerVO.setSupplierOrHeadName(userMemberHeadVO.getRealName());
                    }
                }
            }
        }

        // The supplier pass runs after the head pass, so a member who is both ends up with the
        // supplier name in place of the head name.
        if (supplierMemberIds != null && supplierMemberIds.size() > 0) {
            Map<String, SupplierVO> suppliers = supplierQueryService.getSUpplierByMemberIds(supplierMemberIds);
            if (suppliers != null && suppliers.size() > 0) {
                //模型填充  有供应商，供应商赋值
                for (AccountBalanceManagerVO balanceManagerVO : balanceVOList) {
                    SupplierVO supplierVO = suppliers.get(balanceManagerVO.getMemberId());
                    if (supplierVO != null) {
                        balanceManagerVO.setSupplierOrHeadName(supplierVO.getSupplierName());
                    }
                }
            }
        }

        PageModel<AccountBalanceManagerVO> pagerResult = new PageModel<>();
        pagerResult.setList(balanceVOList);
        // Returns the page number as the client sent it (1-based), not the 0-based pageIndex.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int) memberPageList.getTotalElements());
        // Ceiling division: 45 members with a page size of 20 give 45/20 = 2 with remainder 5, so
        // totalPage becomes 3.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }

    /**
     * 总和
     */
    public AccountBalanceSumVO getTotalAccountBalance(AccountBalanceManagerDTO dto) {
        StringBuffer sb = new StringBuffer();
        // The LEFT JOIN keeps members who have no account, giving null balances that SUM skips;
        // unlike the list, these totals are not truncated to two places.
        sb.append("select sum(account.balance),sum(account.cashed_balance) from view_member_info vmInfo LEFT JOIN fm_account_info_yx account ON vmInfo.member_id=account.member_id where (:storeId=0 or vmInfo.store_id=:storeId) ");
        if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId()))
            sb.append(" and vmInfo.member_id=:memberId");
        if (!StringUtils.isEmpty(dto.getRegisterBeginTime()))
            sb.append(" and vmInfo.register_time>=:beginTime");
        if (!StringUtils.isEmpty(dto.getRegisterEndTime()))
            sb.append(" and vmInfo.register_time<=:endTime");
        // As in the list, scope 1 leaves out heads who are also suppliers.
        if (dto.getQueryScope() == 1) {
            sb.append(" and vmInfo.is_head=:isHead and vmInfo.is_supplier<>1");
        } else if (dto.getQueryScope() == 2) {
            sb.append(" and vmInfo.is_supplier=:isSupplier");
        }
        // Each optional clause above is added under the same test that binds its parameter below;
        // if the two drift apart, a named parameter is left unbound or bound to a name the SQL
        // lacks.
        Query query = entityManager.createNativeQuery(sb.toString());
        // storeId is always bound because the base WHERE clause always refers to it.
        query.setParameter("storeId", dto.getStoreId());
        if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId()))
            query.setParameter("memberId", dto.getMemberId());
        if (!StringUtils.isEmpty(dto.getRegisterBeginTime())) {
            // Parsed the same way as in balanceList, so the same register-time strings pick the
            // same members.
            Long beginTime = Long.valueOf(dto.getRegisterBeginTime());
            query.setParameter("beginTime", beginTime);
        }
        if (!StringUtils.isEmpty(dto.getRegisterEndTime())) {
            Long endTime = Long.valueOf(dto.getRegisterEndTime());
            query.setParameter("endTime", endTime);
        }
        if (dto.getQueryScope() == 1) {
            // The literal 1 marks a head; scope 2 binds the same value for the supplier flag.
            query.setParameter("isHead", 1);
        } else if (dto.getQueryScope() == 2) {
            query.setParameter("isSupplier", 1);
        }
        AccountBalanceSumVO accountBalanceSumVO = new AccountBalanceSumVO();
        //填充默认 字段0
        accountBalanceSumVO.setBalanceTotal(BigDecimal.ZERO);
        accountBalanceSumVO.setCashedBalanceTotal(BigDecimal.ZERO);
        List resultList =  query.getResultList();
        // An aggregate with no GROUP BY gives one row, and each row comes back as an Object[] with
        // the two sums in select order.
        for (Object item : resultList) {
            Object[] obj = (Object[]) item;
            if (obj[0] != null) {
                // Going through toString lets this work whatever numeric type the JDBC driver
                // returns for SUM.
                accountBalanceSumVO.setBalanceTotal(new BigDecimal(obj[0].toString()));
            }
            if (obj[1] != null) {
                accountBalanceSumVO.setCashedBalanceTotal(new BigDecimal(obj[1].toString()));
            }
        }
        return accountBalanceSumVO;
    }
}
