/*
 * Reads logistics stations through StationDao and copies them into StationVO objects, one by id,
 * as a page or as a full list. Both list methods build a JPA criteria specification that keeps
 * only rows whose isDeleteTime is 0 and can also narrow by flow line.
 */
package com.teldenor.manager.biz.community.logistics;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.manager.logistics.StationPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StationVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.StationDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStation;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class StationQueryService {

    @Autowired
    private StationDao stationDao;

    /**
     * Returns null rather than an empty VO when no station has this id.
     */
    public StationVO get(Long id) {
        LLogisticsStation station = stationDao.findOne(id);
        if (station == null) {
            return null;
        }
        StationVO stationVO = new StationVO();
        BeanCopyUtils.copyProperties(station, stationVO);
        return stationVO;
    }


    public PageModel<StationVO> list(StationPagerQueryDTO pagerQueryDTO) {
        //定义排序类型
        Sort.Direction sortDir = null;
        Sort sort = null;
        //将排序类型转换为Sort.Direction
        sortDir = pagerQueryDTO.getSortType().equals("desc")? Sort.Direction.DESC : Sort.Direction.ASC;
        if (pagerQueryDTO.isDefaultSortName()) {
            // The default is written back into the DTO, so the caller sees stationId as the sort
            // name afterwards.
            pagerQueryDTO.setSortName("stationId");
        }
        sort = new Sort(sortDir, new String[] {pagerQueryDTO.getSortName()});
        //POJO封装至Criteria对象
        Page<LLogisticsStation> pagerData = stationDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
            // Here a flow line id of 0 or less means no filter, whereas AllList filters on any
            // non-null value, including 0.
            if (pagerQueryDTO.getFlowLineId() != null && pagerQueryDTO.getFlowLineId() > 0L) {
                predicates.add(criteriaBuilder.equal(root.get("flowLineId"), pagerQueryDTO.getFlowLineId()));
            }
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));

        List<StationVO> dataList = null;
        if (pagerData.getContent() == null || pagerData.getContent().isEmpty()) {
            dataList = new ArrayList<>();
        } else {
            // Lists.transform returns a lazy view, so each VO is copied again whenever an element
            // is read, and edits to a returned VO are not kept.
            dataList = Lists.transform(pagerData.getContent(), s -> {
                StationVO vo = new StationVO();
                BeanCopyUtils.copyProperties(s, vo);
                return vo;
            });
        }
        //封装为分页PagerModel对象
        PageModel<StationVO> pagerResult = new PageModel<>();
        pagerResult.setList(dataList);
        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        pagerResult.setTotalCount((int)pagerData.getTotalElements());
        // Rounds up: 25 rows at page size 10 give 2 full pages, and the remainder of 5 adds one,
        // so 3.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage++;
        }
        pagerResult.setTotalPage(totalPage);
        return pagerResult;
    }

    /**
     * Always sorts ascending, ignoring the DTO's sort type, with stationSort as the default field,
     * and returns every matching station without paging.
     */
    public List<StationVO> AllList(StationPagerQueryDTO queryDTO) {

        //定义排序类型
        Sort.Direction sortDir = null;
        Sort sort = null;
        //将排序类型转换为Sort.Direction
        sortDir = Sort.Direction.ASC;
        if (queryDTO.isDefaultSortName()) {
            queryDTO.setSortName("stationSort");
        }
        sort = new Sort(sortDir, new String[] {queryDTO.getSortName()});
        //POJO封装至Criteria对象
        List<LLogisticsStation> stations = stationDao.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
            if (queryDTO.getFlowLineId() != null) {
                predicates.add(criteriaBuilder.equal(root.get("flowLineId"), queryDTO.getFlowLineId()));
            }
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, sort);

        List<StationVO> dataList = null;
        if (stations == null || stations.isEmpty()) {
            dataList = new ArrayList<>();
        } else {
            dataList = Lists.transform(stations, s -> {
                StationVO vo = new StationVO();
                BeanCopyUtils.copyProperties(s, vo);
                return vo;
            });
        }
        return dataList;
    }
}
