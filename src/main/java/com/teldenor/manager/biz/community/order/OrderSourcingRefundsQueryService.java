/*
 * Pages or exports a store's after-sale refund records. A JPA Specification is built from the
 * DTO's optional filters, and each matching OOrderSourcingsRefunds row is copied into an
 * OrderSourcingRefundsVO. Each VO is then given supplier and store-room names and formatted pay
 * and refund times. Both public methods run in the same order: reject a missing storeId, query,
 * collect the distinct supplier and store-room ids of the result, fetch each set once as an
 * id-keyed map, then map rows to VOs. The paged method also sorts by order time and wraps the
 * result in a PageModel, while the export method returns every match with no sort applied.
 */
package com.teldenor.manager.biz.community.order;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.order.OrderSourcingRefundQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.order.OrderSourcingRefundsVO;
import com.teldenor.common.biz.utils.LDateUtils;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.logistics.StoreRoomQueryService;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;
import com.teldenor.manager.persistence.order.dao.OrderSourcingsRefundsDao;
import com.teldenor.manager.persistence.order.po.OOrderSourcingsRefunds;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

/**
 * 售后单查询服务
 */
@Service
public class OrderSourcingRefundsQueryService {

    private static final Logger log = LoggerFactory.getLogger(OrderSourcingRefundsQueryService.class);

    /**
     * These two services supply the id-keyed maps that fill in supplier and store-room names after
     * the refund query has run.
     */
    @Autowired
    private StoreRoomQueryService storeRoomQueryService;

    @Autowired
    private SupplierQueryService supplierQueryService;

    @Autowired
    private OrderSourcingsRefundsDao orderSourcingsRefundsDao;

