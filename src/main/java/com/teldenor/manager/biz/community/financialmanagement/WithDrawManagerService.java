/*
 * Serves the manager view of withdrawal records as a paged list, a set of column totals and a full
 * unpaged export, all filtered by the same optional criteria taken from a WithDrawListManagerDTO.
 * The list and the export load FmWithDraw rows through the DAO's Specification query and map each
 * row to a view object. They then enrich the rows in a fixed order: member profile from the
 * member-info view, then the head's real name, then the supplier name, then the store name from
 * the remote store list. The totals method builds its own criteria query on the EntityManager and
 * sums three money columns over every matching row. Each method works only on its own arguments
 * and the injected collaborators, so calls need no particular order.
 */
package com.teldenor.manager.biz.community.financialmanagement;

import com.alibaba.fastjson.JSON;
import com.teldenor.common.biz.enumerate.financialmanagement.WithDrawChannelEnum;
import com.teldenor.common.biz.enumerate.financialmanagement.WithDrawStatusEnum;
import com.teldenor.common.biz.enumerate.financialmanagement.WithDrawTypeEnum;
import com.teldenor.common.biz.feginclient.members.MemberFeignClient;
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
import com.teldenor.manager.persistence.financialmanagement.dao.FmWithDrawDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmWithDraw;
import com.teldenor.manager.persistence.member.dao.ViewMemberInfoDao;
import com.teldenor.manager.persistence.member.po.ViewMemberInfo;

