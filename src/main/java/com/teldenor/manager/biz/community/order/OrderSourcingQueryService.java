/*
 * Builds store-scoped reports of sourcing lines, either as one page or as a full export list, from
 * two sources: a JPA specification query over OOrderSourcings (getSourcings4Pages,
 * getSourcings4Exports) and a native SQL join of l_logistics_good_record to l_logistics_order (the
 * methods ending in 2). Every method first rejects a missing store id, then adds optional equality
 * and range filters and loads the rows. It then collects the distinct supplier and store-room ids
 * of those rows and resolves each set with one batch call to SupplierQueryService and
 * StoreRoomQueryService. Each row becomes a view object carrying the resolved names, which are
 * blank when no match is found. The native variants bind named parameters from a map built
 * alongside the SQL text, so every appended placeholder needs a map entry with the same key.
 */
package com.teldenor.manager.biz.community.order;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.order.OrderSourcingQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.biz.pojo.response.order.OrderSourcingVO;
import com.teldenor.common.biz.pojo.response.order.OrderSourcingVO2;
import com.teldenor.common.biz.utils.BaseUtils;
import com.teldenor.common.biz.utils.LDateUtils;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.logistics.StoreRoomQueryService;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.domain.SupplierSaleDetailVO;
import com.teldenor.manager.persistence.logistics.dao.GoodRecordDao;
import com.teldenor.manager.persistence.logistics.dao.OrderDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;
import com.teldenor.manager.persistence.order.dao.OrderSourcingsDao;
import com.teldenor.manager.persistence.order.po.OOrderSourcings;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.criteria.Predicate;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * Spring-managed singleton. The methods keep no per-call state in fields, so concurrent calls
 * share only the injected collaborators.
 */
@Service
public class OrderSourcingQueryService {

    private static final Logger log = LoggerFactory.getLogger(OrderSourcingQueryService.class);


    /**
     * Resolves store-room ids to LLogisticsStoreRoom records, whose names are copied into each
     * view object.
     */
    @Autowired
    private StoreRoomQueryService storeRoomQueryService;
    /**
     * Resolves supplier ids to SupplierVO records, whose names are copied into each view object.
     */
    @Autowired
    private SupplierQueryService supplierQueryService;

    @Autowired
    private OrderSourcingsDao orderSourcingsDao;

    @Autowired
    private GoodRecordDao goodRecordDao;

    @Autowired
    private OrderDao orderDao;

    /**
     * Used only by the native-SQL variants, which run raw SQL and map each row onto
     * SupplierSaleDetailVO.
     */
    @PersistenceContext
    private EntityManager em;


