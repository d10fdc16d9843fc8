/*
 * Returns one page of capital monitor daily report rows, newest created first, filtered by store
 * and an inclusive business-date range. Each entity is copied into a view object, and every amount
 * is then set as a string truncated to two decimals, with a missing amount shown as empty. Page
 * count and totals come from the Spring Data page in the same way as the other paged manager
 * lists.
 */
package com.teldenor.manager.biz.community.financialmanagement;

import com.teldenor.common.biz.pojo.request.manager.financialmanagement.CapitalMonitorManagerDTO;
import com.teldenor.common.biz.pojo.response.manager.financialmanagement.CapitalMonitorManagerVO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.financialmanagement.dao.FmCapitalMonitorDao;
import com.teldenor.manager.persistence.financialmanagement.po.FmCapitalMonitor;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class CapitalMonitorManagerService {

    /**
     * Repository paged through a Specification built per call.
     */
    @Autowired
    FmCapitalMonitorDao fmCapitalMonitorDao;

    /**
     * 资金监控日报
     * @param dto
     * @return
     */
    public PageModel<CapitalMonitorManagerVO> getCapitalMonitorDailyReport(CapitalMonitorManagerDTO dto) throws ParseException {
        // 1-based page to 0-based index: 3 gives 2, while null, 0 or a negative value gives 0. The
        // page size must be at least 1 for PageRequest and for the division at the end.
        int pageIndex = dto.getCurrentPage() == null?0: ((dto.getCurrentPage()-1)>0?dto.getCurrentPage()-1:0);
        Pageable pageable= new PageRequest(pageIndex, dto.getPageSize());
        Page<FmCapitalMonitor> supplierAfterSaleDeductPage =  fmCapitalMonitorDao.findAll(new Specification<FmCapitalMonitor>() {
            @Override
            public Predicate toPredicate(Root<FmCapitalMonitor> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {

                Path<Long> pathStoreId = root.get("storeId");
                Path<String> pathBizDate = root.get("bizDate");
                List<Predicate> predicates = new ArrayList<Predicate>();

                // Any non-null store id, including 0, filters by equality.
                if(dto.getStoreId() != null) {
                    predicates.add(cb.equal(pathStoreId, dto.getStoreId()));
                }
                // bizDate bounds are compared as strings, so they order lexically. Fixed-width
                // zero-padded dates keep that the same as date order. A blank begin date adds no
                // bound.
                if(StringUtils.isNotEmpty(dto.getBeginDate()) && StringUtils.isNotBlank(dto.getBeginDate())) {
                    predicates.add(cb.greaterThanOrEqualTo(pathBizDate, dto.getBeginDate()));
                }
                // Inclusive end bound, applied whenever the string is non-empty, including a
                // whitespace-only one.
                if(!StringUtils.isEmpty(dto.getEndDate())) {
                    predicates.add(cb.lessThanOrEqualTo(pathBizDate, dto.getEndDate()));
                }

                //使用的查询条件
                Predicate[] pre = new Predicate[predicates.size()];
                criteriaQuery.where(predicates.toArray(pre));
                // Latest created rows come first, whatever their business date.
                criteriaQuery.orderBy(cb.desc(root.get("createTime")));
                return cb.and(predicates.toArray(pre));
            }
        }, pageable);

        List<FmCapitalMonitor> fmCapitalMonitorList = supplierAfterSaleDeductPage.getContent();
        List<CapitalMonitorManagerVO> capitalMonitorManagerVOList = new ArrayList<>();

        for (FmCapitalMonitor fmCapitalMonitor : fmCapitalMonitorList) {
            CapitalMonitorManagerVO capitalMonitorManagerVO = new CapitalMonitorManagerVO();
            // Spring's BeanUtils copies a property only when the getter's type is assignable to
            // the setter's. So the BigDecimal amounts do not land in the view's String fields and
            // are set one by one below.
            BeanUtils.copyProperties(fmCapitalMonitor, capitalMonitorManagerVO);
            capitalMonitorManagerVO.setId(fmCapitalMonitor.getId());
            // The numeric store id is sent as a string.
            capitalMonitorManagerVO.setStoreId(String.valueOf(fmCapitalMonitor.getStoreId()));
            // Each amount below goes through getBigDecimalString: null becomes "" and 1.239
            // becomes "1.23".
            capitalMonitorManagerVO.setJoinpayOrderAmount(getBigDecimalString(fmCapitalMonitor.getJoinpayOrderAmount()));
            capitalMonitorManagerVO.setJoinpayCouponAmount(getBigDecimalString(fmCapitalMonitor.getJoinpayCouponAmount()));
            capitalMonitorManagerVO.setJoinpayActualAmount(getBigDecimalString(fmCapitalMonitor.getJoinpayActualAmount()));
            capitalMonitorManagerVO.setHeadCommission(getBigDecimalString(fmCapitalMonitor.getHeadCommission()));
            capitalMonitorManagerVO.setHeadWithDraw(getBigDecimalString(fmCapitalMonitor.getHeadWithDraw()));
            capitalMonitorManagerVO.setHeadWithDrawFee(getBigDecimalString(fmCapitalMonitor.getHeadWithDrawFee()));
            capitalMonitorManagerVO.setHeadBalance(getBigDecimalString(fmCapitalMonitor.getHeadBalance()));
            capitalMonitorManagerVO.setSupplierPaymentGoods(getBigDecimalString(fmCapitalMonitor.getSupplierPaymentGoods()));
            capitalMonitorManagerVO.setSupplierWithDraw(getBigDecimalString(fmCapitalMonitor.getSupplierWithDraw()));
            capitalMonitorManagerVO.setSupplierWithDrawFee(getBigDecimalString(fmCapitalMonitor.getSupplierWithDrawFee()));
            capitalMonitorManagerVO.setSupplierBalance(getBigDecimalString(fmCapitalMonitor.getSupplierBalance()));
            capitalMonitorManagerVO.setPlatformServiceFee(getBigDecimalString(fmCapitalMonitor.getPlatformServiceFee()));
            capitalMonitorManagerVO.setPlatformWithDraw(getBigDecimalString(fmCapitalMonitor.getPlatformWithDraw()));
            capitalMonitorManagerVO.setPlatformJoinpayServiceFee(getBigDecimalString(fmCapitalMonitor.getPlatformJoinpayServiceFee()));
            capitalMonitorManagerVO.setPlatformBalance(getBigDecimalString(fmCapitalMonitor.getPlatformBalance()));
            capitalMonitorManagerVO.setSalesPlatformResponsibility(getBigDecimalString(fmCapitalMonitor.getSalesPlatformResponsibility()));
            capitalMonitorManagerVO.setPlatformIncome(getBigDecimalString(fmCapitalMonitor.getPlatformIncome()));
            capitalMonitorManagerVO.setJoinpayBalance(getBigDecimalString(fmCapitalMonitor.getJoinpayBalance()));
            capitalMonitorManagerVO.setDifference(getBigDecimalString(fmCapitalMonitor.getDifference()));

            capitalMonitorManagerVOList.add(capitalMonitorManagerVO);
        }

        PageModel<CapitalMonitorManagerVO> pagerResult = new PageModel<CapitalMonitorManagerVO>();
        pagerResult.setList(capitalMonitorManagerVOList);
        // Echoes the requested page as given, even when index 0 was fetched for a null or 0
        // request.
        pagerResult.setCurrentPage(dto.getCurrentPage());
        pagerResult.setPageSize(dto.getPageSize());
        pagerResult.setTotalCount((int)supplierAfterSaleDeductPage.getTotalElements());
        // Ceiling division: 25 rows at page size 10 gives 3 pages.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }

    /**
     * Null gives an empty string rather than "0.00". Otherwise the value is truncated toward zero
     * to two decimals, so -1.239 gives "-1.23".
     */
    private String getBigDecimalString(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return "";
        }
        return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }
}