import java.math.BigDecimal;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class WithDrawManagerService {
    private static final Logger log = LoggerFactory.getLogger(WithDrawManagerService.class);
    /**
     * Queried with a Specification, with paging in withDrawList and without paging in
     * getWithDrawExportList.
     */
    @Autowired
    FmWithDrawDao fmWithDrawDao;
    /**
     * Batch-loads nickname, real name and mobile for the member ids of the loaded rows.
     */
    @Autowired
    ViewMemberInfoDao viewMemberInfoDao;
    @Resource
    MemberFeignClient memberFeignClient;

    /**
     * Used only by getWithDrawTotal, which needs an aggregate select that the Specification-based
     * DAO calls do not express.
     */
    @Resource
    EntityManager entityManager;

    /**
     * Returns supplier data keyed by member id; its name overwrites any head name already set on a
     * row.
     */
    @Autowired
    SupplierQueryService supplierQueryService;

    /**
     * Returns head data keyed by member id; only the real name is used.
     */
    @Autowired
    MemberBatchQueryService memberBatchQueryService;

    /**
     * Supplies the store id to store name list used for the storeName column of every row.
     */
    @Autowired
    private StoreInfoFeignClient storeInfoFeignClient;

    /**
     * Any exception raised here is logged and swallowed, and the method then returns whatever
     * PageModel it has filled so far. On an early failure that is an empty model with no list or
     * counts set, so callers never see the exception.
     */
    public PageModel<WithDrawManagerVO> withDrawList(WithDrawListManagerDTO dto){
        PageModel<WithDrawManagerVO> pagerResult = new PageModel();
        try {
            // Turns the one-based currentPage into a zero-based index and clamps it at 0, for
            // example null to 0, 1 to 0, 3 to 2, and 0 or a negative value to 0.
            int pageIndex = (dto.getCurrentPage() == null) ? 0 : dto.getCurrentPage() - 1 > 0  ?  dto.getCurrentPage() - 1 : 0;
            // pageSize has no default, so it must be present and at least 1; otherwise building
            // the PageRequest fails and the catch below returns the unfilled model.
            Pageable pageable = new PageRequest(pageIndex, dto.getPageSize());
            Page<FmWithDraw> withDrawPage = fmWithDrawDao.findAll(new Specification<FmWithDraw>() {
                @Override
                public Predicate toPredicate(Root<FmWithDraw> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
                    // The Specification reads the dto each time it is evaluated, and the same
                    // predicate set is used for both the page query and the total count query.
                    Path<String> pathWithDrawNumber = root.get("withDrawNumber");
                    Path<String> pathMemberId = root.get("memberId");
                    Path<Long> pathApplyTime = root.get("applyTime");
                    Path<String> pathStoreId = root.get("storeId");
                    Path<Integer> pathIsHead = root.get("isHead");
                    Path<Integer> pathIsSupplier = root.get("isSupplier");
                    Path<Integer> pathStatus = root.get("status");
                    List<Predicate> predicates = new ArrayList<>();
                    // A null storeId or a storeId of 0 means no store filter.
                    if(dto.getStoreId() != null && dto.getStoreId() != 0){
                        predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                    }
                    // A null, empty or whitespace-only value adds no filter; the same rule holds
                    // for withDrawNumber and both time bounds.
                    if(StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())){
                        predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
                    }
                    if(StringUtils.isNotEmpty(dto.getWithDrawNumber()) && StringUtils.isNotBlank(dto.getWithDrawNumber())){
                        predicates.add(cb.equal(pathWithDrawNumber, dto.getWithDrawNumber()));
                    }
                    // The time bounds are numeric strings compared with the Long applyTime column,
                    // and the range is half-open. With begin 1000 and end 2000, rows with
                    // applyTime 1000 through 1999 match. A non-numeric value throws
                    // NumberFormatException, which the outer catch absorbs.
                    if(StringUtils.isNotEmpty(dto.getApplyBeginTime()) && StringUtils.isNotBlank(dto.getApplyBeginTime())){
                        predicates.add(cb.greaterThanOrEqualTo(pathApplyTime, Long.valueOf(dto.getApplyBeginTime())));
                    }
                    if(StringUtils.isNotEmpty(dto.getApplyEndTime()) && StringUtils.isNotBlank(dto.getApplyEndTime())){
                        predicates.add(cb.lessThan(pathApplyTime, Long.valueOf(dto.getApplyEndTime())));
                    }
                    // Scope 1 lists heads only and leaves rows that are also suppliers to scope 2.
                    // Rows whose isSupplier is null are kept. Any other scope adds no role filter.
                    if( dto.getQueryScope() == 1 ){
                        predicates.add(cb.equal(pathIsHead, 1));
                        predicates.add(cb.or(cb.isNull(pathIsSupplier), cb.notEqual(pathIsSupplier, 1)));
                    }else if( dto.getQueryScope() == 2 ){
                        predicates.add(cb.equal(pathIsSupplier, 1));
                    }
                    // A null status means every status matches.
                    if(dto.getStatus() != null){
                        predicates.add(cb.equal(pathStatus, dto.getStatus()));
                    }
                    // The predicates are set on the query directly and are also returned combined.
                    // With none, the returned conjunction is always true, so every row matches.
                    Predicate[] pre = new Predicate[predicates.size()];
                    criteriaQuery.where(predicates.toArray(pre));
                    // The Pageable carries no sort, so this ordering decides which rows fall on
                    // each page: newest applyTime first.
                    criteriaQuery.orderBy(cb.desc(root.get("applyTime")));
                    return cb.and(predicates.toArray(pre));
                }
            }, pageable);

            log.info("withDrawList:dto:{}:result:{}", JSON.toJSONString(dto), JSON.toJSONString(withDrawPage.getContent()));
            List<WithDrawManagerVO> withDrawManagerVOList = new ArrayList<>();
            // Properties are first copied by BeanCopyUtils, and the setters that follow fill the
            // fields whose names differ between entity and view, such as the recipient fields that
            // become bank card fields.
            for(FmWithDraw fmWithDraw: withDrawPage.getContent()){
                WithDrawManagerVO withDrawManagerVO = new WithDrawManagerVO();
                BeanCopyUtils.copyProperties(fmWithDraw, withDrawManagerVO);
                withDrawManagerVO.setWithDrawId(String.valueOf(fmWithDraw.getWithDrawId()));
                withDrawManagerVO.setBankCardNumber(fmWithDraw.getRecipientNumber());
                withDrawManagerVO.setBankCardOwner(fmWithDraw.getRecipientOwner());
                withDrawManagerVO.setBankName(fmWithDraw.getRecipientBankName());
                withDrawManagerVO.setWithDrawNumber(fmWithDraw.getWithDrawNumber());
                withDrawManagerVO.setWithDrawErrorDesc(fmWithDraw.getFailedReason());
                // Status and bank type codes are turned into display text through their enums. The
                // raw recipient bank type also becomes withDrawType.
                withDrawManagerVO.setStatusDesc(WithDrawStatusEnum.getMsgByCode(fmWithDraw.getStatus()));
                withDrawManagerVO.setApplyTime(fmWithDraw.getApplyTime());
                withDrawManagerVO.setWithDrawType(fmWithDraw.getRecipientBankType());
                withDrawManagerVO.setWithDrawTypeDesc(WithDrawTypeEnum.getMsgByCode(fmWithDraw.getRecipientBankType()));
                if(fmWithDraw.getMemberShortId() != null){
                    withDrawManagerVO.setMemberShortId(fmWithDraw.getMemberShortId().toString());
                }
                // Null flags become empty strings, so the equals("1") filters further down can run
                // on every row without a null check.
                withDrawManagerVO.setIsHead((fmWithDraw.getIsHead() == null) ? "" : String.valueOf(fmWithDraw.getIsHead()));
                withDrawManagerVO.setIsSupplier((fmWithDraw.getIsSupplier() == null) ? "" : String.valueOf(fmWithDraw.getIsSupplier()));
                // A missing channel type is described as code 1 before the enum lookup.
                Integer channelType = (fmWithDraw.getChannelType() != null) ? fmWithDraw.getChannelType() : 1;
                String channelTypeDesc = WithDrawChannelEnum.getMsgByCode(channelType);
                withDrawManagerVO.setChannelTypeDesc(channelTypeDesc);
                withDrawManagerVO.setTransferOfflineVoucher(fmWithDraw.getTransferOfflineVoucher());
                withDrawManagerVO.setStoreId(String.valueOf(fmWithDraw.getStoreId()));
                withDrawManagerVO.setTransferId(fmWithDraw.getTransferId());
                withDrawManagerVOList.add(withDrawManagerVO);
            }
            log.info("withDrawList:dto:{}:withDrawManagerVOList:{}", JSON.toJSONString(dto), JSON.toJSONString(withDrawManagerVOList));

            // Ids come from the entity rows in page order, and a member with several withdrawals
            // is repeated.
            List<String> memberIds = withDrawPage.getContent().stream().map(x -> x.getMemberId()).collect(Collectors.toList());
            List<ViewMemberInfo> viewMemberInfos = null;
            // An empty page skips the member query, so viewMemberInfos stays null and no profile
            // fields are set.
            if( memberIds != null && memberIds.size() > 0 ){
                viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
            }
            if( viewMemberInfos != null ){
                for(WithDrawManagerVO withDrawManagerVO : withDrawManagerVOList){
                    // A linear search over the loaded profiles for each row; when none matches,
                    // the nickname, name and phone stay unset.
                    Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(withDrawManagerVO.getMemberId())).findAny();
                    if( optionalViewMemberInfo.isPresent() ){
                        ViewMemberInfo viewMemberInfo = optionalViewMemberInfo.get();
                        if( viewMemberInfo != null ){
                            withDrawManagerVO.setMemberNickName(viewMemberInfo.getNickName());
                            withDrawManagerVO.setMemberName(viewMemberInfo.getRealName());
                            withDrawManagerVO.setMobilePhone(viewMemberInfo.getMobile());
                        }
                    }
                }
            }

            log.info("withDrawList:dto:{}:withDrawManagerVOList:{}", JSON.toJSONString(dto), JSON.toJSONString(withDrawManagerVOList));
            // Both id lists are built before either lookup runs, from the string flags set above,
            // so only rows whose flag is exactly 1 are included.
            List<String> headMemberIds = withDrawManagerVOList.stream().filter(x -> x.getIsHead().equals("1"))
                                                                       .map(x -> x.getMemberId()).collect(Collectors.toList());
            List<String> supplierMemberIds = withDrawManagerVOList.stream().filter(x -> x.getIsSupplier().equals("1"))
                                                                           .map(x -> x.getMemberId()).collect(Collectors.toList());
            if( headMemberIds != null && headMemberIds.size() > 0){
                // Head real names go into supplierOrHeadName for every row whose member id appears
                // in the returned map.
                Map<String, UserMemberHeadVO> heads = memberBatchQueryService.getHead(headMemberIds);
                if (heads != null && heads.size() > 0) {
                    for (WithDrawManagerVO withDrawManagerVO : withDrawManagerVOList) {
                        UserMemberHeadVO userMemberHeadVO = heads.get(withDrawManagerVO.getMemberId());
                        if (userMemberHeadVO != null) {
                            withDrawManagerVO.setSupplierOrHeadName(userMemberHeadVO.getRealName());
                        }
                    }
                }
            }
            log.info("withDrawList:dto:{}:withDrawManagerVOList:{}", JSON.toJSONString(dto), JSON.toJSONString(withDrawManagerVOList));
            // Runs after the head step, so a row that is both head and supplier ends up with the
            // supplier name. Scope 1 excludes such rows, but scope 2 and the unfiltered scopes can
            // include them.
            if( supplierMemberIds != null && supplierMemberIds.size() > 0){
                Map<String, SupplierVO> suppliers = supplierQueryService.getSUpplierByMemberIds(supplierMemberIds);
                if (suppliers != null && suppliers.size() > 0) {
                    for (WithDrawManagerVO withDrawManagerVO : withDrawManagerVOList) {
                        SupplierVO supplierVO = suppliers.get(withDrawManagerVO.getMemberId());
                        if ( supplierVO != null ) {
                            withDrawManagerVO.setSupplierOrHeadName(supplierVO.getSupplierName());
                        }
                    }
                }
            }

            log.info("withDrawList:dto:{}:withDrawManagerVOList:{}", JSON.toJSONString(dto), JSON.toJSONString(withDrawManagerVOList));
            // 补充信息
            JsonResult<List<StoreInfoSlimVO>> result = storeInfoFeignClient.slimlist();
            // The whole store list is fetched on every call. When the result is not successful,
            // storeName stays unset on every row.
            if ( result.isSuccess() ) {
                List<StoreInfoSlimVO> storeInfos = result.getData();
                // Collectors.toMap throws IllegalStateException if two stores share an id, so
                // store ids must be unique.
                Map<String, String> storeMap = storeInfos.stream().collect(Collectors.toMap(StoreInfoSlimVO::getId, StoreInfoSlimVO::getStoreName));

                for (WithDrawManagerVO withDrawManagerVO : withDrawManagerVOList) {
                    // Lookup uses the stringified storeId. A row with no matching store, or whose
                    // store name is empty, gets the fixed fallback label instead.
                    String storeName = storeMap.get(String.valueOf(withDrawManagerVO.getStoreId()));
                    if( StringUtils.isEmpty(storeName) ) {
                        withDrawManagerVO.setStoreName("集团");
                    }else{
                        withDrawManagerVO.setStoreName(storeName);
                    }
                }
            }

            log.info("withDrawList:dto:{}:withDrawManagerVOList:{}", JSON.toJSONString(dto), JSON.toJSONString(withDrawManagerVOList));
            pagerResult.setList(withDrawManagerVOList);
            // Echoes the requested currentPage as given, which can be null or out of range, and
            // not the clamped index used for the query.
            pagerResult.setCurrentPage(dto.getCurrentPage());
            pagerResult.setPageSize(dto.getPageSize());
            pagerResult.setTotalCount((int) withDrawPage.getTotalElements());
            // A ceiling division. With 45 rows and pageSize 20, 45/20 gives 2, and the remainder 5
            // raises it to 3.
            int totalPage = (int) pagerResult.getTotalCount()/pagerResult.getPageSize();
            if (pagerResult.getTotalCount()%pagerResult.getPageSize() > 0) {
                totalPage++;
            }
            pagerResult.setTotalPage(totalPage);
        }catch (Exception e){
            log.error("withDrawList:dto:{}:msg:{}", JSON.toJSONString(dto), e.getMessage());
            e.printStackTrace();
        }
        return pagerResult;
    }

    /**
     * Applies the same filters as withDrawList but returns sums over all matching rows, not one
     * page. There is no catch here, so a non-numeric time bound or a null queryScope throws to the
     * caller.
     */
    public WithDrawSumVO getWithDrawTotal(WithDrawListManagerDTO dto){
        CriteriaBuilder cb = entityManager.getCriteriaBuilder();
        CriteriaQuery<WithDrawSumVO>  query =
                cb.createQuery(WithDrawSumVO.class);
        Root<FmWithDraw> root = query.from(FmWithDraw.class);

        Path<String> pathWithDrawNumber = root.get("withDrawNumber");
        Path<String> pathMemberId = root.get("memberId");
        Path<Long> pathApplyTime = root.get("applyTime");
        Path<String> pathStoreId = root.get("storeId");
        Path<Integer> pathIsHead = root.get("isHead");
        Path<Integer> pathIsSupplier = root.get("isSupplier");
        Path<Integer> pathStatus = root.get("status");

        // The three money columns that are summed; their order here matches the sum order in the
        // multiselect below.
        Path<Integer> pathAmount = root.get("amount");
        Path<Integer> pathChannelServiceFee = root.get("channelServiceFee");
        Path<Integer> pathTransferAmount = root.get("transferAmount");

        List<Predicate> predicates = new ArrayList<>();
        if(dto.getStoreId() != null && dto.getStoreId() != 0){
            predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
        }
        if(StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())){
            predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
        }
        if(StringUtils.isNotEmpty(dto.getWithDrawNumber()) && StringUtils.isNotBlank(dto.getWithDrawNumber())){
            predicates.add(cb.equal(pathWithDrawNumber, dto.getWithDrawNumber()));
        }
        if(StringUtils.isNotEmpty(dto.getApplyBeginTime()) && StringUtils.isNotBlank(dto.getApplyBeginTime())){
            predicates.add(cb.greaterThanOrEqualTo(pathApplyTime, Long.valueOf(dto.getApplyBeginTime())));
        }
        if(StringUtils.isNotEmpty(dto.getApplyEndTime()) && StringUtils.isNotBlank(dto.getApplyEndTime())){
            predicates.add(cb.lessThan(pathApplyTime, Long.valueOf(dto.getApplyEndTime())));
        }
        // As in the list and the export, scope 1 leaves out rows that are also suppliers.
        if( dto.getQueryScope() == 1 ){
            predicates.add(cb.equal(pathIsHead, 1));
            predicates.add(cb.or(cb.isNull(pathIsSupplier), cb.notEqual(pathIsSupplier, 1)));
        }else if( dto.getQueryScope() == 2 ){
            predicates.add(cb.equal(pathIsSupplier, 1));
        }
        if(dto.getStatus() != null){
            predicates.add(cb.equal(pathStatus, dto.getStatus()));
        }

        // With no predicates, the where call leaves the query unrestricted and the sums cover the
        // whole table.
        Predicate[] pre = new Predicate[predicates.size()];
        query.where(predicates.toArray(pre));
        // On a query typed as WithDrawSumVO, multiselect builds each result through a
        // WithDrawSumVO constructor that takes the three values in this order: amount, channel
        // service fee, transfer amount.
        query.multiselect(cb.coalesce(cb.sum(pathAmount), 0), cb.coalesce(cb.sum(pathChannelServiceFee), 0), cb.coalesce(cb.sum(pathTransferAmount), 0));
        TypedQuery<WithDrawSumVO> q = entityManager.createQuery(query);
        List<WithDrawSumVO> result = q.getResultList();
        // An aggregate query returns one row even when nothing matches, and its sums would then
        // be null, so each sum is coalesced to zero. The zero result below applies only if no
        // row comes back at all.
        if( result != null && result.size() > 0 ){
            return result.get(0);
        }
        return new WithDrawSumVO(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
    }

    /**
     * Uses the same filters and applyTime-descending order as withDrawList but no paging, so every
     * matching row is loaded into memory at once. There is no catch, so any failure reaches the
     * caller.
     */
    public List<WithDrawExportVO> getWithDrawExportList(WithDrawListManagerDTO dto){
            List<FmWithDraw> withDrawPage = fmWithDrawDao.findAll(new Specification<FmWithDraw>() {
                @Override
                public Predicate toPredicate(Root<FmWithDraw> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
                    Path<String> pathWithDrawNumber = root.get("withDrawNumber");
                    Path<String> pathMemberId = root.get("memberId");
                    Path<Long> pathApplyTime = root.get("applyTime");
                    Path<String> pathStoreId = root.get("storeId");
                    Path<Integer> pathIsHead = root.get("isHead");
                    Path<Integer> pathIsSupplier = root.get("isSupplier");
                    Path<Integer> pathStatus = root.get("status");
                    List<Predicate> predicates = new ArrayList<>();
                    if (dto.getStoreId() != null && dto.getStoreId() != 0) {
                        predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                    }
                    if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                        predicates.add(cb.equal(pathMemberId, dto.getMemberId()));
                    }
                    if (StringUtils.isNotEmpty(dto.getWithDrawNumber()) && StringUtils.isNotBlank(dto.getWithDrawNumber())) {
                        predicates.add(cb.equal(pathWithDrawNumber, dto.getWithDrawNumber()));
                    }
                    if (StringUtils.isNotEmpty(dto.getApplyBeginTime()) && StringUtils.isNotBlank(dto.getApplyBeginTime())) {
                        predicates.add(cb.greaterThanOrEqualTo(pathApplyTime, Long.valueOf(dto.getApplyBeginTime())));
                    }
                    if (StringUtils.isNotEmpty(dto.getApplyEndTime()) && StringUtils.isNotBlank(dto.getApplyEndTime())) {
                        predicates.add(cb.lessThan(pathApplyTime, Long.valueOf(dto.getApplyEndTime())));
                    }
                    // Scope 1 keeps heads that are not suppliers, including rows with a null
                    // isSupplier.
                    if (dto.getQueryScope() == 1) {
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
                }
            });
            // SimpleDateFormat is not thread-safe, which is why it is created for each call and
            // not shared on the service.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<WithDrawExportVO> withDrawManagerVOList = new ArrayList<>();
            // Unlike the list view, this sets applyTime as formatted text. new Date treats
            // applyTime as epoch milliseconds and formats it in the JVM default time zone, so 0 in
            // UTC becomes 1970-01-01 00:00:00.
            for (FmWithDraw fmWithDraw : withDrawPage) {
                WithDrawExportVO withDrawManagerVO = new WithDrawExportVO();
                BeanCopyUtils.copyProperties(fmWithDraw, withDrawManagerVO);
                withDrawManagerVO.setWithDrawId(String.valueOf(fmWithDraw.getWithDrawId()));
                withDrawManagerVO.setBankCardNumber(fmWithDraw.getRecipientNumber());
                withDrawManagerVO.setBankCardOwner(fmWithDraw.getRecipientOwner());
                withDrawManagerVO.setBankName(fmWithDraw.getRecipientBankName());
                withDrawManagerVO.setWithDrawNumber(fmWithDraw.getWithDrawNumber());
                withDrawManagerVO.setStatusDesc(WithDrawStatusEnum.getMsgByCode(fmWithDraw.getStatus()));
                withDrawManagerVO.setApplyTime(simpleDateFormat.format(new Date(fmWithDraw.getApplyTime())));
                if (fmWithDraw.getMemberShortId() != null) {
                    withDrawManagerVO.setMemberShortId(fmWithDraw.getMemberShortId().toString());
                }
                // Empty strings for null flags keep the later equals("1") filters free of null
                // checks, as in the list view.
                withDrawManagerVO.setIsHead((fmWithDraw.getIsHead() == null) ? "" : String.valueOf(fmWithDraw.getIsHead()));
                withDrawManagerVO.setIsSupplier((fmWithDraw.getIsSupplier() == null) ? "" : String.valueOf(fmWithDraw.getIsSupplier()));
                Integer channelType = (fmWithDraw.getChannelType() != null) ? fmWithDraw.getChannelType() : 1;
                String channelTypeDesc = WithDrawChannelEnum.getMsgByCode(channelType);
                withDrawManagerVO.setChannelTypeDesc(channelTypeDesc);
                withDrawManagerVO.setStoreId(String.valueOf(fmWithDraw.getStoreId()));
                withDrawManagerVOList.add(withDrawManagerVO);
            }
            // Collected from the full result, not a page, so the member query receives every
            // matching row's member id, repeats included.
            List<String> memberIds = withDrawPage.stream().map(x -> x.getMemberId()).collect(Collectors.toList());
            List<ViewMemberInfo> viewMemberInfos = null;
            if (memberIds != null && memberIds.size() > 0) {
                viewMemberInfos = viewMemberInfoDao.findByMemberIds(memberIds);
            }
            if (viewMemberInfos != null) {
                for (WithDrawExportVO withDrawExportVO : withDrawManagerVOList) {
                    // The same linear profile match as in the list view; export rows with no
                    // matching profile keep empty member columns.
                    Optional<ViewMemberInfo> optionalViewMemberInfo = viewMemberInfos.stream().filter(x -> x.getMemberId().equals(withDrawExportVO.getMemberId())).findAny();
                    if (optionalViewMemberInfo.isPresent()) {
                        ViewMemberInfo viewMemberInfo = optionalViewMemberInfo.get();
                        if (viewMemberInfo != null) {
                            withDrawExportVO.setMemberNickName(viewMemberInfo.getNickName());
                            withDrawExportVO.setMemberName(viewMemberInfo.getRealName());
                            withDrawExportVO.setMobilePhone(viewMemberInfo.getMobile());
                        }
                    }
                }
            }

            // The head and supplier id lists are gathered before either lookup, from rows whose
            // string flag is exactly 1.
            List<String> headMemberIds = withDrawManagerVOList.stream().filter(x -> x.getIsHead().equals("1"))
                    .map(x -> x.getMemberId()).collect(Collectors.toList());
            List<String> supplierMemberIds = withDrawManagerVOList.stream().filter(x -> x.getIsSupplier().equals("1"))
                    .map(x -> x.getMemberId()).collect(Collectors.toList());
            if (headMemberIds != null && headMemberIds.size() > 0) {
                Map<String, UserMemberHeadVO> heads = memberBatchQueryService.getHead(headMemberIds);
                if (heads != null && heads.size() > 0) {
                    for (WithDrawExportVO withDrawExportVO : withDrawManagerVOList) {
                        UserMemberHeadVO userMemberHeadVO = heads.get(withDrawExportVO.getMemberId());
                        if (userMemberHeadVO != null) {
                            withDrawExportVO.setSupplierOrHeadName(userMemberHeadVO.getRealName());
                        }
                    }
                }
            }
            // Runs after the head step, so a row flagged as both shows the supplier name.
            if (supplierMemberIds != null && supplierMemberIds.size() > 0) {
                Map<String, SupplierVO> suppliers = supplierQueryService.getSUpplierByMemberIds(supplierMemberIds);
                if (suppliers != null && suppliers.size() > 0) {
                    for (WithDrawExportVO withDrawExportVO : withDrawManagerVOList) {
                        SupplierVO supplierVO = suppliers.get(withDrawExportVO.getMemberId());
                        if (supplierVO != null) {
                            withDrawExportVO.setSupplierOrHeadName(supplierVO.getSupplierName());
                        }
                    }
                }
            }
            // 补充信息
            JsonResult<List<StoreInfoSlimVO>> result = storeInfoFeignClient.slimlist();
            // A failed store fetch leaves storeName empty on every export row. Duplicate store ids
            // make toMap throw.
            if ( result.isSuccess() ) {
                List<StoreInfoSlimVO> storeInfos = result.getData();
                Map<String, String> storeMap = storeInfos.stream().collect(Collectors.toMap(StoreInfoSlimVO::getId, StoreInfoSlimVO::getStoreName));

                for (WithDrawExportVO withDrawExportVO : withDrawManagerVOList) {
                    String storeName = storeMap.get(String.valueOf(withDrawExportVO.getStoreId()));
                    if( StringUtils.isEmpty(storeName) ) {
                        withDrawExportVO.setStoreName("集团");
                    }else{
                        withDrawExportVO.setStoreName(storeName);
                    }
                }
            }
            // Rows come back in the query's applyTime-descending order, enriched in place.
            return withDrawManagerVOList;
    }
}
