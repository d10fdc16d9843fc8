/*
 * Serves balance-flow records for a management view as paged lists and as one signed total. The
 * two list methods build a JPA Specification from the request and fetch one page from
 * FmBalanceFlowDao, newest first. Each row becomes a view object whose amounts are truncated to
 * two decimals, and member nickname and real name are then filled from one batch lookup through
 * ViewMemberInfoDao. getTotalVariationBalance builds native SQL through the EntityManager instead,
 * with similar filters. The methods share no state beyond the injected DAOs and entity manager, so
 * they can be called in any order.
 */
package com.teldenor.manager.biz.community.financialmanagement;

import com.teldenor.common.biz.enumerate.financialmanagement.BalanceFlowTradeTypeEnum;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.AdjustBalanceListManagerDTO;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.BalanceFlowManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.BalanceFlowManagerVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.BalanceFlowSumVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.common.currency.utils.DateUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.financialmanagement.dao.FmBalanceFlowDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmBalanceFlow;
import com.teldenor.manager.persistence.member.dao.ViewMemberInfoDao;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class BalanceFlowManagerService {

    @Autowired
    FmBalanceFlowDao fmBalanceFlowDao;

    @Autowired
    ViewMemberInfoDao viewMemberInfoDao;

    @Resource
    EntityManager entityManager;


    /**
     * Returns one page of flows of every trade type, or of the single type in flowType, with
     * signed amounts and member names filled in.
     */
    public PageModel<BalanceFlowManagerVO> balanceFlowList(BalanceFlowManagerDTO dto) throws ParseException {
        // Converts the 1-based currentPage to Spring's 0-based index and clamps null, zero and
        // negative values to the first page. For example, currentPage 3 gives index 2, and
        // currentPage 0 gives index 0.
        int pageIndex = dto.getCurrentPage() == null ? 0 : (dto.getCurrentPage() - 1 > 0 ? dto.getCurrentPage() - 1 : 0);
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize());
        Page<FmBalanceFlow> balanceFlowPage = fmBalanceFlowDao.findAll((Specification<FmBalanceFlow>) (root, criteriaQuery, cb) -> {
            Path<String> pathMemberId = root.get("memberId");
            Path<String> pathStoreId = root.get("storeId");
            Path<Long> pathCreateTime = root.get("createTime");
            Path<Long> pathTradeType = root.get("tradeType");
            List<Predicate> predicates = new ArrayList<>();
            // A null or zero storeId adds no store condition, so flows from every store are
            // listed.
            if (dto.getStoreId() != null && dto.getStoreId() != 0) {
                predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
            }
            // A blank memberId, such as only spaces, adds no member condition.
            if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
            }
            if (dto.getFlowType() != null) {
                predicates.add(cb.equal(pathTradeType, dto.getFlowType()));
            }
            // Time bounds arrive as strings holding epoch milliseconds and are compared with
            // createTime as longs. A non-numeric value makes Long.valueOf throw
            // NumberFormatException while the query is being built.
            if (!StringUtils.isEmpty(dto.getBizBeginTime())) {
                predicates.add(cb.greaterThanOrEqualTo(pathCreateTime, Long.valueOf(dto.getBizBeginTime())));
            }
            // The end bound uses lessThan, so a flow created exactly at bizEndTime is left out.
            if (!StringUtils.isEmpty(dto.getBizEndTime())) {
                predicates.add(cb.lessThan(pathCreateTime, Long.valueOf(dto.getBizEndTime())));
            }
            // The same array is reused for the where clause and for the returned conjunction;
            // toArray fills it because it already has the list's exact size.
            Predicate[] pre = new Predicate[predicates.size()];
            criteriaQuery.where(predicates.toArray(pre));
            // Sorting is set on the criteria query here, so the Pageable carries no sort of its
            // own and pages are ordered by createTime descending.
            criteriaQuery.orderBy(cb.desc(root.get("createTime").as(Long.class)));
            return cb.and(predicates.toArray(pre));
        }, pageable);
        List<BalanceFlowManagerVO> balanceVOList = new ArrayList<>();
        for (FmBalanceFlow fmBalanceFlow : balanceFlowPage.getContent()) {
            BalanceFlowManagerVO balanceVO = new BalanceFlowManagerVO();
            BeanCopyUtils.copyProperties(fmBalanceFlow, balanceVO);
            // The stored amount is unsigned, and direction supplies the sign. ROUND_DOWN truncates
            // toward zero, so 12.345 with direction -1 becomes -12.345 and then the string
            // "-12.34".
            balanceVO.setVariationBalance(fmBalanceFlow.getVariationBalance().multiply(new BigDecimal(fmBalanceFlow.getDirection())).setScale(2, BigDecimal.ROUND_DOWN).toString());
            balanceVO.setFlowId(String.valueOf(fmBalanceFlow.getFlowId()));
            // Before and after balances are truncated the same way but keep their stored sign.
            balanceVO.setAfterBalance(fmBalanceFlow.getAfterBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
            balanceVO.setBeforeBalance(fmBalanceFlow.getBeforeBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
            // tradeType is read from the view object, so it relies on copyProperties having copied
            // it from the entity.
            Integer tradeType = balanceVO.getTradeType();
            balanceVO.setTradeTypeDesc(BalanceFlowTradeTypeEnum.getMsgByCode(tradeType));
            // createTime is read as epoch milliseconds and shown as month, day and time without
            // the year.
            balanceVO.setBizTime(DateUtils.formatDate(new Date(Long.valueOf(fmBalanceFlow.getCreateTime())), "MM-dd HH:mm:ss"));
            if (fmBalanceFlow.getMemberShortId() != null) {
                balanceVO.setMemberShortId(fmBalanceFlow.getMemberShortId().toString());
            }
            balanceVOList.add(balanceVO);
        }
        // Member ids are collected in page order, so they may repeat when a member has several
        // flows on the page.
        List<String> memberIds = balanceFlowPage.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        List<ViewMemberInfo> viewMemberInfos = null;
        // An empty page skips the member lookup entirely, and the names stay unset.
        if (memberIds != null && memberIds.size() > 0) {
            viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
        }
        if (viewMemberInfos != null) {
            for (BalanceFlowManagerVO balanceVO : balanceVOList) {
                // Each row scans the whole member list for a matching id, so the cost is rows
                // times members for the page. A member with no view entry keeps null names.
                Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(balanceVO.getMemberId())).findAny();
                if (optionalViewMemberInfo.isPresent()) {
                    ViewMemberInfo viewMemberInfo = optionalViewMemberInfo.get();
                    if (viewMemberInfo != null) {
                        balanceVO.setMemberNickName(viewMemberInfo.getNickName());
                        balanceVO.setMemberName(viewMemberInfo.getRealName());
                    }
                }
            }
        }
        PageModel<BalanceFlowManagerVO> pagerResult = new PageModel<>();
        pagerResult.setList(balanceVOList);
        // The page number is returned as the caller sent it, not the clamped index, so a null or 0
        // currentPage is echoed back unchanged.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int) balanceFlowPage.getTotalElements());
        // Total pages are rounded up. For example, 45 rows with pageSize 20 give 2 full pages plus
        // a remainder of 5, so totalPage is 3.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }


    /**
     * 统计余额流水
     */
    public BalanceFlowSumVO getTotalVariationBalance(BalanceFlowManagerDTO dto) {
        // Builds the SQL text first, adding a clause only for each filter present, and then binds
        // parameters under the same conditions. Every named parameter in the text must be bound
        // and no other, so the checks in both halves have to stay in step.
        StringBuffer sb = new StringBuffer();
        // Sums the signed amounts in SQL, matching the per-row sign used in the list. A storeId of 0
        // (the group) sums every store's flows, as the list shows them.
        sb.append("select sum(flow.variation_balance * flow.direction) from " +
                " fm_balance_flow flow " +
                " where (:storeId=0 or flow.store_id=:storeId) ");
        if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
            sb.append(" and flow.member_id=:memberId");
        }
        if (dto.getFlowType() != null) {
            sb.append(" and flow.trade_type=:tradeType");
        }
        if (!StringUtils.isEmpty(dto.getBizBeginTime())) {
            sb.append(" and flow.create_time>=:bizBeginTime");
        }
        if (!StringUtils.isEmpty(dto.getBizEndTime())) {
            // The end bound is exclusive, as in the list queries.
            sb.append(" and flow.create_time<:bizEndTime");
        }
        Query query = entityManager.createNativeQuery(sb.toString());
        // storeId is always bound because the base where clause always refers to it.
        query.setParameter("storeId", dto.getStoreId());
        if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
            query.setParameter("memberId", dto.getMemberId());
        }
        if (!StringUtils.isEmpty(dto.getBizBeginTime())) {
            // The bounds are bound as longs, so a non-numeric string throws before the query runs.
            Long beginTime = Long.valueOf(dto.getBizBeginTime());
            query.setParameter("bizBeginTime", beginTime);
        }
        if (!StringUtils.isEmpty(dto.getBizEndTime())) {
            Long endTime = Long.valueOf(dto.getBizEndTime());
            query.setParameter("bizEndTime", endTime);
        }
        if (dto.getFlowType() != null) {
            // flowType is matched against trade_type exactly. A null flowType adds no clause and
            // binds nothing.
            query.setParameter("tradeType", dto.getFlowType());
        }
        // The total starts at zero and is set again explicitly, so the result is zero when the
        // query yields no usable value.
        BalanceFlowSumVO balanceFlowSumVO = new BalanceFlowSumVO(BigDecimal.ZERO);
        balanceFlowSumVO.setAmountTotal(BigDecimal.ZERO);
        // SUM over no matching rows returns a single null, which is skipped here, so the total
        // stays zero rather than being null.
        List resultList = query.getResultList();
        for (Object item : resultList) {
            if (item != null) {
                // The numeric type a native query returns depends on the database driver, so the
                // value is parsed from its string form into a BigDecimal.
                balanceFlowSumVO.setAmountTotal(new BigDecimal(item.toString()));
            }
        }
        return balanceFlowSumVO;
    }


    /**
     * 调额记录
     */
    public PageModel<BalanceFlowManagerVO> adjustBalanceFlowList(AdjustBalanceListManagerDTO dto) {
        // Returns one page of balance adjustments and activity awards only, ignoring any flowType
        // in the request. Paging, conversion and member lookup match balanceFlowList, except that
        // times include the year.
        int pageIndex = dto.getCurrentPage() == null ? 0 : (dto.getCurrentPage() - 1 > 0 ? dto.getCurrentPage() - 1 : 0);
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize());
        Page<FmBalanceFlow> balanceFlowPage = fmBalanceFlowDao.findAll((Specification<FmBalanceFlow>) (root, criteriaQuery, cb) -> {
            final Path<String> pathMemberId = root.get("memberId");
            Path<String> pathStoreId = root.get("storeId");
            final Path<Long> pathCreateTime = root.get("createTime");
            final Path<Long> pathTradeType = root.get("tradeType");
            List<Predicate> predicates = new ArrayList<>();
            // As in the full list, a null or zero storeId removes the store condition.
            if (dto.getStoreId() != null && dto.getStoreId() != 0) {
                predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
            }
            if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
            }
            Predicate[] pre = new Predicate[predicates.size()];
            // only balance adjustments and activity awards
            CriteriaBuilder.In<Object> tradeTypeIn = cb.in(pathTradeType);
            // The IN condition lists exactly three trade codes, so flows of any other type never
            // appear here, whatever other filters are set.
            tradeTypeIn.value(BalanceFlowTradeTypeEnum.ADJUST_INCREMENT_BALANCE.getCode());
            tradeTypeIn.value(BalanceFlowTradeTypeEnum.ADJUST_DECREMENT_BALANCE.getCode());
            tradeTypeIn.value(BalanceFlowTradeTypeEnum.YX_ACTIVITY_AWARD.getCode());
            predicates.add(tradeTypeIn);
            if (!StringUtils.isEmpty(dto.getBizBeginTime())) {
                predicates.add(cb.greaterThanOrEqualTo(pathCreateTime, Long.valueOf(dto.getBizBeginTime())));
            }
            if (!StringUtils.isEmpty(dto.getBizEndTime())) {
                // The end bound is exclusive, matching the other list and the total.
                predicates.add(cb.lessThan(pathCreateTime, Long.valueOf(dto.getBizEndTime())));
            }

            criteriaQuery.where(predicates.toArray(pre));
            // Newest flows come first, and the order is fixed in the criteria query rather than in
            // the Pageable.
            criteriaQuery.orderBy(cb.desc(root.get("createTime").as(Long.class)));
            return cb.and(predicates.toArray(pre));
        }, pageable);
        List<BalanceFlowManagerVO> balanceVOList = new ArrayList<>();
        for (FmBalanceFlow fmBalanceFlow : balanceFlowPage.getContent()) {
            BalanceFlowManagerVO balanceVO = new BalanceFlowManagerVO();
            BeanCopyUtils.copyProperties(fmBalanceFlow, balanceVO);
            // The sign comes from direction, so decrement adjustments show as negative when their
            // direction is -1. For example, 5.009 with direction -1 is shown as "-5.00".
            balanceVO.setVariationBalance(fmBalanceFlow.getVariationBalance().multiply(new BigDecimal(fmBalanceFlow.getDirection())).setScale(2, BigDecimal.ROUND_DOWN).toString());
            balanceVO.setFlowId(String.valueOf(fmBalanceFlow.getFlowId()));
            balanceVO.setAfterBalance(fmBalanceFlow.getAfterBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
            balanceVO.setBeforeBalance(fmBalanceFlow.getBeforeBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
            Integer tradeType = balanceVO.getTradeType();
            balanceVO.setTradeTypeDesc(BalanceFlowTradeTypeEnum.getMsgByCode(tradeType));
            // Unlike the full list, the time here includes the year because adjustment records can
            // span years.
            balanceVO.setBizTime(DateUtils.formatDate(new Date(Long.valueOf(fmBalanceFlow.getCreateTime())), "yyyy-MM-dd HH:mm:ss"));
            if (fmBalanceFlow.getMemberShortId() != null) {
                balanceVO.setMemberShortId(fmBalanceFlow.getMemberShortId().toString());
            }
            balanceVOList.add(balanceVO);
        }
        List<String> memberIds = balanceFlowPage.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        List<ViewMemberInfo> viewMemberInfos = null;

        if (memberIds != null && memberIds.size() > 0) {
            // One batch query fetches names for every member on the page, and duplicate ids are
            // passed through as collected.
            viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
        }
        if (viewMemberInfos != null) {
            for (BalanceFlowManagerVO balanceVO : balanceVOList) {
                // Members are matched by equal memberId, and the first match found is used.
                Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(balanceVO.getMemberId())).findAny();
                if (optionalViewMemberInfo.isPresent()) {
                    ViewMemberInfo viewMemberInfo = optionalViewMemberInfo.get();
                    if (viewMemberInfo != null) {
                        balanceVO.setMemberNickName(viewMemberInfo.getNickName());
                        balanceVO.setMemberName(viewMemberInfo.getRealName());
                    }
                }
            }
        }
        PageModel<BalanceFlowManagerVO> pagerResult = new PageModel<>();
        pagerResult.setList(balanceVOList);
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int) balanceFlowPage.getTotalElements());
        // Total pages use the same round-up as the full list. For example, 40 rows with pageSize
        // 20 give exactly 2 pages and no extra page.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }
}