    /**
     * 售后记录查询--分页
     */
    public PageModel<OrderSourcingRefundsVO> getRefunds4Pages(OrderSourcingRefundQueryDTO dto) {
        // storeId is the one predicate that is always added below, so the call fails with a
        // PARA_ERR ApiException before any database access when it is missing.
        if (dto.getStoreId() == null) {
            //参数有误
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "店铺ID不能为空");
        }
        //根据筛选条件查询售后单
        Page<OOrderSourcingsRefunds> refundsPage = orderSourcingsRefundsDao.findAll((Root<OOrderSourcingsRefunds> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) -> {
                    // Each filter below adds a predicate only when its DTO field is present, so a
                    // DTO holding nothing but storeId matches all of that store's refunds.
                    List<Predicate> predicates = Lists.newArrayList();
                    //店铺id
                    predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getStoreId()));
                    if (dto.getStoreRoomId() != null) {
                        //仓库id
                        predicates.add(criteriaBuilder.equal(root.get("storeRoomId").as(Long.class), dto.getStoreRoomId()));
                    }
                    if (dto.getGoodId() != null) {
                        //商品id
                        predicates.add(criteriaBuilder.equal(root.get("goodId").as(Long.class), dto.getGoodId()));
                    }
                    //订单id
                    if (StringUtils.isNotBlank(dto.getOrderId())) {
                        // A blank or whitespace-only orderId is treated as absent, because
                        // StringUtils.isNotBlank rejects it.
                        predicates.add(criteriaBuilder.equal(root.get("orderId").as(String.class), dto.getOrderId()));
                    }
                    //门店id
                    if (dto.getSupplierId() != null) {
                        predicates.add(criteriaBuilder.equal(root.get("supplierId").as(Long.class), dto.getSupplierId()));
                    }
                    //支付时间范围（起始与终止时间都有时）
                    if (dto.getPayStart() != null && dto.getPayEnd() != null) {
                        // Both bounds are inclusive and the pay-time range applies only when start
                        // and end are both given, so a lone start or end is ignored rather than
                        // treated as an open range; payStart 1000 and payEnd 2000 keep rows whose
                        // orderPayTime is from 1000 through 2000.
                        predicates.add(criteriaBuilder.ge(root.get("orderPayTime").as(Long.class), dto.getPayStart()));
                        predicates.add(criteriaBuilder.le(root.get("orderPayTime").as(Long.class), dto.getPayEnd()));
                    }
                    // The same inclusive, both-ends-required rule as the pay range, applied to
                    // orderTimeStamp.
                    if (dto.getOrderStart() != null && dto.getOrderEnd() != null) {
                        //下单时间范围
                        predicates.add(criteriaBuilder.ge(root.get("orderTimeStamp").as(Long.class), dto.getOrderStart()));
                        predicates.add(criteriaBuilder.le(root.get("orderTimeStamp").as(Long.class), dto.getOrderEnd()));
                    }
                    // Passing several predicates to where() joins them with AND, and
                    // getRestriction() returns that conjunction as the Specification's result; the
                    // PageRequest that follows is zero-based, so currentPage 1 becomes page index
                    // 0, and rows come newest orderTimeStamp first.
                    return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
                }, new PageRequest(dto.getCurrentPage() - 1, dto.getPageSize(),
                new Sort(Sort.Direction.DESC, "orderTimeStamp")));

        // Distinct ids mean each supplier is fetched once per page, so suppliers 5, 5, 7 become
        // [5, 7]; an empty page yields null rather than an empty list.
        List<Long> supplierIds = refundsPage.getContent().size() > 0 ? refundsPage.getContent().stream().map(s -> s.getSupplierId())
                .distinct().collect(Collectors.toList()) : null;
        // Rows with no store room are filtered out before collecting, so only non-null ids reach
        // the store-room lookup.
        List<Long> storeRoomIds = refundsPage.getContent().size() > 0 ? refundsPage.getContent().stream().filter(s -> s.getStoreRoomId() != null)
                .map(s -> s.getStoreRoomId()).distinct().collect(Collectors.toList()) : null;
        //获取门店集合数据
        Map<Long, SupplierVO> supplierVOMap = supplierQueryService.getSUpplierByIds(supplierIds);
        //获取仓库集合
        Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService.getStoreRoomListByStoreRoomIds(storeRoomIds);
        //转化为封装类
        List<OrderSourcingRefundsVO> refundsVOs = refundsPage.getContent().size() > 0 ? refundsPage.getContent().stream().map(r -> {
                    OrderSourcingRefundsVO refundsVO = new OrderSourcingRefundsVO();
                    BeanCopyUtils.copyProperties(r, refundsVO);
                    // Supplier and room are resolved from the prefetched maps by the row's ids,
                    // and a row whose id has no map entry gets the empty-string names below.
                    SupplierVO supplier = supplierVOMap.get(r.getSupplierId());
                    // storeRoomMap is null-checked here, and a row with a null storeRoomId also
                    // ends up with no room.
                    LLogisticsStoreRoom room = storeRoomMap != null ? storeRoomMap.get(r.getStoreRoomId()) : null;
                    refundsVO.setSupplierName(supplier != null ? supplier.getSupplierName() : "");
                    // The VO's supplierId is set after the bean copy to the String form of the
                    // looked-up supplier's id, so an unresolved supplier leaves it as an empty
                    // string.
                    refundsVO.setSupplierId(supplier != null ? String.valueOf(supplier.getSupplierId()) : "");
                    refundsVO.setStoreRoomName(room != null ? room.getStoreRoomName() : "");
                    // The epoch-millisecond pay time is rendered twice, as a full date-time for
                    // orderPayTimeStr and as a date only for sourcingDate; a null pay time leaves
                    // both null.
                    refundsVO.setOrderPayTimeStr(r.getOrderPayTime() != null ? LDateUtils.getDateByMill(r.getOrderPayTime(), "yyyy-MM-dd HH:mm:ss") : null);
                    refundsVO.setSourcingDate(r.getOrderPayTime() != null ? LDateUtils.getDateByMill(r.getOrderPayTime(), "yyyy-MM-dd") : null);
                    // Only a positive refundTime is formatted, and zero leaves refundTimeStr
                    // unset.
                    if (r.getRefundTime() > 0) {
                        refundsVO.setRefundTimeStr(LDateUtils.getDateByMill(r.getRefundTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                    return refundsVO;
                }
        ).collect(Collectors.toList()) : Lists.newArrayList();
        PageModel<OrderSourcingRefundsVO> pagerResult = new PageModel<>();
        // Page size and current page are echoed from the request, while the totals come from the
        // Page returned by the query.
        pagerResult.setList(refundsVOs);
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalPage(refundsPage.getTotalPages());
        // getTotalElements() is a long and is narrowed to int for the PageModel.
        pagerResult.setTotalCount((int) refundsPage.getTotalElements());
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        return pagerResult;
    }

    /**
     * 导出售后记录
     */
    public List<OrderSourcingRefundsVO> getRefunds4Exports(OrderSourcingRefundQueryDTO dto) {
        // Same storeId requirement as the paged query, enforced before any database access.
        if (dto.getStoreId() == null) {
            //参数有误
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "店铺ID不能为空");
        }
        //根据筛选条件查询售后单
        List<OOrderSourcingsRefunds> refunds = orderSourcingsRefundsDao.findAll((Specification<OOrderSourcingsRefunds>) (root, criteriaQuery, criteriaBuilder) -> {
                    // These filters match getRefunds4Pages one for one, with the range bounds
                    // added in the opposite order, which leaves the AND unchanged; with no
                    // PageRequest or Sort, every match is returned in whatever order the database
                    // yields.
                    List<Predicate> predicates = Lists.newArrayList();
                    //店铺id
                    predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getStoreId()));
                    if (dto.getStoreRoomId() != null) {
                        //仓库id
                        predicates.add(criteriaBuilder.equal(root.get("storeRoomId").as(Long.class), dto.getStoreRoomId()));
                    }
                    if (dto.getGoodId() != null) {
                        //商品id
                        predicates.add(criteriaBuilder.equal(root.get("goodId").as(Long.class), dto.getGoodId()));
                    }
                    //门店id
                    if (dto.getSupplierId() != null) {
                        predicates.add(criteriaBuilder.equal(root.get("supplierId").as(Long.class), dto.getSupplierId()));
                    }
                    //订单id
                    if (StringUtils.isNotBlank(dto.getOrderId())) {
                        predicates.add(criteriaBuilder.equal(root.get("orderId").as(String.class), dto.getOrderId()));
                    }
                    //支付时间范围（起始与终止时间都有时）
                    if (dto.getPayStart() != null && dto.getPayEnd() != null) {
                        predicates.add(criteriaBuilder.le(root.get("orderPayTime").as(Long.class), dto.getPayEnd()));
                        predicates.add(criteriaBuilder.ge(root.get("orderPayTime").as(Long.class), dto.getPayStart()));
                    }
                    if (dto.getOrderStart() != null && dto.getOrderEnd() != null) {
                        //下单时间范围
                        predicates.add(criteriaBuilder.le(root.get("orderTimeStamp").as(Long.class), dto.getOrderEnd()));
                        predicates.add(criteriaBuilder.ge(root.get("orderTimeStamp").as(Long.class), dto.getOrderStart()));
                    }
                    return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
                }
        );
        // As in the paged method, an empty result gives null id lists, suppliers are deduplicated,
        // and store rooms also drop null ids.
        List<Long> supplierIds = refunds.size() > 0 ? refunds.stream().map(s -> s.getSupplierId())
                .distinct().collect(Collectors.toList()) : null;
        List<Long> storeRoomIds = refunds.size() > 0 ? refunds.stream().filter(s -> s.getStoreRoomId() != null)
                .map(s -> s.getStoreRoomId()).distinct().collect(Collectors.toList()) : null;
        //获取门店集合数据
        Map<Long, SupplierVO> supplierVOMap = supplierQueryService.getSUpplierByIds(supplierIds);
        //获取仓库集合
        Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService.getStoreRoomListByStoreRoomIds(storeRoomIds);
        //转化为封装类
        return refunds.size() > 0 ? refunds.stream().map(r -> {
                    OrderSourcingRefundsVO refundsVO = new OrderSourcingRefundsVO();
                    // The mapping follows the paged method: bean copy first, then supplier and
                    // room names, supplierId as a String, pay time in two formats, and refund time
                    // only when positive.
                    BeanCopyUtils.copyProperties(r, refundsVO);
                    LLogisticsStoreRoom room = storeRoomMap != null ? storeRoomMap.get(r.getStoreRoomId()) : null;
                    SupplierVO supplier = supplierVOMap.get(r.getSupplierId());
                    refundsVO.setSourcingDate(r.getOrderPayTime() != null ? LDateUtils.getDateByMill(r.getOrderPayTime(), "yyyy-MM-dd") : null);
                    refundsVO.setSupplierName(supplier != null ? supplier.getSupplierName() : "");
                    refundsVO.setSupplierId(supplier != null ? String.valueOf(supplier.getSupplierId()) : "");
                    refundsVO.setStoreRoomName(room != null ? room.getStoreRoomName() : "");
                    refundsVO.setOrderPayTimeStr(r.getOrderPayTime() != null ? LDateUtils.getDateByMill(r.getOrderPayTime(), "yyyy-MM-dd HH:mm:ss") : null);
                    refundsVO.setSourcingDate(r.getOrderPayTime() != null ? LDateUtils.getDateByMill(r.getOrderPayTime(), "yyyy-MM-dd") : null);
                    if (r.getRefundTime() > 0) {
                        refundsVO.setRefundTimeStr(LDateUtils.getDateByMill(r.getRefundTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                    return refundsVO;
                }
        ).collect(Collectors.toList()) : Lists.newArrayList();
    }
}
