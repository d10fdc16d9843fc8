/*
 * Serves the manager side's queries over member balance change records: two paged lists and one
 * filtered sum. Both lists follow the same path. They build a JPA Specification from the request
 * and fetch one page, newest first. Each entity is turned into a view object with amounts
 * truncated to two decimals and the time formatted. Member nickname and real name are then filled
 * from one batch lookup in the member info view. The sum runs native SQL whose clauses and bound
 * parameters are added under matching conditions, so those two step groups must stay in step. No
 * method keeps state between calls.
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
import com.teldenor.manager.persistence.financialmanagement.dao.FmBalanceFlowYxDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmBalanceFlowYx;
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
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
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
public class BalanceFlowYxManagerService {

    /**
     * Repository that the two list methods page through with a Specification.
     */
    @Autowired
    FmBalanceFlowYxDao fmBalanceFlowYxDao;

    /**
     * Batch source of member nickname and real name, queried once per page.
     */
    @Autowired
    ViewMemberInfoDao viewMemberInfoDao;

    /**
     * Used only by getTotalVariationBalance to run native SQL.
     */
    @Resource
    EntityManager entityManager;

    /**
     * 微信会员余额变动流水
     * @param dto
     * @return
     * @throws ParseException
     */
    public PageModel<BalanceFlowManagerVO> balanceFlowList(BalanceFlowManagerDTO dto) throws ParseException {
        // Turns the 1-based requested page into Spring's 0-based index. For example, 3 gives 2,
        // while null, 0 or any negative value gives 0.
        int pageIndex = dto.getCurrentPage() == null?0: ((dto.getCurrentPage()-1)>0?dto.getCurrentPage()-1:0);
        // PageRequest rejects a page size below 1, and the total-page arithmetic at the end
        // divides by this size.
        Pageable pageable= new PageRequest(pageIndex, dto.getPageSize());
        // Spring Data applies this specification to both the page query and the count query behind
        // getTotalElements, so every filter limits both.
        Page<FmBalanceFlowYx> balanceFlowPage =  fmBalanceFlowYxDao.findAll(new Specification<FmBalanceFlowYx>() {
            @Override
            public Predicate toPredicate(Root<FmBalanceFlowYx> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {

                Path<String> pathMemberId = root.get("memberId");
                Path<String> pathStoreId = root.get("storeId");
                Path<Long> pathCreateTime = root.get("createTime");
                Path<Long> pathTradeType = root.get("tradeType");
                List<Predicate> predicates = new ArrayList<Predicate>();

                // A null or 0 store id adds no store filter, so flows from all stores are
                // returned.
                if(dto.getStoreId() != null && dto.getStoreId() != 0) {
                    predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                }
                // A null, empty or whitespace-only member id adds no member filter.
                if(StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                    predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
                }
                if(dto.getFlowType() != null) {
                    predicates.add(cb.equal(pathTradeType, dto.getFlowType()));
                }
                // Inclusive lower bound, parsed with Long.valueOf in the same units as createTime.
                // A non-numeric string throws NumberFormatException.
                if(!StringUtils.isEmpty(dto.getBizBeginTime())) {
                    predicates.add(cb.greaterThanOrEqualTo(pathCreateTime,Long.valueOf(dto.getBizBeginTime())));
                }
                if(!StringUtils.isEmpty(dto.getBizEndTime())) {
                    // Exclusive upper bound. With begin 1000 and end 2000, a record at 1999 is
                    // listed and one at 2000 is not.
                    predicates.add(cb.lessThan(pathCreateTime,Long.valueOf(dto.getBizEndTime())));
                }

                //使用的查询条件
                Predicate[] pre = new Predicate[predicates.size()];
                // With no predicates, neither the where clause nor the returned conjunction
                // restricts anything, so the whole table is paged.
                criteriaQuery.where(predicates.toArray(pre));
                // Newest records come first, so page 1 holds the latest changes.
                criteriaQuery.orderBy(cb.desc(root.get("createTime").as(Long.class)));
                return cb.and(predicates.toArray(pre));
            }
        }, pageable);

        List<BalanceFlowManagerVO> balanceVOList = new ArrayList<>();
        for (FmBalanceFlowYx fmBalanceFlowYx : balanceFlowPage.getContent()) {
            // 优选金额变动记录实体转VO
            BalanceFlowManagerVO balanceVO = new BalanceFlowManagerVO();
            // Copies the shared properties first. The lines below then overwrite the fields that
            // need formatting or conversion.
            BeanCopyUtils.copyProperties(fmBalanceFlowYx, balanceVO);
            // The amount is multiplied by the record's direction and truncated toward zero. For
            // example, 12.345 with direction -1 gives -12.34, which matches the variation_balance
            // * direction sum in getTotalVariationBalance.
            balanceVO.setVariationBalance(fmBalanceFlowYx.getVariationBalance().multiply(new BigDecimal(fmBalanceFlowYx.getDirection())).setScale(2, BigDecimal.ROUND_DOWN).toString());
            balanceVO.setFlowId(String.valueOf(fmBalanceFlowYx.getFlowId()));
            balanceVO.setAfterBalance(fmBalanceFlowYx.getAfterBalance().setScale(2,BigDecimal.ROUND_DOWN).toString());
            balanceVO.setBeforeBalance(fmBalanceFlowYx.getBeforeBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
            // Read from the view object, which the property copy above filled from the entity.
            Integer tradeType = balanceVO.getTradeType();
            balanceVO.setTradeTypeDesc(BalanceFlowTradeTypeEnum.getMsgByCode(tradeType));
            // createTime is read as epoch milliseconds. This list shows month, day and time
            // without the year.
            balanceVO.setBizTime(DateUtils.formatDate(new Date(Long.valueOf(fmBalanceFlowYx.getCreateTime())),"MM-dd HH:mm:ss"));
            if(fmBalanceFlowYx.getMemberShortId() != null){
                balanceVO.setMemberShortId(fmBalanceFlowYx.getMemberShortId().toString());
            }
            balanceVOList.add(balanceVO);
        }

        // Member ids of this page, in row order with duplicates kept, so one query covers the
        // whole page.
        List<String> memberIds = balanceFlowPage.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        List<ViewMemberInfo> viewMemberInfos = null;
        // An empty page skips the lookup, leaving viewMemberInfos null and every name unset.
        if(memberIds != null && memberIds.size() >0){
            viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
        }
        if(viewMemberInfos != null) {
            for (BalanceFlowManagerVO balanceVO : balanceVOList) {
                ViewMemberInfo viewMemberInfo = null;
                // Linear search per row. Rows whose member is missing from the view keep their
                // names unset.
                Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(balanceVO.getMemberId())).findAny();
                if(optionalViewMemberInfo.isPresent()){
                    viewMemberInfo = optionalViewMemberInfo.get();
                    if(viewMemberInfo != null) {
                        balanceVO.setMemberNickName(viewMemberInfo.getNickName());
                        balanceVO.setMemberName(viewMemberInfo.getRealName());
                    }
                }
            }
        }

        PageModel<BalanceFlowManagerVO> pagerResult = new PageModel<BalanceFlowManagerVO>();
        pagerResult.setList(balanceVOList);
        // Echoes the requested page as given, so a null or 0 request is returned unchanged even
        // though index 0 was fetched.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        // Total across all pages, taken from the count query and narrowed to int.
        pagerResult.setTotalCount((int)balanceFlowPage.getTotalElements());
        // Ceiling division: 25 records at page size 10 gives 2, and the remainder of 5 raises it
        // to 3. Exactly 20 records stays at 2.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }

    /**
     * 获取变动类型合计---优选
     * @param dto
     * @return
     */
    public BalanceFlowSumVO getTotalVariationBalance(BalanceFlowManagerDTO dto) {
        // The SQL text is built here. Each optional clause is appended under a condition that is
        // repeated exactly for its setParameter below.
        StringBuffer sb = new StringBuffer();
        // A storeId of 0 (the group) sums every store's flows, as the list shows them.
        sb.append("select sum(flow.variation_balance * flow.direction) from "
                + " fm_balance_flow_yx flow "
                + " where (:storeId=0 or flow.store_id=:storeId) ");
        // Same member rule as the list: a blank member id adds no clause.
        if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
            sb.append(" and flow.member_id=:memberId");
        }
        if (dto.getFlowType() != null) {
            sb.append(" and flow.trade_type=:tradeType");
        }
        if(!StringUtils.isEmpty(dto.getBizBeginTime())){
            sb.append(" and flow.create_time>=:bizBeginTime");
        }
        if(!StringUtils.isEmpty(dto.getBizEndTime())){
            // This end bound is exclusive, as in the flow list. A record at exactly the end time
            // is neither summed nor listed.
            sb.append(" and flow.create_time<:bizEndTime");
        }
        // JPA rejects binding a name that the query text lacks. An unbound name in the text fails
        // at execution. So these conditions must mirror the appends above.
        Query query = entityManager.createNativeQuery(sb.toString());
        // Bound on every call, because the base where clause always uses :storeId.
        query.setParameter("storeId", dto.getStoreId());
        if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
            query.setParameter("memberId", dto.getMemberId());
        }
        if(!StringUtils.isEmpty(dto.getBizBeginTime())){
            // Parsed as a long to match the numeric create_time. A non-numeric string throws
            // NumberFormatException here.
            Long beginTime = Long.valueOf(dto.getBizBeginTime());
            query.setParameter("bizBeginTime", beginTime);
        }
        if(!StringUtils.isEmpty(dto.getBizEndTime())){
            Long endTime = Long.valueOf(dto.getBizEndTime());
            query.setParameter("bizEndTime", endTime);
        }
        if(dto.getFlowType() != null){
            query.setParameter("tradeType", dto.getFlowType());
        }
        BalanceFlowSumVO balanceFlowSumVO = new BalanceFlowSumVO(BigDecimal.ZERO);
        balanceFlowSumVO.setAmountTotal(BigDecimal.ZERO);
        // The aggregate returns one row. SUM over no matching rows is NULL, so the null check
        // leaves the total at zero.
        List resultList = query.getResultList();
        for (Object item : resultList) {
            if(item != null){
                // Converting through toString turns whatever numeric type the driver returns into
                // a BigDecimal. It is not truncated to two decimals, unlike the list amounts.
                balanceFlowSumVO.setAmountTotal(new BigDecimal(item.toString()));
            }
        }

        return balanceFlowSumVO;
    }


    /**
     * 余额调整微信会员余额变动流水
     * @param dto
     * @return
     */
    public PageModel<BalanceFlowManagerVO> adjustBalanceFlowList(AdjustBalanceListManagerDTO dto) {
        // Page index and size follow the same rules as in balanceFlowList.
        int pageIndex = dto.getCurrentPage() == null?0: ((dto.getCurrentPage()-1)>0?dto.getCurrentPage()-1:0);
        Pageable pageable= new PageRequest(pageIndex, dto.getPageSize());
        // Same filters as balanceFlowList, except that flowType is ignored and the trade type is
        // always limited to the three codes added below.
        Page<FmBalanceFlowYx> balanceFlowPage =  fmBalanceFlowYxDao.findAll(new Specification<FmBalanceFlowYx>() {
            @Override
            public Predicate toPredicate(Root<FmBalanceFlowYx> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {

                Path<String> pathMemberId = root.get("memberId");
                Path<String> pathStoreId = root.get("storeId");
                Path<Long> pathCreateTime = root.get("createTime");
                Path<Long> pathTradeType = root.get("tradeType");
                List<Predicate> predicates = new ArrayList<Predicate>();

                if(dto.getStoreId() != null && dto.getStoreId() != 0) {
                    predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                }
                if(StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                    predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
                }
                // The cast to Expression<?> lets cb.in build an In<Object> over the Long trade
                // type path, so the enum codes can be added as values.
                CriteriaBuilder.In<Object> tradeTypeIn = cb.in((Expression<?>) pathTradeType);
                // Only adjust increment, adjust decrement and YX activity award records are
                // listed, whatever the request holds.
                tradeTypeIn.value(BalanceFlowTradeTypeEnum.ADJUST_INCREMENT_BALANCE.getCode());
                tradeTypeIn.value(BalanceFlowTradeTypeEnum.ADJUST_DECREMENT_BALANCE.getCode());
                tradeTypeIn.value(BalanceFlowTradeTypeEnum.YX_ACTIVITY_AWARD.getCode());
                predicates.add(tradeTypeIn);
                if(!StringUtils.isEmpty(dto.getBizBeginTime())) {
                    predicates.add(cb.greaterThanOrEqualTo(pathCreateTime,Long.valueOf(dto.getBizBeginTime())));
                }
                if(!StringUtils.isEmpty(dto.getBizEndTime())) {
                    predicates.add(cb.lessThan(pathCreateTime,Long.valueOf(dto.getBizEndTime())));
                }

                //使用的查询条件
                Predicate[] pre = new Predicate[predicates.size()];
                criteriaQuery.where(predicates.toArray(pre));
                criteriaQuery.orderBy(cb.desc(root.get("createTime").as(Long.class)));
                return cb.and(predicates.toArray(pre));
            }
        }, pageable);

        List<BalanceFlowManagerVO> balanceVOList = new ArrayList<>();
        for (FmBalanceFlowYx fmBalanceFlowYx : balanceFlowPage.getContent()) {
            // 优选金额变动记录实体转VO
            BalanceFlowManagerVO balanceVO = new BalanceFlowManagerVO();
            BeanCopyUtils.copyProperties(fmBalanceFlowYx, balanceVO);
            // Same signed, truncated amount as in balanceFlowList.
            balanceVO.setVariationBalance(fmBalanceFlowYx.getVariationBalance().multiply(new BigDecimal(fmBalanceFlowYx.getDirection())).setScale(2,BigDecimal.ROUND_DOWN).toString());
            balanceVO.setFlowId(String.valueOf(fmBalanceFlowYx.getFlowId()));
            balanceVO.setAfterBalance(fmBalanceFlowYx.getAfterBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
            balanceVO.setBeforeBalance(fmBalanceFlowYx.getBeforeBalance().setScale(2, BigDecimal.ROUND_DOWN).toString());
            Integer tradeType = balanceVO.getTradeType();
            balanceVO.setTradeTypeDesc(BalanceFlowTradeTypeEnum.getMsgByCode(tradeType));
            // Unlike balanceFlowList, this format includes the year.
            balanceVO.setBizTime(DateUtils.formatDate(new Date(Long.valueOf(fmBalanceFlowYx.getCreateTime())),"yyyy-MM-dd HH:mm:ss"));
            if(fmBalanceFlowYx.getMemberShortId() != null){
                balanceVO.setMemberShortId(fmBalanceFlowYx.getMemberShortId().toString());
            }
            balanceVOList.add(balanceVO);
        }

        // Same single batch member lookup as in balanceFlowList, with the same empty-page and
        // no-match behaviour.
        List<String> memberIds = balanceFlowPage.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        List<ViewMemberInfo> viewMemberInfos = null;
        if(memberIds != null && memberIds.size() >0){
            viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
        }
        if(viewMemberInfos != null) {
            for (BalanceFlowManagerVO balanceVO : balanceVOList) {
                ViewMemberInfo viewMemberInfo = null;
                Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(balanceVO.getMemberId())).findAny();
                if(optionalViewMemberInfo.isPresent()){
                    viewMemberInfo = optionalViewMemberInfo.get();
                    if(viewMemberInfo != null) {
                        balanceVO.setMemberNickName(viewMemberInfo.getNickName());
                        balanceVO.setMemberName(viewMemberInfo.getRealName());
                    }
                }
            }
        }

        PageModel<BalanceFlowManagerVO> pagerResult = new PageModel<BalanceFlowManagerVO>();
        pagerResult.setList(balanceVOList);
        // The requested page is echoed unchanged, as in balanceFlowList.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int)balanceFlowPage.getTotalElements());
        // Ceiling division, so any partial last page counts as a page.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }
}
