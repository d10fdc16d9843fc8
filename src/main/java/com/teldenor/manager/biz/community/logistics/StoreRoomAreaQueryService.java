/*
 * Reads store room area rows, each carrying a store room id and an area id, and turns them into
 * StoreRoomAreaVO objects with the area name filled in. Both list methods filter by store room id,
 * collect the area ids of the result and fetch those SysArea rows in one call. Names are then
 * looked up through a map inside a lazy transform. The remaining methods pass DAO results through,
 * one of them re-keyed by area id.
 */
package com.teldenor.manager.biz.community.logistics;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomAreaPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomAreaVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.StoreRoomAreaDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoomArea;
import com.teldenor.manager.persistence.sys.provincecityarea.dao.SysAreaDao;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class StoreRoomAreaQueryService {

    @Autowired
    private StoreRoomAreaDao storeRoomAreaDao;

    @Autowired
    private SysAreaDao sysAreaDao;

    /**
     * Returns null rather than an empty VO when no row has this id.
     */
    public StoreRoomAreaVO get(Long id) {
        LLogisticsStoreRoomArea storeRoomArea = storeRoomAreaDao.findOne(id);
        if (storeRoomArea == null) {
            return null;
        }
        StoreRoomAreaVO storeRoomAreaVO = new StoreRoomAreaVO();
        BeanCopyUtils.copyProperties(storeRoomArea, storeRoomAreaVO);
        return storeRoomAreaVO;
    }


    public PageModel<StoreRoomAreaVO> list(StoreRoomAreaPagerQueryDTO pagerQueryDTO) {
        //定义排序类型
        Sort.Direction sortDir = null;
        Sort sort = null;
        //将排序类型转换为Sort.Direction
        sortDir = pagerQueryDTO.getSortType().equals("desc")? Sort.Direction.DESC : Sort.Direction.ASC;
        if (pagerQueryDTO.isDefaultSortName()) {
            pagerQueryDTO.setSortName("storeRoomAreaId");
        }
        sort = new Sort(sortDir, new String[] {pagerQueryDTO.getSortName()});
        //POJO封装至Criteria对象
        Page<LLogisticsStoreRoomArea> pagerData = storeRoomAreaDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // The only condition is equality on storeRoomId; no other filter is applied.
            predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), pagerQueryDTO.getStoreRoomId()));
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));

        List<StoreRoomAreaVO> dataList = null;
        if (pagerData.getContent() == null || pagerData.getContent().isEmpty()) {
            dataList = new ArrayList<>();
        } else {
            List<Long> areaIds = new ArrayList<>();
            for (LLogisticsStoreRoomArea storeRoomArea : pagerData.getContent()) {
                areaIds.add(storeRoomArea.getAreaId());
            }
            // One batch lookup covers every area id on the page instead of one query per row;
            // keying the map by areaId lets the transform find each name directly.
            List<SysArea> areas = sysAreaDao.findAll(areaIds);
            Map<Long,SysArea> areaMap = new HashMap<>();
            if (areas != null) {
                for (SysArea sysArea : areas) {
                    areaMap.put(sysArea.getAreaId(),sysArea);
                }
            }
            // This is a lazy view, so areaName is set each time an element is read; a row whose
            // area id is not in areaMap gets no name from the lookup.
            dataList = Lists.transform(pagerData.getContent(), s -> {
                SysArea tempArea = null;
                StoreRoomAreaVO vo = new StoreRoomAreaVO();
                BeanCopyUtils.copyProperties(s, vo);
                tempArea = areaMap.get(s.getAreaId());
                if (tempArea != null) {
                    vo.setAreaName(tempArea.getArea());
                }
                return vo;
            });
        }
        //封装为分页PagerModel对象
        PageModel<StoreRoomAreaVO> pagerResult = new PageModel<>();
        pagerResult.setList(dataList);
        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        pagerResult.setTotalCount((int)pagerData.getTotalElements());
        // Ceiling division: 7 rows at page size 3 give 2 full pages, and the remainder of 1 adds
        // one, so 3.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }

    /**
     * Unlike the paged list, it returns every row for the store room; it still honours the DTO's
     * sort type, defaulting to storeRoomAreaId.
     */
    public List<StoreRoomAreaVO> AllList(StoreRoomAreaPagerQueryDTO queryDTO) {

        //定义排序类型
        Sort.Direction sortDir = null;
        Sort sort = null;
        //将排序类型转换为Sort.Direction
        sortDir = queryDTO.getSortType().equals("desc")? Sort.Direction.DESC : Sort.Direction.ASC;
        if (queryDTO.isDefaultSortName()) {
            queryDTO.setSortName("storeRoomAreaId");
        }
        sort = new Sort(sortDir, new String[] {queryDTO.getSortName()});
        //POJO封装至Criteria对象
        List<LLogisticsStoreRoomArea> storeRoomAreas = storeRoomAreaDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), queryDTO.getStoreRoomId()));
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, sort);

        List<StoreRoomAreaVO> dataList = null;
        if (storeRoomAreas == null || storeRoomAreas.isEmpty()) {
            dataList = new ArrayList<>();
        } else {
            List<Long> areaIds = new ArrayList<>();
            for (LLogisticsStoreRoomArea storeRoomArea : storeRoomAreas) {
                areaIds.add(storeRoomArea.getAreaId());
            }
            // Same one-call area name lookup as list, applied to the whole unpaged result.
            List<SysArea> areas = sysAreaDao.findAll(areaIds);
            Map<Long,SysArea> areaMap = new HashMap<>();
            if (areas != null) {
                for (SysArea sysArea : areas) {
                    areaMap.put(sysArea.getAreaId(),sysArea);
                }
            }
            dataList = Lists.transform(storeRoomAreas, s -> {
                SysArea tempArea = null;
                StoreRoomAreaVO vo = new StoreRoomAreaVO();
                BeanCopyUtils.copyProperties(s, vo);
                tempArea = areaMap.get(s.getAreaId());
                if (tempArea != null) {
                    vo.setAreaName(tempArea.getArea());
                }
                return vo;
            });
        }
        return dataList;
    }

    public List<LLogisticsStoreRoomArea> getStoreRoomAreaListByStoreRoomIds(List<Long> storeRoomIds) {
        return storeRoomAreaDao.getStoreRoomAreaListByStoreRoomIds(storeRoomIds);
    }

    /**
     * Returns null, not an empty map, when no rows match; if two rows share an area id, the later
     * one in the DAO's order replaces the earlier.
     */
    public Map<Long,LLogisticsStoreRoomArea> getStoreRoomAreaListByAreaIds(List<Long> areaIds) {
        List<LLogisticsStoreRoomArea> storeRoomAreas = storeRoomAreaDao.getStoreRoomAreaListByAreaIds(areaIds);
        if (storeRoomAreas == null || storeRoomAreas.isEmpty()) {
            return null;
        }
        Map<Long,LLogisticsStoreRoomArea> returnMap = new HashMap<>();
        for (LLogisticsStoreRoomArea roomArea : storeRoomAreas) {
            returnMap.put(roomArea.getAreaId(),roomArea);
        }
        return returnMap;
    }

    public List<LLogisticsStoreRoomArea> getAllList() {
        return storeRoomAreaDao.getAllList();
    }
}
