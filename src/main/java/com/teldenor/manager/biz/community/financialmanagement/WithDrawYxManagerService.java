/*
 * Serves the manager-side withdrawal screens by filtering withdrawal records (FmWithDrawYx) by
 * store, member, withdrawal number, apply-time range, head/supplier scope and status. The paged
 * list and the full export run this filter as a Spring Data specification. They then map each row
 * to a view object and enrich it in fixed order: member profile, head name, supplier name, store
 * name. The totals method rebuilds the same filter with a raw criteria query and sums three money
 * columns. All three methods must keep the same filter rules, or the totals will stop matching the
 * listed rows.
 */
package com.teldenor.manager.biz.community.financialmanagement;

import com.teldenor.common.biz.enumerate.financialmanagement.WithDrawChannelEnum;
import com.teldenor.common.biz.enumerate.financialmanagement.WithDrawStatusEnum;
import com.teldenor.common.biz.enumerate.financialmanagement.WithDrawTypeEnum;
import com.teldenor.common.biz.feginclient.stores.StoreInfoFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.manager.financialmanagement.WithDrawListManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.WithDrawExportVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.WithDrawManagerVO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.WithDrawSumVO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.members.UserMemberHeadVO;
import com.teldenor.common.biz.pojo.response.store.StoreInfoSlimVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.biz.community.members.MemberBatchQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.financialmanagement.dao.FmWithDrawYxDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmWithDrawYx;
import com.teldenor.manager.persistence.member.dao.ViewMemberInfoDao;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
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
import org.springframework.stereotype.Service;

@Service
public class WithDrawYxManagerService {

    /**
     * Runs both specification queries: paged in withDrawList, unpaged in getWithDrawExportList.
     */
    @Autowired
    FmWithDrawYxDao fmWithDrawYxDao;

    /**
     * Batch source for nickname, real name and mobile, looked up by member id.
     */
    @Autowired
    ViewMemberInfoDao viewMemberInfoDao;

    /**
     * Used only by getWithDrawTotal, because that query selects sums into a view object rather
     * than entities.
     */
    @Resource
    EntityManager entityManager;

    @Autowired
    SupplierQueryService supplierQueryService;

    @Autowired
    MemberBatchQueryService memberBatchQueryService;

