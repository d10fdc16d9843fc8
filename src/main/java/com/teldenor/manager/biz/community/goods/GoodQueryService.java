/*
 * Answers the manager's product queries from two read views: a paged, filtered and sorted goods
 * list, and a lookup of on-shelf goods by id. Both map view rows to response objects by copying
 * properties. The page method also converts the caller's 1-based page numbers to Spring Data's
 * 0-based PageRequest.
 */
package com.teldenor.manager.biz.community.goods;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.ParmDTO;
import com.teldenor.common.biz.pojo.response.goods.query.ViewGoodsUpVO;
import com.teldenor.common.biz.pojo.response.manager.goods.MgrGoodsListVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsListDao;
import com.teldenor.manager.persistence.goods.dao.standard.GoodsUpDao;
import com.teldenor.manager.persistence.goods.po.standard.ViewGoodsUp;
import com.teldenor.manager.persistence.goods.po.standard.ViewMgrGoodsList;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * 商品查询
 */

@Service
public class GoodQueryService {

    private static final Logger log = LoggerFactory.getLogger(GoodQueryService.class);

    @Autowired
    private GoodsListDao goodsListDao;

    @Autowired
    private GoodsUpDao goodsUpDao;

    /**
     * 获取商品列表
     *
     * @param dto
     * @return
     */
    public PageModel<MgrGoodsListVO> getList4Page(ParmDTO dto) {
        // Missing or non-positive paging values fall back to page 1 and size 10. pageIndex stays
        // 1-based for the response.
        int pageIndex = (dto.getCurrentPage() != null && dto.getCurrentPage() > 0) ? dto.getCurrentPage() : 1;
        int pageSize = (dto.getPageSize() != null && dto.getPageSize() > 0) ? dto.getPageSize() : 10;

        // Each filter is added only when its field is given, and all given filters are combined
        // with AND; with none, every row matches. PageRequest is 0-based, so currentPage 3 with
        // pageSize 20 asks for Spring page 2, which is rows 40 to 59 sorted by sort descending.
        Page<ViewMgrGoodsList> viewGoodsUpPage = goodsListDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // isNumeric is false for null and empty strings, so goodId is filtered only when it is
            // all digits.
            if (StringUtils.isNumeric(dto.getGoodId())) {
                predicates.add(criteriaBuilder.equal(root.get("goodId").as(Long.class), dto.getGoodId()));
            }
            if (StringUtils.isNotBlank(dto.getTitle())) {
                // The title filter is a contains search, matching the text anywhere in the title.
                predicates.add(criteriaBuilder.like(root.get("title").as(String.class), "%" + dto.getTitle() + "%"));
            }
            if (dto.getStoreId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("storeId").as(Long.class), dto.getStoreId()));
            }
            if (dto.getSupplierId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("supplierId").as(Long.class), dto.getSupplierId()));
            }
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(
                pageIndex - 1, pageSize, new Sort(Sort.Direction.DESC, "sort")));

        // Lists.transform returns a lazy view, so each copy runs when its element is read. An
        // empty page gives an empty list.
        List<MgrGoodsListVO> contents = viewGoodsUpPage.getContent().size() > 0 ? Lists.transform(viewGoodsUpPage.getContent(), (v) -> {
            MgrGoodsListVO vo = new MgrGoodsListVO();
            BeanCopyUtils.copyProperties(v, vo);
            return vo;
        }) : Lists.newArrayListWithCapacity(0);

        PageModel<MgrGoodsListVO> pagerResult = new PageModel<>();
        pagerResult.setList(contents);
        pagerResult.setPageSize(pageSize);
        pagerResult.setTotalPage(viewGoodsUpPage.getTotalPages());
        // The total element count is narrowed to int for the page model.
        pagerResult.setTotalCount((int) viewGoodsUpPage.getTotalElements());
        pagerResult.setCurrentPage(pageIndex);
        return pagerResult;
    }

    /**
     * 获取在架商品列表
     *
     * @param goodIds
     * @return
     */
    public List<ViewGoodsUpVO> getGoodViewsByActivity(List<Long> goodIds) {
        // A null or empty id list returns an empty list without running a query.
        if (goodIds == null || goodIds.size() == 0) {
            return Lists.newArrayListWithCapacity(0);
        }
        List<ViewGoodsUp> viewGoodsUps = goodsUpDao.getViewGoodsByIds(goodIds);
        List<ViewGoodsUpVO> vos = viewGoodsUps.stream().map(v -> {
            ViewGoodsUpVO vo = new ViewGoodsUpVO();
            // Copies with Spring's BeanUtils instead of the BeanCopyUtils used in getList4Page.
            BeanUtils.copyProperties(v, vo);
            return vo;
        }).collect(Collectors.toList());
        return vos;
    }
}
