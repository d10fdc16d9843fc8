/*
 * Serves manager-side queries over subject goods and their coupons: a paged goods listing read
 * from a view and filled in with live stock, a paged listing of unused, undeleted coupons, and an
 * unpaged export of usable coupons for one good and SKU. Both paged methods build JPA
 * Specification predicates from the request, sort by goodId descending, and wrap the Spring Data
 * Page into a PageModel that reports a 1-based current page. The goods DAO and the platform stock
 * service feed the goods listing, and the coupon DAO feeds the other two.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.exception.ApiException;
import com.teldenor.common.biz.pojo.request.goods.query.CouponDTO;
import com.teldenor.common.biz.pojo.request.goods.query.GoodsSubjectQueryDTO;
import com.teldenor.common.biz.pojo.response.goods.query.GoodsStockVO;
import com.teldenor.common.biz.pojo.response.goods.subject.ExcelSubjectCouponsVO;
import com.teldenor.common.biz.pojo.response.goods.subject.MgrSubjectCouponVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSubjectCouponDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsSubjectCupsDao;
import com.teldenor.manager.persistence.goods.po.standard.GGoodsSubjectCoupons;
import com.teldenor.manager.persistence.goods.po.standard.ViewGoodsSubjectCups;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class SubjectCouponQueryService {

    private static final Logger log = LoggerFactory.getLogger(SubjectCouponQueryService.class);

    /**
     * Reads rows of the ViewGoodsSubjectCups view for page().
     */
    @Autowired
    private GoodsSubjectCupsDao goodsSubjectCupsDao;
    /**
     * Backs both the paged coupon query and the export.
     */
    @Autowired
    private GoodsSubjectCouponDao couponDao;
    /**
     * Supplies per-row stock figures in page() and is called once per row of the returned page.
     */
    @Autowired
    private GoodSubjectMgrPlatformService goodSubjectMgrPlatformService;

    public PageModel<ViewGoodsSubjectCups> page(GoodsSubjectQueryDTO dto) {

        // pageSize here holds the 1-based current page (default 1) and pageIndex the rows per page
        // (default 10); null or non-positive inputs fall back to these defaults.
        int pageSize = dto.getCurrentPage() != null && dto.getCurrentPage() > 0 ? dto.getCurrentPage() : 1;
        int pageIndex = dto.getPageSize() != null && dto.getPageSize() > 0 ? dto.getPageSize() : 10;
        // Spring Data pages are 0-based, so currentPage 3 with pageSize 20 becomes PageRequest(2,
        // 20), meaning rows 40 to 59 ordered by goodId descending.
        Pageable pageable = new PageRequest(pageSize - 1, pageIndex, new Sort(Sort.Direction.DESC, "goodId"));

        Page<ViewGoodsSubjectCups> page = goodsSubjectCupsDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // isNumeric is false for null and for signed or decimal text such as "-5" or "1.5", so
            // such IDs add no filter rather than failing.
            if (StringUtils.isNumeric(dto.getSkuId())) {
                predicates.add(
                        criteriaBuilder.equal(root.get("skuId")
                                .as(Long.class), dto.getSkuId())
                );
            }
            if (StringUtils.isNumeric(dto.getGoodId())) {
                predicates.add(
                        criteriaBuilder.equal(root.get("goodId")
                                .as(Long.class), dto.getGoodId())
                );
            }
            // Name and title filters are substring matches; the text is wrapped in % as given, so
            // % or _ in the input also act as wildcards.
            if (StringUtils.isNotBlank(dto.getSkuName())) {
                predicates.add(
                        criteriaBuilder.like(root.get("skuName")
                                .as(String.class), "%" + dto.getSkuName() + "%")
                );
            }
            if (StringUtils.isNotBlank(dto.getTitle())) {

                predicates.add(
                        criteriaBuilder.like(root.get("title")
                                .as(String.class), "%" + dto.getTitle() + "%")
                );
            }
            // The collected predicates are combined with AND; when none were added, every row of
            // the view is eligible and only paging limits the result.
            criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()]));

            return criteriaQuery.getRestriction();
        }, pageable);

        // Each row on the page triggers one remote stock lookup, so a page of 10 means 10 calls; a
        // null lookup result leaves the row's currentQty as it was loaded.
        page.getContent().stream().forEach(c -> {
            GoodsStockVO stockVO = goodSubjectMgrPlatformService.getStockInfo(c.getGoodId(), c.getSkuId());
            if (stockVO != null) {
                c.setCurrentQty(stockVO.getCurrentQty());
            }

        });

        PageModel<ViewGoodsSubjectCups> pagerResult = new PageModel<>();
        pagerResult.setList(page.getContent());
        pagerResult.setPageSize(pageIndex);
        // PageModel takes an int, so the long total from Spring Data is cast down.
        pagerResult.setTotalCount((int)page.getTotalElements());
        pagerResult.setTotalPage(page.getTotalPages());
        // Echoes the 1-based page number back, not the 0-based index used for the query.
        pagerResult.setCurrentPage(pageSize);
        return pagerResult;
    }

    public PageModel<MgrSubjectCouponVO> getCouponVOs(CouponDTO dto) {

        // Same defaults and naming as page(): pageIndex is the rows per page (10 if absent) and
        // pageSize the 1-based page (1 if absent).
        int pageIndex = dto.getPageSize() != null && dto.getPageSize() > 0 ? dto.getPageSize() : 10;
        int pageSize = dto.getCurrentPage() != null && dto.getCurrentPage() > 0 ? dto.getCurrentPage() : 1;
        Pageable pageable = new PageRequest(pageSize - 1, pageIndex, new Sort(Sort.Direction.DESC, "goodId"));

        Page<GGoodsSubjectCoupons> page = couponDao.findAll((root, criteriaQuery, criteriaBuilder) -> {

            List<Predicate> predicates = Lists.newArrayList();

            // Only coupons with isDeleted = 0 and used = 0 are listed, whatever else the request
            // holds.
            predicates.add(criteriaBuilder.equal(root.get("isDeleted")
                    .as(Integer.class), 0));
            predicates.add(criteriaBuilder.equal(root.get("used")
                    .as(Integer.class), 0));

            // goodId and skuId narrow the list only when present; with neither, unused coupons of
            // every good are paged together.
            if (dto.getGoodId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("goodId")
                        .as(Long.class), dto.getGoodId()));
            }
            if (dto.getSkuId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("skuId")
                        .as(Long.class), dto.getSkuId()));
            }

            criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()]));

            return criteriaQuery.getRestriction();
        }, pageable);

        // Only the ID, coupon value and creation time reach the caller; other entity fields are
        // dropped.
        List<MgrSubjectCouponVO> vos = page.getContent().stream().map(c -> {

            MgrSubjectCouponVO vo = new MgrSubjectCouponVO();
            vo.setCouponId(c.getId());
            vo.setCoupon(c.getCoupon());
            vo.setCreateTime(c.getCreateTime());

            return vo;
        }).collect(Collectors.toList());

        PageModel<MgrSubjectCouponVO> pagerResult = new PageModel<>();
        pagerResult.setList(vos);
        pagerResult.setPageSize(pageIndex);
        pagerResult.setTotalPage(page.getTotalPages());
        pagerResult.setTotalCount((int)page.getTotalElements());
        pagerResult.setCurrentPage(pageSize);
        return pagerResult;
    }

    public List<ExcelSubjectCouponsVO> getExportCoupons(CouponDTO dto) {

        // Both IDs are required, and a missing one fails with PARA_ERR before any database access.
        if (dto.getGoodId() == null ) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"商品ID不能为空哦～");
        }

        if (dto.getSkuId() == null ) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(),"SKUID不能为空哦");
        }

        // The export is unpaged: every row returned by getUsableCoupons for this good and SKU goes
        // into the list.
        List<ExcelSubjectCouponsVO> vos = couponDao.getUsableCoupons(dto.getGoodId(), dto.getSkuId()).stream().map(c -> {

            ExcelSubjectCouponsVO couponsVO = new ExcelSubjectCouponsVO();
            // Matching properties are copied first, then goodId and skuId are written as text,
            // replacing whatever the copy left in those fields.
            BeanCopyUtils.copyProperties(c, couponsVO);
            couponsVO.setGoodId(String.valueOf(c.getGoodId()));
            couponsVO.setSkuId(String.valueOf(c.getSkuId()));
            return couponsVO;
        }).collect(Collectors.toList());

        return vos;
    }
}