    /**
     * Remote store list, fetched again on every list or export call to turn store ids into names.
     */
    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    /**
     * Returns one page of rows, newest application first, with member, head/supplier and store
     * names filled in, plus page totals computed from the query's total count.
     */
    public PageModel<WithDrawManagerVO> withDrawList(WithDrawListManagerDTO dto) throws ParseException {
        // Turns the 1-based page number into a 0-based index clamped at 0: currentPage 3 gives 2,
        // while 1, 0, -5 or null all give 0.
        int pageIndex = dto.getCurrentPage() == null ? 0 : (dto.getCurrentPage() - 1) > 0 ? dto.getCurrentPage() - 1 : 0;
        // pageSize is used unchecked here and again as a divisor when counting pages, so callers
        // must supply a positive value.
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize());
        // Each filter is added only when its input is set; with no filters, cb.and() of an empty
        // array is an always-true conjunction, so every row matches.
        Page<FmWithDrawYx> withDrawPage = fmWithDrawYxDao.findAll((Root<FmWithDrawYx> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) -> {
            Path<String> pathWithDrawNumber = root.get("withDrawNumber");  //提现单号
            Path<String> pathMemberId = root.get("memberId"); //会员id
            Path<Long> pathApplyTime = root.get("applyTime");  //申请时间
            Path<String> pathStoreId = root.get("storeId");  //门店id
            Path<Integer> pathIsHead = root.get("isHead");  //团长
            Path<Integer> pathIsSupplier = root.get("isSupplier");  //供应商
            Path<Integer> pathStatus = root.get("status");  //状态
            List<Predicate> predicates = new ArrayList<>();

            // A store id of 0 is treated like null, meaning no store filter.
            if (dto.getStoreId() != null && dto.getStoreId().intValue() != 0) {
                predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
            }
            if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
            }
            if (StringUtils.isNotEmpty(dto.getWithDrawNumber()) && StringUtils.isNotBlank(dto.getWithDrawNumber())) {
                predicates.add(cb.equal(pathWithDrawNumber, dto.getWithDrawNumber()));
            }
            // Begin is inclusive and end exclusive, so begin 1000 and end 2000 match apply times
            // 1000 to 1999; a non-numeric value makes Long.valueOf throw NumberFormatException.
            if (StringUtils.isNotEmpty(dto.getApplyBeginTime()) && StringUtils.isNotBlank(dto.getApplyBeginTime())) {
                predicates.add(cb.greaterThanOrEqualTo(pathApplyTime,
                        Long.valueOf(dto.getApplyBeginTime())));
            }
            if (StringUtils.isNotEmpty(dto.getApplyEndTime()) && StringUtils.isNotBlank(dto.getApplyEndTime())) {
                predicates.add(cb.lessThan(pathApplyTime,
                        Long.valueOf(dto.getApplyEndTime())));
            }
            // Any scope other than 1 or 2 adds no role filter.
            if (dto.getQueryScope() == 1) {  // 1团长 2供应商
                predicates.add(cb.equal(pathIsHead, 1));
                // A row whose isSupplier is NULL is kept, so scope 1 returns head rows whose
                // isSupplier is NULL or other than 1.
                predicates.add(cb.or(cb.isNull(pathIsSupplier), cb.notEqual(pathIsSupplier, 1)));
            } else if (dto.getQueryScope() == 2) {
                predicates.add(cb.equal(pathIsSupplier, 1));
            }
            if (dto.getStatus() != null) {
                predicates.add(cb.equal(pathStatus, dto.getStatus()));
            }

            // The same predicates are set on the query and returned as a conjunction, so the WHERE
            // clause is the same whichever one the caller applies; the PageRequest has no sort, so
            // the applyTime order set here decides what each page holds.
            Predicate[] pre = new Predicate[predicates.size()];
            criteriaQuery.where(predicates.toArray(pre));
            criteriaQuery.orderBy(cb.desc(root.get("applyTime")));
            return cb.and(predicates.toArray(pre));

        }, pageable);
        List<WithDrawManagerVO> withDrawManagerVOList = new ArrayList<>();
        for (FmWithDrawYx fmWithDrawYx : withDrawPage.getContent()) {
            WithDrawManagerVO withDrawManagerVO = new WithDrawManagerVO();
            //转换
            BeanCopyUtils.copyProperties(fmWithDrawYx, withDrawManagerVO);
            withDrawManagerVO.setWithDrawId(String.valueOf(fmWithDrawYx.getWithDrawId()));
            withDrawManagerVO.setBankCardNumber(fmWithDrawYx.getRecipientNumber());
            withDrawManagerVO.setBankCardOwner(fmWithDrawYx.getRecipientOwner());
            withDrawManagerVO.setBankName(fmWithDrawYx.getRecipientBankName());
            withDrawManagerVO.setWithDrawNumber(fmWithDrawYx.getWithDrawNumber());
            withDrawManagerVO.setWithDrawErrorDesc(fmWithDrawYx.getFailedReason());
            // The status, type and channel codes are shown as text through their enum lookups.
            withDrawManagerVO.setStatusDesc(WithDrawStatusEnum.getMsgByCode(fmWithDrawYx.getStatus()));
            withDrawManagerVO.setApplyTime(fmWithDrawYx.getApplyTime());
            withDrawManagerVO.setWithDrawType(fmWithDrawYx.getRecipientBankType());
            withDrawManagerVO.setWithDrawTypeDesc(WithDrawTypeEnum.getMsgByCode(fmWithDrawYx.getRecipientBankType()));
            if (fmWithDrawYx.getMemberShortId() != null) {
                withDrawManagerVO.setMemberShortId(fmWithDrawYx.getMemberShortId().toString());
            }
            // Null flags become "" rather than null, so the equals("1") filters further down
            // cannot throw on them.
            withDrawManagerVO.setIsHead(fmWithDrawYx.getIsHead() == null ? "" : String.valueOf(fmWithDrawYx.getIsHead()));
            withDrawManagerVO.setIsSupplier(fmWithDrawYx.getIsSupplier() == null ? "" : String.valueOf(fmWithDrawYx.getIsSupplier()));
            // A row with no channel type is described as channel 1.
            Integer channelType = fmWithDrawYx.getChannelType() != null ? fmWithDrawYx.getChannelType() : 1;  //默认渠道1
            String channelTypeDesc = WithDrawChannelEnum.getMsgByCode(channelType);
            withDrawManagerVO.setChannelTypeDesc(channelTypeDesc);
            withDrawManagerVO.setTransferOfflineVoucher(fmWithDrawYx.getTransferOfflineVoucher());
            // A null store id becomes the string "null", which matches no store, so that row gets
            // the fallback store name.
            withDrawManagerVO.setStoreId(String.valueOf(fmWithDrawYx.getStoreId()));
            withDrawManagerVO.setTransferId(fmWithDrawYx.getTransferId());
            withDrawManagerVOList.add(withDrawManagerVO);
        }
        // The empty check skips the DAO call when the page has no rows.
        List<String> memberIds = withDrawPage.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        List<ViewMemberInfo> viewMemberInfos = null;
        if(memberIds!=null&&memberIds.size()>0) {
            viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
        }
        if (viewMemberInfos != null) {
            for (WithDrawManagerVO withDrawManagerVO : withDrawManagerVOList) {
                // Linear scan of the fetched profiles for each row; a member id that appears on
                // several rows reuses the same profile.
                Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(withDrawManagerVO.getMemberId())).findAny();
                if(optionalViewMemberInfo.isPresent()) {
                    ViewMemberInfo viewMemberInfo = optionalViewMemberInfo.get();
                    if (viewMemberInfo != null) {
                        withDrawManagerVO.setMemberNickName(viewMemberInfo.getNickName());
                        withDrawManagerVO.setMemberName(viewMemberInfo.getRealName());
                        withDrawManagerVO.setMobilePhone(viewMemberInfo.getMobile());
                    }
                }
            }
        }

        // Because the supplier loop runs after the head loop, a member flagged as both head and
        // supplier ends up with the supplier name.
        List<String> headMemberIds = withDrawManagerVOList.stream().filter(x->x.getIsHead().equals("1")).map(x->x.getMemberId()).collect(Collectors.toList());
        List<String> supplierMemberIds = withDrawManagerVOList.stream().filter(x->x.getIsSupplier().equals("1")).map(x->x.getMemberId()).collect(Collectors.toList());
        if(headMemberIds!=null&&headMemberIds.size()>0) {
            Map<String, UserMemberHeadVO> heads = memberBatchQueryService.getHead(headMemberIds);
            if(heads!=null && heads.size()>0){
                for(WithDrawManagerVO withDrawManagerVO:withDrawManagerVOList){
                  UserMemberHeadVO userMemberHeadVO = heads.get(withDrawManagerVO.getMemberId());
                  if(userMemberHeadVO!=null){
                       //团长名称
                      withDrawManagerVO.setSupplierOrHeadName(userMemberHeadVO.getRealName());
                  }
                }
            }
        }
        if(supplierMemberIds!=null&&supplierMemberIds.size()>0) {
            Map<String, SupplierVO> suppliers = supplierQueryService.getSUpplierByMemberIds(supplierMemberIds);
            if(suppliers!=null && suppliers.size()>0){
                for(WithDrawManagerVO withDrawManagerVO:withDrawManagerVOList){
                    SupplierVO supplierVO = suppliers.get(withDrawManagerVO.getMemberId());
                   if(supplierVO!=null){
                       //供应商名称
                       withDrawManagerVO.setSupplierOrHeadName(supplierVO.getSupplierName());
                   }
                }
            }
        }
        // 店铺
        JsonResult<List<StoreInfoSlimVO>> result = this.storeInfoFeignClient.slimlist();
        if (result.isSuccess()) {
            List<StoreInfoSlimVO> storeInfos = result.getData();
            // Collectors.toMap throws IllegalStateException if two stores share an id.
            Map<String, String> storeMap = storeInfos.stream().collect(Collectors.toMap(StoreInfoSlimVO::getId, StoreInfoSlimVO::getStoreName));
            for (WithDrawManagerVO withDrawManagerVO : withDrawManagerVOList) {
                String storeName = storeMap.get(String.valueOf(withDrawManagerVO.getStoreId()));
                // A store id missing from the map, or mapped to an empty name, shows the fixed
                // name 集团.
                if(StringUtils.isEmpty(storeName)){
                    withDrawManagerVO.setStoreName("集团");
                }else{
                    withDrawManagerVO.setStoreName(storeName);
                }
            }
        }
        PageModel<WithDrawManagerVO> pagerResult = new PageModel<>();
        pagerResult.setList(withDrawManagerVOList);
        // Echoes the caller's raw page number, even when the index used above was clamped.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int) withDrawPage.getTotalElements());
        // Ceiling division: 45 rows at 20 per page gives 2 with remainder 5, so 3 pages; 40 rows
        // gives exactly 2.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }

    /**
     * Sums amount, channel service fee and transfer amount over every row that the list filter
     * would match, with no paging or ordering.
     */
    public WithDrawSumVO getWithDrawTotal(WithDrawListManagerDTO dto) {
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();

        CriteriaQuery<WithDrawSumVO> query = cb.createQuery(WithDrawSumVO.class);
        Root<FmWithDrawYx> root = query.from(FmWithDrawYx.class);

        Path<String> pathWithDrawNumber = root.get("withDrawNumber");  //提现单号
        Path<String> pathMemberId = root.get("memberId"); //会员id
        Path<Long> pathApplyTime = root.get("applyTime");  //申请时间
        Path<String> pathStoreId = root.get("storeId");  //门店id
        Path<Integer> pathIsHead = root.get("isHead");  //团长
        Path<Integer> pathIsSupplier = root.get("isSupplier");  //供应商
        Path<Integer> pathStatus = root.get("status");  //状态
        Path<Integer> pathAmount = root.get("amount");  //提现金额
        Path<Integer> pathChannelServiceFee = root.get("channelServiceFee");  //渠道手续费
        Path<Integer> pathTransferAmount = root.get("transferAmount");  //转账金额

        List<Predicate> predicates = new ArrayList<>();
        // These filters mirror the specification in withDrawList step for step; change them
        // together.
        if (dto.getStoreId() != null && dto.getStoreId().intValue() != 0) {
            predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
        }
        if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
            predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
        }
        if (StringUtils.isNotEmpty(dto.getWithDrawNumber()) && StringUtils.isNotBlank(dto.getWithDrawNumber())) {
            predicates.add(cb.equal(pathWithDrawNumber, dto.getWithDrawNumber()));
        }
        if (StringUtils.isNotEmpty(dto.getApplyBeginTime()) && StringUtils.isNotBlank(dto.getApplyBeginTime())) {
            predicates.add(cb.greaterThanOrEqualTo(pathApplyTime,
                    Long.valueOf(dto.getApplyBeginTime())));
        }
        if (StringUtils.isNotEmpty(dto.getApplyEndTime()) && StringUtils.isNotBlank(dto.getApplyEndTime())) {
            predicates.add(cb.lessThan(pathApplyTime,
                    Long.valueOf(dto.getApplyEndTime())));
        }
        // As in the list and export queries, scope 1 leaves out rows that are also suppliers.
        if (dto.getQueryScope() == 1) {  // 1团长 2供应商
            predicates.add(cb.equal(pathIsHead, 1));
            predicates.add(cb.or(cb.isNull(pathIsSupplier), cb.notEqual(pathIsSupplier, 1)));
        } else if (dto.getQueryScope() == 2) {
            predicates.add(cb.equal(pathIsSupplier, 1));
        }
        if (dto.getStatus() != null) {
            predicates.add(cb.equal(pathStatus, dto.getStatus()));
        }

        Predicate[] pre = new Predicate[predicates.size()];
        query.where(predicates.toArray(pre));

        // JPA builds WithDrawSumVO through the constructor whose parameters match these three
        // selections in this order: amount, fee, transfer amount.
        query.multiselect(cb.coalesce(cb.sum(pathAmount), 0),
                cb.coalesce(cb.sum(pathChannelServiceFee), 0), cb.coalesce(cb.sum(pathTransferAmount), 0));

        TypedQuery<WithDrawSumVO> q = entityManager.createQuery(query);

        // An aggregate query without GROUP BY returns exactly one row. When no rows match, SQL SUM
        // yields NULL, so each sum is coalesced to zero.
        List<WithDrawSumVO> result = q.getResultList();
        // The zero-valued object is a fallback in case the provider returns no row.
        if (result != null && result.size() > 0) {
            return result.get(0);
        } else {
            return new WithDrawSumVO(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        }
    }

    /**
     * Returns every matching row, unpaged and newest first, as export rows with the apply time
     * formatted as text; the whole result is held in memory.
     */
    public List<WithDrawExportVO> getWithDrawExportList(WithDrawListManagerDTO dto) {
        // Same filter as withDrawList, without a Pageable.
        List<FmWithDrawYx> withDrawPage = fmWithDrawYxDao.findAll((Root<FmWithDrawYx> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) -> {
            Path<String> pathWithDrawNumber = root.get("withDrawNumber");  //提现单号
            Path<String> pathMemberId = root.get("memberId"); //会员id
            Path<Long> pathApplyTime = root.get("applyTime");  //申请时间
            Path<String> pathStoreId = root.get("storeId");  //门店id
            Path<Integer> pathIsHead = root.get("isHead");  //团长
            Path<Integer> pathIsSupplier = root.get("isSupplier");  //供应商
            Path<Integer> pathStatus = root.get("status");  //状态
            List<Predicate> predicates = new ArrayList<>();

            if (dto.getStoreId() != null && dto.getStoreId().intValue() != 0) {
                predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
            }
            if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
            }
            if (StringUtils.isNotEmpty(dto.getWithDrawNumber()) && StringUtils.isNotBlank(dto.getWithDrawNumber())) {
                predicates.add(cb.equal(pathWithDrawNumber, dto.getWithDrawNumber()));
            }
            if (StringUtils.isNotEmpty(dto.getApplyBeginTime()) && StringUtils.isNotBlank(dto.getApplyBeginTime())) {
                predicates.add(cb.greaterThanOrEqualTo(pathApplyTime,
                        Long.valueOf(dto.getApplyBeginTime())));
            }
            if (StringUtils.isNotEmpty(dto.getApplyEndTime()) && StringUtils.isNotBlank(dto.getApplyEndTime())) {
                predicates.add(cb.lessThan(pathApplyTime,
                        Long.valueOf(dto.getApplyEndTime())));
            }
            // Same scope rule as the paged list: scope 1 keeps heads that are not also suppliers,
            // including rows whose isSupplier is NULL.
            if (dto.getQueryScope() == 1) {  // 1团长 2供应商
                predicates.add(cb.equal(pathIsHead, 1));
                predicates.add(cb.or(cb.isNull(pathIsSupplier), cb.notEqual(pathIsSupplier, 1)));
            } else if (dto.getQueryScope() == 2) {
                predicates.add(cb.equal(pathIsSupplier, 1));
            }
            if (dto.getStatus() != null) {
                predicates.add(cb.equal(pathStatus, dto.getStatus()));
            }

            Predicate[] pre = new Predicate[predicates.size()];
            criteriaQuery.where(predicates.toArray(pre));
            criteriaQuery.orderBy(cb.desc(root.get("applyTime")));
            return cb.and(predicates.toArray(pre));

        });
        // Created per call because SimpleDateFormat is not thread-safe; it formats in the JVM
        // default time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<WithDrawExportVO> withDrawManagerVOList = new ArrayList<>();
        for (FmWithDrawYx fmWithDrawYx : withDrawPage) {
            WithDrawExportVO withDrawManagerVO = new WithDrawExportVO();
            //转换
            BeanCopyUtils.copyProperties(fmWithDrawYx, withDrawManagerVO);
            withDrawManagerVO.setWithDrawId(String.valueOf(fmWithDrawYx.getWithDrawId()));
            withDrawManagerVO.setBankCardNumber(fmWithDrawYx.getRecipientNumber());
            withDrawManagerVO.setBankCardOwner(fmWithDrawYx.getRecipientOwner());
            withDrawManagerVO.setBankName(fmWithDrawYx.getRecipientBankName());
            withDrawManagerVO.setWithDrawNumber(fmWithDrawYx.getWithDrawNumber());
            withDrawManagerVO.setStatusDesc(WithDrawStatusEnum.getMsgByCode(fmWithDrawYx.getStatus()));
            // applyTime is read as epoch milliseconds; 0 formats as 1970-01-01 00:00:00 when the
            // default zone is UTC.
            withDrawManagerVO.setApplyTime(simpleDateFormat.format(new Date(fmWithDrawYx.getApplyTime())));
            if (fmWithDrawYx.getMemberShortId() != null) {
                withDrawManagerVO.setMemberShortId(fmWithDrawYx.getMemberShortId().toString());
            }
            // As in the list, "" stands in for a null flag so the head and supplier filters below
            // stay null-safe.
            withDrawManagerVO.setIsHead(fmWithDrawYx.getIsHead() == null ? "" : String.valueOf(fmWithDrawYx.getIsHead()));
            withDrawManagerVO.setIsSupplier(fmWithDrawYx.getIsSupplier() == null ? "" : String.valueOf(fmWithDrawYx.getIsSupplier()));
            Integer channelType = fmWithDrawYx.getChannelType() != null ? fmWithDrawYx.getChannelType() : 1;  //默认渠道1
            String channelTypeDesc = WithDrawChannelEnum.getMsgByCode(channelType);
            withDrawManagerVO.setChannelTypeDesc(channelTypeDesc);
            // A null store id becomes "null" and later falls back to the default store name.
            withDrawManagerVO.setStoreId(String.valueOf(fmWithDrawYx.getStoreId()));
            withDrawManagerVOList.add(withDrawManagerVO);
        }
        // The profile lookup is skipped when nothing matched.
        List<String> memberIds = withDrawPage.stream().map(x -> x.getMemberId()).collect(Collectors.toList());
        List<ViewMemberInfo> viewMemberInfos = null;
        if(memberIds!=null&&memberIds.size()>0) {
            viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
        }
        if (viewMemberInfos != null) {
            for (WithDrawExportVO withDrawExportVO : withDrawManagerVOList) {
                // Same per-row scan of profiles as in the list.
                Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(withDrawExportVO.getMemberId())).findAny();
                if(optionalViewMemberInfo.isPresent()) {
                    ViewMemberInfo viewMemberInfo = optionalViewMemberInfo.get();
                    if (viewMemberInfo != null) {
                        withDrawExportVO.setMemberNickName(viewMemberInfo.getNickName());
                        withDrawExportVO.setMemberName(viewMemberInfo.getRealName());
                        withDrawExportVO.setMobilePhone(viewMemberInfo.getMobile());
                    }
                }
            }
        }

        // Head names are written first, then supplier names overwrite them for members flagged as
        // both.
        List<String> headMemberIds = withDrawManagerVOList.stream().filter(x->x.getIsHead().equals("1")).map(x->x.getMemberId()).collect(Collectors.toList());
        List<String> supplierMemberIds = withDrawManagerVOList.stream().filter(x->x.getIsSupplier().equals("1")).map(x->x.getMemberId()).collect(Collectors.toList());
        if(headMemberIds!=null&&headMemberIds.size()>0) {
            Map<String, UserMemberHeadVO> heads = memberBatchQueryService.getHead(headMemberIds);
            if(heads!=null && heads.size()>0){
                for(WithDrawExportVO withDrawExportVO:withDrawManagerVOList){
                    UserMemberHeadVO userMemberHeadVO = heads.get(withDrawExportVO.getMemberId());
                    if(userMemberHeadVO!=null){
                        //团长名称
                        withDrawExportVO.setSupplierOrHeadName(userMemberHeadVO.getRealName());
                    }
                }
            }
        }
        if(supplierMemberIds!=null&&supplierMemberIds.size()>0) {
            Map<String, SupplierVO> suppliers = supplierQueryService.getSUpplierByMemberIds(supplierMemberIds);
            if(suppliers!=null && suppliers.size()>0){
                for(WithDrawExportVO withDrawExportVO:withDrawManagerVOList){
                    SupplierVO supplierVO = suppliers.get(withDrawExportVO.getMemberId());
                    if(supplierVO!=null){
                        //供应商名称
                        withDrawExportVO.setSupplierOrHeadName(supplierVO.getSupplierName());
                    }
                }
            }
        }
        // 店铺
        JsonResult<List<StoreInfoSlimVO>> result = this.storeInfoFeignClient.slimlist();
        if (result.isSuccess()) {
            List<StoreInfoSlimVO> storeInfos = result.getData();
            // Duplicate store ids make toMap throw here as well.
            Map<String, String> storeMap = storeInfos.stream().collect(Collectors.toMap(StoreInfoSlimVO::getId, StoreInfoSlimVO::getStoreName));
            for (WithDrawExportVO withDrawExportVO : withDrawManagerVOList) {
                String storeName = storeMap.get(String.valueOf(withDrawExportVO.getStoreId()));
                if(StringUtils.isEmpty(storeName)){
                    withDrawExportVO.setStoreName("集团");
                }else{
                    withDrawExportVO.setStoreName(storeName);
                }
            }
        }
        // Rows keep the query's order, newest application first.
        return withDrawManagerVOList;
    }
}