    /**
     * Returns one page of OOrderSourcings rows for dto.getStoreId(), newest payment first.
     * currentPage is 1-based here and is passed straight to PageRequest as currentPage - 1, so a
     * value below 1 gives a negative page index that PageRequest rejects.
     */
    public PageModel<OrderSourcingVO> getSourcings4Pages(OrderSourcingQueryDTO dto) {
        if (dto.getStoreId() == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商户ID不能为空");
        }
        // Sorting on orderPayTime keeps the page order the same as the pay-time range filter
        // below. Rows with equal pay times have no further tie-breaker.
        Sort sort = new Sort(Sort.Direction.DESC, "orderPayTime");
        // The specification always restricts storeId and ANDs every optional filter onto it. The
        // PageRequest turns the filtered query into a count query plus a limited fetch.
        Page<OOrderSourcings> sourcingPages = orderSourcingsDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getStoreId()));
            if (StringUtils.isNotBlank(dto.getOrderId())) {
                predicates.add(criteriaBuilder.equal(root.get("orderId").as(String.class), dto.getOrderId()));
            }
            if (dto.getGoodId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("goodId").as(Long.class), dto.getGoodId()));
            }
            if (dto.getSupplierId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("supplierId").as(Long.class), dto.getSupplierId()));
            }
            if (dto.getStoreRoomId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("storeRoomId").as(Long.class), dto.getStoreRoomId()));
            }
            // A range filter is applied only when both bounds are present; a single bound is
            // ignored. Both comparisons are inclusive, so a row paid exactly at payEnd is
            // included.
            if (dto.getPayStart() != null && dto.getPayEnd() != null) {
                predicates.add(criteriaBuilder.ge(root.get("orderPayTime").as(Long.class), dto.getPayStart()));
                predicates.add(criteriaBuilder.le(root.get("orderPayTime").as(Long.class), dto.getPayEnd()));
            }
            if (dto.getOrderStart() != null && dto.getOrderEnd() != null) {
                predicates.add(criteriaBuilder.ge(root.get("orderTimeStamp").as(Long.class), dto.getOrderStart()));
                predicates.add(criteriaBuilder.le(root.get("orderTimeStamp").as(Long.class), dto.getOrderEnd()));
            }
            // All predicates are passed to where() together, so they combine with AND.
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(dto.getCurrentPage() - 1, dto.getPageSize(), sort));
        // Null is passed instead of an empty list when the page is empty. In that case the mapping
        // below is skipped, so the returned maps are never read.
        List<Long> supplierIds = sourcingPages.getContent().size() > 0 ? sourcingPages.getContent().stream().map(
            s -> s.getSupplierId()).distinct().collect(Collectors.toList()) : null;
        Map<Long, SupplierVO> supplierVOMap = supplierQueryService.getSUpplierByIds(supplierIds);
        List<Long> storeRoomIds = sourcingPages.getContent().size() > 0 ? sourcingPages.getContent().stream().map(
            s -> s.getStoreRoomId()).distinct().collect(Collectors.toList()) : null;
        Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService
            .getStoreRoomListByStoreRoomIds(storeRoomIds);
        List<OrderSourcingVO> sourcingVOS = sourcingPages.getContent().size() > 0 ? sourcingPages.getContent().stream()
            .map(s -> {
                OrderSourcingVO vo = new OrderSourcingVO();
                BeanCopyUtils.copyProperties(s, vo);
                // The total is computed from the unrounded unit cost and rounded down to 2 places
                // afterwards. For example, with originalPrice 1.255 and buyQty 3, costPrice
                // becomes 1.25 but totalCostPrice is 3.765 rounded down to 3.76, not 1.25 × 3 =
                // 3.75.
                BigDecimal totalCost = s.getOriginalPrice() != null ? s.getOriginalPrice()
                    .multiply(new BigDecimal(s.getBuyQty())).setScale(2, BigDecimal.ROUND_DOWN) : null;
                vo.setCostPrice(
                    s.getOriginalPrice() != null ? s.getOriginalPrice().setScale(2, BigDecimal.ROUND_DOWN) : null);
                vo.setTotalCostPrice(totalCost);
                SupplierVO supplier = supplierVOMap.get(s.getSupplierId());
                // Only the store-room map is null-checked. Long.valueOf converts the row's id to
                // the Long type the map is keyed by.
                LLogisticsStoreRoom room = storeRoomMap != null ? storeRoomMap.get(Long.valueOf(s.getStoreRoomId())) :
                    null;
                vo.setSupplierName(supplier != null ? supplier.getSupplierName() : "");
                vo.setStoreRoomName(room != null ? room.getStoreRoomName() : "");
                // Status 1 shows as paid (已付款); every other status value shows as refunded (已退款).
                vo.setPayStatusDesc(s.getStatus() == 1 ? "已付款" : "已退款");
                // The sourcing date and the full pay timestamp both come from orderPayTime in
                // milliseconds, formatted at two precisions.
                vo.setSourcingDate(LDateUtils.getDateByMill(s.getOrderPayTime(), "yyyy-MM-dd"));
                vo.setOrderPayTimeStr(LDateUtils.getDateByMill(s.getOrderPayTime(), "yyyy-MM-dd HH:mm:ss"));
                // The amount is set only when there is a selling price and a positive quantity;
                // otherwise setAmount is not called. For example, goodPrice 3.999 × 3 = 11.997,
                // which is rounded down to 11.99.
                if (s.getGoodPrice() != null) {
                    if (s.getBuyQty() > 0) {
                        vo.setAmount(s.getGoodPrice().multiply(new BigDecimal(s.getBuyQty())).setScale(2,
                            BigDecimal.ROUND_DOWN));
                    }
                }
                return vo;
            }).collect(Collectors.toList()) : Lists.newArrayListWithCapacity(0);

        PageModel<OrderSourcingVO> pagerResult = new PageModel<>();
        pagerResult.setList(sourcingVOS);
        pagerResult.setPageSize(dto.getPageSize());
        // getTotalElements returns a long and is narrowed to int for PageModel.
        pagerResult.setTotalCount((int) sourcingPages.getTotalElements());
        pagerResult.setTotalPage(sourcingPages.getTotalPages());
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        return pagerResult;
    }

    /**
     * Returns one page of good-record lines joined to their orders, built with native SQL. The
     * count query runs first, and the limited row query runs only when the count is non-zero.
     */
    public PageModel<OrderSourcingVO2> getSourcings4Pages2(OrderSourcingQueryDTO dto) {
        if (dto.getStoreId() == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商户ID不能为空");
        }
        //总销售明细
        String selectQuery =
            "select good.good_record_id,ord.order_no,ord.order_date,ord.order_pay_time,good.good_id,good.good_sku_id,\n"
                + "good.good_name,good.good_sku_name,good.good_buy_num,good.good_cost_price,good.good_buy_num*good.good_cost_price as total_cost_price,\n"
                + "ord.order_user_id,ord.order_user_contact_phone,ord.order_user_name,ord.team_no,ord.team_name,ord.team_mobile,\n"
                + "good.supplier_id,ord.store_room_id,good.generate_status,good.good_price,good.good_price*good.good_buy_num as total_order_price\n";
        // Holds the values for each named placeholder appended below. The same map is bound to
        // both the count query and the row query.
        Map<String, Object> paramMap = new HashMap<>();
        StringBuilder sqlBuilder = new StringBuilder();
        // The FROM/WHERE text is kept apart from the select list so that the same filters can be
        // reused under a count(*) prefix.
        sqlBuilder.append(
            " from l_logistics_good_record as good\n"
            + "INNER JOIN l_logistics_order as ord on ord.order_id = good.order_id\n"
        );
        sqlBuilder.append(" where ");
        // The store filter and the generate_status condition are always present. Every optional
        // filter below therefore starts with "and".
        sqlBuilder.append(" ord.store_id = :storeId and generate_status > -1 ");
        paramMap.put("storeId", dto.getStoreId());
        if ( dto.getStoreRoomId() != null) {
            sqlBuilder.append(" and ord.store_room_id = :storeRoomId ");
            paramMap.put("storeRoomId", dto.getStoreRoomId());
        }
        if ( dto.getSupplierId() != null) {
            sqlBuilder.append(" and good.supplier_id = :supplierId ");
            paramMap.put("supplierId", dto.getSupplierId());
        }
        if ( dto.getGoodId() != null) {
            // The placeholder is named goodSkuId but compares good.good_id against
            // dto.getGoodId(). Binding works as long as the map key matches the placeholder.
            sqlBuilder.append(" and good.good_id = :goodSkuId ");
            paramMap.put("goodSkuId", dto.getGoodId());
        }
        if ( StringUtils.isNotBlank(dto.getOrderId())) {
            sqlBuilder.append(" and ord.order_no = :orderNo ");
            paramMap.put("orderNo", dto.getOrderId());
        }
        if ( dto.getPayStart() != null && dto.getPayEnd() != null) {
            sqlBuilder.append(" and ord.order_pay_time BETWEEN  :payBeginTime AND :payEndTime ");
            paramMap.put("payBeginTime", dto.getPayStart());
            paramMap.put("payEndTime", dto.getPayEnd());
        }
        if (dto.getOrderStart() != null && dto.getOrderEnd() != null) {
            sqlBuilder.append(" and ord.order_date BETWEEN  :orderBeginDate AND :orderEndDate ");
            // order_date is compared as yyyy-MM-dd strings. The end bound is moved one day
            // (86400000 ms) past the value getDayMinTime returns before formatting, so an end on
            // day D becomes the string for day D+1, and BETWEEN is inclusive.
            paramMap.put("orderBeginDate", BaseUtils.format(dto.getOrderStart(), "yyyy-MM-dd"));
            paramMap.put("orderEndDate",
                BaseUtils.format(BaseUtils.getDayMinTime(dto.getOrderEnd()) + 86400000L, "yyyy-MM-dd"));
        }
        // Page numbers below 1 are reset to 1. The page number is echoed into the result and
        // drives the LIMIT offset below.
        if (dto.getCurrentPage() < 1) {
            dto.setCurrentPage(1);
        }
        // The count runs before " limit" is appended, because sqlBuilder is changed in place below
        // and would otherwise give the count query a LIMIT clause.
        Query query = em.createNativeQuery("select count(good.good_record_id) " + sqlBuilder.toString());
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        int totalCount = 0;
        List<Object> result = query.getResultList();
        if ( result != null && !result.isEmpty() ) {
            // The cast expects the native count to come back as BigInteger. Any other numeric type
            // would fail here.
            totalCount = ((BigInteger)result.get( 0 )).intValue();
        }
        PageModel<OrderSourcingVO2> pageModel = new PageModel<>();
        pageModel.setList(new ArrayList<>());
        pageModel.setPageSize(dto.getPageSize());
        pageModel.setTotalCount(0);
        pageModel.setTotalPage(0);
        pageModel.setCurrentPage(dto.getCurrentPage());
        // With no matching rows, the page model already has an empty list, zero totals and the
        // normalized currentPage, so the row query is skipped.
        if ( totalCount == 0 ) {
            return pageModel;
        }
        // This is MySQL-style "limit offset,count" syntax. For example, page 3 with pageSize 10
        // appends "limit 20,10".
        sqlBuilder.append(" limit ");
        sqlBuilder.append((dto.getCurrentPage() - 1) * (dto.getPageSize()));
        sqlBuilder.append(",");
        sqlBuilder.append(dto.getPageSize());

        // The select list is prefixed to the shared FROM/WHERE/LIMIT text, and the same parameters
        // are bound again because this is a new Query object.
        query = em.createNativeQuery(selectQuery + " " + sqlBuilder.toString(), SupplierSaleDetailVO.class);
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        List<SupplierSaleDetailVO> listResult = query.getResultList();
        // These are the same batch lookups as in the JPA variant. Null is passed only when the
        // list is empty, and then the maps are never read.
        List<Long> supplierIds = listResult.size() > 0 ? listResult.stream().map(s -> s.getSupplierId()).distinct().collect(Collectors.toList()) : null;
        Map<Long, SupplierVO> supplierVOMap = supplierQueryService.getSUpplierByIds(supplierIds);
        List<Long> storeRoomIds = listResult.size() > 0 ? listResult.stream().map(s -> s.getStoreRoomId()).distinct().collect(Collectors.toList()) :null;
        Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService.getStoreRoomListByStoreRoomIds(storeRoomIds);
        List<OrderSourcingVO2> dataList = listResult.size() > 0 ? listResult.stream().map(s -> {
            // convet2Vo copies the row's own columns into the view object; only the two display
            // names are added here.
            OrderSourcingVO2 vo = s.convet2Vo();
            // Unlike the JPA variant, this looks up the room by the row's id directly, with no
            // Long.valueOf conversion.
            LLogisticsStoreRoom room = storeRoomMap != null ? storeRoomMap.get(s.getStoreRoomId()) : null;
            SupplierVO supplier = supplierVOMap.get(s.getSupplierId());
            vo.setStoreRoomName(room != null ? room.getStoreRoomName() : "");
            vo.setSupplierName(supplier != null ? supplier.getSupplierName() : "");
            return vo;
        }).collect(Collectors.toList()) : Lists.newArrayListWithCapacity(0);
        pageModel.setList(dataList);
        pageModel.setTotalCount(totalCount);
        // This is a ceiling division. For example, 25 rows with pageSize 10 give 25 % 10 = 5 > 0,
        // so 2 + 1 = 3 pages, while 20 rows give exactly 2. pageSize must be non-zero because it
        // is used as the divisor.
        if (totalCount % dto.getPageSize() > 0) {
            pageModel.setTotalPage((totalCount / dto.getPageSize()) + 1);
        } else {
            pageModel.setTotalPage((totalCount / dto.getPageSize()));
        }

        return pageModel;
    }

    /**
     * Returns every matching OOrderSourcings row for export, with no paging and no sort. It uses
     * the same filters and the same per-row mapping as getSourcings4Pages.
     */
    public List<OrderSourcingVO> getSourcings4Exports(OrderSourcingQueryDTO dto) {
        if (dto.getStoreId() == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商户ID不能为空");
        }
        // Calling findAll with only a specification loads every match into memory at once. The
        // size of the result is bounded only by the filters.
        List<OOrderSourcings> sourcings = orderSourcingsDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getStoreId()));
            if (StringUtils.isNotBlank(dto.getOrderId())) {
                predicates.add(criteriaBuilder.equal(root.get("orderId").as(String.class), dto.getOrderId()));
            }
            if (dto.getStoreRoomId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("storeRoomId").as(Long.class), dto.getStoreRoomId()));
            }
            if (dto.getGoodId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("goodId").as(Long.class), dto.getGoodId()));
            }
            if (dto.getPayStart() != null && dto.getPayEnd() != null) {
                predicates.add(criteriaBuilder.ge(root.get("orderPayTime").as(Long.class), dto.getPayStart()));
                predicates.add(criteriaBuilder.le(root.get("orderPayTime").as(Long.class), dto.getPayEnd()));
            }
            if (dto.getOrderStart() != null && dto.getOrderEnd() != null) {
                // The same inclusive order-time window as the paged query, written in the other
                // order. Predicate order does not change the AND result.
                predicates.add(criteriaBuilder.le(root.get("orderTimeStamp").as(Long.class), dto.getOrderEnd()));
                predicates.add(criteriaBuilder.ge(root.get("orderTimeStamp").as(Long.class), dto.getOrderStart()));
            }
            if (dto.getSupplierId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("supplierId").as(Long.class), dto.getSupplierId()));
            }
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        });
        List<Long> supplierIds = sourcings.size() > 0 ? sourcings.stream().map(s -> s.getSupplierId()).distinct()
            .collect(Collectors.toList()) : null;
        Map<Long, SupplierVO> supplierVOMap = supplierQueryService.getSUpplierByIds(supplierIds);
        List<Long> storeRoomIds = sourcings.size() > 0 ? sourcings.stream().map(s -> s.getStoreRoomId()).distinct()
            .collect(Collectors.toList()) : null;
        Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService
            .getStoreRoomListByStoreRoomIds(storeRoomIds);
        // The mapping matches getSourcings4Pages, including cost rounding down to 2 places and
        // setting the amount only for a non-null price with quantity > 0.
        return sourcings.size() > 0 ? sourcings.stream().map(s -> {
            OrderSourcingVO vo = new OrderSourcingVO();
            BeanCopyUtils.copyProperties(s, vo);
            BigDecimal totalCost = s.getOriginalPrice() != null ? s.getOriginalPrice()
                .multiply(new BigDecimal(s.getBuyQty())).setScale(2, BigDecimal.ROUND_DOWN) : null;
            vo.setCostPrice(s.getOriginalPrice() != null ? s.getOriginalPrice().setScale(2, BigDecimal.ROUND_DOWN) :
                null);
            vo.setTotalCostPrice(totalCost);
            LLogisticsStoreRoom room = storeRoomMap != null ? storeRoomMap.get(Long.valueOf(s.getStoreRoomId())) :
                null;
            SupplierVO supplier = supplierVOMap.get(s.getSupplierId());
            vo.setStoreRoomName(room != null ? room.getStoreRoomName() : "");
            vo.setSupplierName(supplier != null ? supplier.getSupplierName() : "");
            vo.setPayStatusDesc(s.getStatus() == 1 ? "已付款" : "已退款");
            vo.setOrderPayTimeStr(LDateUtils.getDateByMill(s.getOrderPayTime(), "yyyy-MM-dd HH:mm:ss"));
            vo.setSourcingDate(LDateUtils.getDateByMill(s.getOrderPayTime(), "yyyy-MM-dd"));
            if (s.getGoodPrice() != null) {
                if (s.getBuyQty() > 0) {
                    vo.setAmount(s.getGoodPrice().multiply(new BigDecimal(s.getBuyQty())).setScale(2,
                        BigDecimal.ROUND_DOWN));
                }
            }
            return vo;
        }).collect(Collectors.toList()) : Lists.newArrayListWithCapacity(0);
    }

    /**
     * Returns every matching joined good-record line for export as OrderSourcingVO2. The SQL
     * filters match getSourcings4Exports2's paged counterpart, but there is no count query and no
     * LIMIT.
     */
    public List<OrderSourcingVO2> getSourcings4Exports2(OrderSourcingQueryDTO dto) {
        if (dto.getStoreId() == null) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "商户ID不能为空");
        }
        //总销售明细
        Map<String, Object> paramMap = new HashMap<>();
        StringBuilder sqlBuilder = new StringBuilder();
        // The select list and the FROM/join are built in one piece here, because no separate count
        // query needs the FROM text.
        sqlBuilder.append(
            "select good.good_record_id,ord.order_no,ord.order_date,ord.order_pay_time,good.good_sku_id,\n"
                + "good.good_name,good.good_sku_name,good.good_buy_num,good.good_cost_price,good.good_buy_num*good.good_cost_price as total_cost_price,\n"
                + "ord.order_user_id,ord.order_user_contact_phone,ord.order_user_name,ord.team_no,ord.team_name,ord.team_mobile,\n"
                + "good.supplier_id,ord.store_room_id,good.generate_status,good.good_price,good.good_price*good.good_buy_num as total_order_price\n"
                + " from l_logistics_good_record as good\n"
                + "INNER JOIN l_logistics_order as ord on ord.order_id = good.order_id\n"
        );
        sqlBuilder.append(" where ");
        sqlBuilder.append(" ord.store_id = :storeId and generate_status > -1 ");
        paramMap.put("storeId", dto.getStoreId());

        if ( dto.getStoreRoomId() != null) {
            sqlBuilder.append(" and ord.store_room_id = :storeRoomId ");
            paramMap.put("storeRoomId", dto.getStoreRoomId());
        }
        if ( dto.getSupplierId() != null) {
            sqlBuilder.append(" and good.supplier_id = :supplierId ");
            paramMap.put("supplierId", dto.getSupplierId());
        }
        if ( dto.getGoodId() != null) {
            sqlBuilder.append(" and good.good_id = :goodSkuId ");
            paramMap.put("goodSkuId", dto.getGoodId());
        }
        if ( StringUtils.isNotBlank(dto.getOrderId())) {
            sqlBuilder.append(" and ord.order_no = :orderNo ");
            paramMap.put("orderNo", dto.getOrderId());
        }
        if ( dto.getPayStart() != null && dto.getPayEnd() != null) {
            sqlBuilder.append(" and ord.order_pay_time BETWEEN  :payBeginTime AND :payEndTime ");
            paramMap.put("payBeginTime", dto.getPayStart());
            paramMap.put("payEndTime", dto.getPayEnd());
        }
        if (dto.getOrderStart() != null && dto.getOrderEnd() != null) {
            sqlBuilder.append(" and ord.order_date BETWEEN  :orderBeginDate AND :orderEndDate ");
            paramMap.put("orderBeginDate", BaseUtils.format(dto.getOrderStart(), "yyyy-MM-dd"));
            paramMap.put("orderEndDate",
                BaseUtils.format(BaseUtils.getDayMinTime(dto.getOrderEnd()) + 86400000L, "yyyy-MM-dd"));
        }
        // No LIMIT is appended, so every row matching the store and the optional filters is loaded
        // into memory.
        Query query = em.createNativeQuery(sqlBuilder.toString(), SupplierSaleDetailVO.class);
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            query.setParameter(entry.getKey(), entry.getValue());
        }
        List<SupplierSaleDetailVO> listResult = query.getResultList();
        // Returns early on an empty result, so the size checks further down always see a non-empty
        // list.
        if (listResult == null || listResult.size() == 0) {
            return new ArrayList<>();
        }
        List<Long> supplierIds = listResult.size() > 0 ? listResult.stream().map(s -> s.getSupplierId()).distinct().collect(Collectors.toList()) : null;
        Map<Long, SupplierVO> supplierVOMap = supplierQueryService.getSUpplierByIds(supplierIds);
        List<Long> storeRoomIds = listResult.size() > 0 ? listResult.stream().map(s -> s.getStoreRoomId()).distinct().collect(Collectors.toList()) :null;
        Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService.getStoreRoomListByStoreRoomIds(storeRoomIds);
        return listResult.size() > 0 ? listResult.stream().map(s -> {
            OrderSourcingVO2 vo = s.convet2Vo();
            LLogisticsStoreRoom room = storeRoomMap != null ? storeRoomMap.get(s.getStoreRoomId()) : null;
            SupplierVO supplier = supplierVOMap.get(s.getSupplierId());
            vo.setStoreRoomName(room != null ? room.getStoreRoomName() : "");
            vo.setSupplierName(supplier != null ? supplier.getSupplierName() : "");
            return vo;
        }).collect(Collectors.toList()) : Lists.newArrayListWithCapacity(0);
    }

}
