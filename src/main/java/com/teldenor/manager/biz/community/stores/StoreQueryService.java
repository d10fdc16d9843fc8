/*
 * Looks up single merchant records by id, app id, user account or city code, pages through
 * merchants with a JPA Specification, and stores an app id on a merchant. The single lookups pass
 * straight to StoreInfoDao. getList adds the isDelete = 0 filter itself. updateAppId goes through
 * get, so a null id ends in the same error as an unknown one.
 */
package com.teldenor.manager.biz.community.stores;

import com.teldenor.common.biz.enumerate.CodeEnums;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.store.StoreInfoQueryDTO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.stores.dao.StoreInfoDao;
import com.teldenor.manager.persistence.stores.po.StoreInfo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商户查询（只查未删除的商户）
 */
@Service
public class StoreQueryService {

    @Autowired
    private StoreInfoDao storeInfoDao;

    /**
     * 按商户ID查询，不存在返回 null
     */
    public StoreInfo get(Long id) {
        // A null id returns null before the DAO is reached, which updateAppId then reports as a
        // missing merchant.
        if (id == null) {
            return null;
        }
        return storeInfoDao.getStoreInfoById(id);
    }

    /**
     * 按应用ID查询，不存在返回 null
     */
    public StoreInfo getByAppId(String appId) {
        return storeInfoDao.getStoreInfoByAppId(appId);
    }

    /**
     * 按商户账号查询，不存在返回 null
     */
    public StoreInfo getByUserId(String userId) {
        return storeInfoDao.getStoreInfoByUserId(userId);
    }

    /**
     * 按所在城市编码查询，不存在返回 null
     */
    public StoreInfo getByCityCode(Integer cityCode) {
        return storeInfoDao.findByCityCode(cityCode);
    }

    /**
     * 写入商户的应用ID
     */
    @Transactional
    public JsonResult updateAppId(Long storeId, String appId) {
        StoreInfo storeInfo = get(storeId);
        if (storeInfo == null) {
            return JsonResult.build(CodeEnums.ERROR.getCode(), "商户不存在");
        }
        // This runs inside the @Transactional method, so the change to the loaded entity and the
        // save commit together.
        storeInfo.setAppId(appId);
        storeInfoDao.save(storeInfo);
        return JsonResult.ok();
    }

    /**
     * 商户分页列表，按商户名称模糊查询，新建的在前
     */
    public PageModel<StoreInfo> getList(StoreInfoQueryDTO dto) {
        // A missing or non-positive page number falls back to 1, and a missing or non-positive
        // size falls back to 10. For example, currentPage 0 with pageSize null gives page 1 with
        // 10 rows.
        int currentPage = dto.getCurrentPage() == null || dto.getCurrentPage() < 1 ? 1 : dto.getCurrentPage();
        int pageSize = dto.getPageSize() == null || dto.getPageSize() < 1 ? 10 : dto.getPageSize();

        Specification<StoreInfo> specification = (root, query, cb) -> {
            List<Predicate> predicates = new ArrayList<>();
            predicates.add(cb.equal(root.get("isDelete"), 0));
            if (StringUtils.isNotBlank(dto.getStoreName())) {
                // The trimmed name may appear anywhere in storeName, so a search for " abc "
                // matches "xabcy".
                predicates.add(cb.like(root.get("storeName"), "%" + dto.getStoreName().trim() + "%"));
            }
            return cb.and(predicates.toArray(new Predicate[0]));
        };
        // PageRequest counts pages from 0, hence currentPage - 1. Sorting by id descending lists
        // higher ids first.
        Page<StoreInfo> page = storeInfoDao.findAll(specification, new PageRequest(currentPage - 1, pageSize, new Sort(Sort.Direction.DESC, "id")));

        PageModel<StoreInfo> pageModel = new PageModel<>();
        pageModel.setCurrentPage(currentPage);
        pageModel.setPageSize(pageSize);
        // The total is narrowed from long to int for PageModel.
        pageModel.setTotalCount((int) page.getTotalElements());
        pageModel.setTotalPage(page.getTotalPages());
        pageModel.setList(page.getContent());
        return pageModel;
    }
}
