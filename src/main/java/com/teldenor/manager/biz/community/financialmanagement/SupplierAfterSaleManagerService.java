/*
 * Pages through stored supplier after-sale deduction records, newest first, using a JPA
 * Specification built from the dto filters. Each row is then given the supplier's member id and
 * phone from SupplierQueryService. Supplier ids of the current page are collected first, so all
 * suppliers come from one getSUpplierByIds call and are looked up from its map inside the loop.
 * Amounts are rounded to two decimals, and the total count comes from the query's total element
 * count.
 */
package com.teldenor.manager.biz.community.financialmanagement;

import com.teldenor.common.biz.pojo.request.manager.financialmanagement.SupplierAfterSaleServiceManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.SupplierAfterSaleServiceManagerVO;
import com.teldenor.common.biz.pojo.response.manager.malls.SupplierVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.malls.SupplierQueryService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.financialmanagement.dao.FmSupplierAfterSaleDeductDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmSupplierAfterSaleDeduct;

import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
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
public class SupplierAfterSaleManagerService {
    @Autowired
    FmSupplierAfterSaleDeductDao fmSupplierAfterSaleDeductDao;

    @Autowired
    SupplierQueryService supplierQueryService;

    public PageModel<SupplierAfterSaleServiceManagerVO> deductList(SupplierAfterSaleServiceManagerDTO dto) throws ParseException {
        // Turns the 1-based currentPage into Spring's 0-based index. Null, 0, 1 and negatives all
        // map to 0, and 3 maps to 2.
        int pageIndex = dto.getCurrentPage() == null ? 0 : dto.getCurrentPage() - 1 > 0 ? dto.getCurrentPage() - 1 : 0;
        // PageRequest rejects a page size below 1 with IllegalArgumentException.
        Pageable pageable = new PageRequest(pageIndex, dto.getPageSize());
        // Spring Data applies this Specification to both the page query and its count query.
        Page<FmSupplierAfterSaleDeduct> supplierAfterSaleDeductPage = fmSupplierAfterSaleDeductDao.findAll(new Specification<FmSupplierAfterSaleDeduct>() {
            @Override
            public Predicate toPredicate(Root<FmSupplierAfterSaleDeduct> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
                Path<String> pathAfterSaleServiceVoucherNumber = root.get("afterSaleServiceVoucherNumber");
                Path<Long> pathSupplierId = root.get("supplierId");
                Path<Long> pathStoreId = root.get("storeId");
                Path<Long> pathCreateTime = root.get("createTime");

                List<Predicate> predicates = new ArrayList<>();
                // A null or 0 store id means no store filter.
                if (dto.getStoreId() != null && dto.getStoreId() != 0) {
                    predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                }
                if (StringUtils.isNotEmpty(dto.getMemberId()) && StringUtils.isNotBlank(dto.getMemberId())) {
                    // The dto's member id is matched against the supplierId column.
                    predicates.add(cb.equal(pathSupplierId, dto.getMemberId()));
                }
                if (StringUtils.isNotEmpty(dto.getAfterSaleServiceVoucherNumber()) && StringUtils.isNotBlank(dto.getAfterSaleServiceVoucherNumber())) {
                    predicates.add(cb.equal(pathAfterSaleServiceVoucherNumber, dto.getAfterSaleServiceVoucherNumber()));
                }
                // Only emptiness is checked, so a non-empty value must be plain digits. Text or
                // spaces make Long.valueOf throw NumberFormatException from inside the query.
                // Together with the end bound the range is [begin, end).
                if (!StringUtils.isEmpty(dto.getBizBeginTime())) {
                    Long beginTime = Long.valueOf(dto.getBizBeginTime());
                    predicates.add(cb.greaterThanOrEqualTo(pathCreateTime, beginTime));
                }
                if (!StringUtils.isEmpty(dto.getBizEndTime())) {
                    Long endTime = Long.valueOf(dto.getBizEndTime());
                    predicates.add(cb.lessThan(pathCreateTime, endTime));
                }
                Predicate[] pre = new Predicate[predicates.size()];
                criteriaQuery.where(predicates.toArray(pre));

                criteriaQuery.orderBy(cb.desc(root.get("createTime").as(Long.class)));
                // With no filters, cb.and of an empty array is a conjunction that matches every
                // row.
                return cb.and(predicates.toArray(pre));
            }
        }, pageable);

        List<FmSupplierAfterSaleDeduct> fmSupplierAfterSaleDeductList = supplierAfterSaleDeductPage.getContent();
        List<Long> supplierIds = fmSupplierAfterSaleDeductList.stream().map(x -> x.getSupplierId()).collect(Collectors.toList());
        // Keyed by supplier id. A supplier absent from the map leaves the member id and phone
        // unset in the check below.
        Map<Long, SupplierVO> supplierVOMap = supplierQueryService.getSUpplierByIds(supplierIds);
        List<SupplierAfterSaleServiceManagerVO> supplierAfterSaleServiceManagerVOList = new ArrayList<>();
        for (FmSupplierAfterSaleDeduct fmSupplierAfterSaleDeduct : fmSupplierAfterSaleDeductList) {
            SupplierAfterSaleServiceManagerVO supplierAfterSaleServiceManagerVO = new SupplierAfterSaleServiceManagerVO();
            BeanCopyUtils.copyProperties(fmSupplierAfterSaleDeduct, supplierAfterSaleServiceManagerVO);
            // HALF_UP to two places, so 12.345 becomes "12.35" and 7 becomes "7.00".
            supplierAfterSaleServiceManagerVO.setDeductAmount(fmSupplierAfterSaleDeduct.getDeductAmount().setScale(2, RoundingMode.HALF_UP).toString());

            SupplierVO supplierVO = supplierVOMap.get(fmSupplierAfterSaleDeduct.getSupplierId());
            if (supplierVO != null) {
                supplierAfterSaleServiceManagerVO.setSupplierMemberId(supplierVO.getMemberId());
                supplierAfterSaleServiceManagerVO.setSupplierContactPhone(supplierVO.getTelephone());
            }
            supplierAfterSaleServiceManagerVOList.add(supplierAfterSaleServiceManagerVO);
            // Setting this after add still takes effect, because the list holds the same object.
            supplierAfterSaleServiceManagerVO.setCreateTime(fmSupplierAfterSaleDeduct.getCreateTime().toString());
        }

        PageModel<SupplierAfterSaleServiceManagerVO> pagerResult = new PageModel<>();
        pagerResult.setList(supplierAfterSaleServiceManagerVOList);
        // Echoes currentPage as received, which may be null, not the clamped index used for the
        // query.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int) supplierAfterSaleDeductPage.getTotalElements());

        // Ceiling division, so 0 records give 0 pages and 11 records at size 5 give 3.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);

        return pagerResult;

    }

}
