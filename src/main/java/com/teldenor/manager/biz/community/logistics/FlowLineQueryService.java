/*
 * Builds read-only views of logistics flow lines from FlowLineDao: a single line with its
 * stations, a page of lines, or a full sorted list. The paged and full queries build the same JPA
 * criteria filter. That filter keeps only rows whose isDeleteTime is 0, then narrows by store, by
 * name substring, and by one store room or else by the store rooms returned for the requesting app
 * and user. The full list also fills in display fields: a formatted create time, status and
 * category labels, and the store room name from a single batch lookup.
 */
package com.teldenor.manager.biz.community.logistics;

import cn.hutool.core.date.DateUtil;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.manager.logistics.FlowLinePagerQueryDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StationPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.FlowLineVO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StationVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.FlowLineDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsFlowLine;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class FlowLineQueryService {

    @Autowired
    private FlowLineDao flowLineDao;
    @Autowired
    private StationQueryService stationQueryService;
    /**
     * Used only when a query names no positive store room id, to get the store rooms the
     * requesting user may see.
     */
    @Autowired
    StoreRoomUserQueryService storeRoomUserQueryService;
    /**
     * Used only by AllList, for one batch lookup of store room names.
     */
    @Autowired
    StoreRoomQueryService storeRoomQueryService;

    /**
     * 获取流水线
     */
    public FlowLineVO get(Long id) {
        // Returns null when no row has this id, so callers must check before use.
        LLogisticsFlowLine flowLine = flowLineDao.findOne(id);
        if (flowLine == null) {
            return null;
        }
        FlowLineVO flowLineVO = new FlowLineVO();
        BeanCopyUtils.copyProperties(flowLine, flowLineVO);
        // Stations are found through the station service's full list, filtered only by this flow
        // line id, and attached to the copied VO.
        StationPagerQueryDTO queryDTO = new StationPagerQueryDTO();
        queryDTO.setFlowLineId(id);
        List<StationVO> stationVOS = stationQueryService.AllList(queryDTO);
        flowLineVO.setStationList(stationVOS);
        return flowLineVO;
    }


    /**
     * 分页查询
     *
     * @param pagerQueryDTO 分页查询条件
     * @return 分页数据
     */
    public PageModel<FlowLineVO> list(final FlowLinePagerQueryDTO pagerQueryDTO) {
        // sortType must be non-null, since equals is called on it; any value other than "desc"
        // sorts ascending. currentPage is 1-based and is shifted down by one for PageRequest,
        // which rejects a page below 0 or a size below 1.
        Sort sort = null;
        // 创建排序sort
        Sort.Direction sortDir = pagerQueryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        // This writes the default sort field back into the caller's DTO, so the DTO keeps it after
        // the call.
        if (pagerQueryDTO.isDefaultSortName()) {
            pagerQueryDTO.setSortName("flowLineSort");
        }
        sort = new Sort(sortDir, pagerQueryDTO.getSortName());

        // 创建分页Pageable
        // 分页从0页开始的
        Page<LLogisticsFlowLine> pagerData = flowLineDao.findAll((Root<LLogisticsFlowLine> root,
                                    CriteriaQuery<?> criteriaQuery,
                                    CriteriaBuilder criteriaBuilder) -> {
                    List<Predicate> predicates = Lists.newArrayList();
                    // Only rows with isDeleteTime equal to 0 are returned.
                    predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
                    // A null, zero or negative storeId adds no store filter.
                    if (pagerQueryDTO.getStoreId() != null && pagerQueryDTO.getStoreId() > 0) {
                        predicates.add(criteriaBuilder.equal(root.get("storeId"), pagerQueryDTO.getStoreId()));
                    }
                    if (!StringUtils.isEmpty(pagerQueryDTO.getFlowLineName())) {
                        // A substring match: "A1" matches any name containing A1. Any % or _ in
                        // the input also acts as a wildcard.
                        predicates.add(criteriaBuilder.like(root.<String>get("flowLineName"), "%" + pagerQueryDTO.getFlowLineName() + "%"));
                    }

                    // An explicit store room id takes precedence. Without one, results are limited
                    // to the store rooms linked to the app and user ids in the DTO.
                    if (pagerQueryDTO.getStoreRoomId() != null && pagerQueryDTO.getStoreRoomId() > 0) {
                        predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), pagerQueryDTO.getStoreRoomId()));
                    } else {
                        List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(pagerQueryDTO.getAppId(), pagerQueryDTO.getUserId());
                        // A null id list adds no store room restriction at all.
                        if (storeRoomIds != null) {
                            CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("storeRoomId"));
                            for (Long sid : storeRoomIds) {
                                in.value(sid);
                            }
                            predicates.add(in);
                        }
                    }

                    // All collected predicates are combined with AND in the where clause.
                    return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
                },
                new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));
        List<FlowLineVO> dataList = null;
        if (pagerData.getContent() != null && !pagerData.getContent().isEmpty()){
            // Guava's Lists.transform returns a lazy view. Each VO is built again on every element
            // access, not once.
            dataList = Lists.transform(pagerData.getContent(), flowLine -> {
                FlowLineVO vo =new FlowLineVO();
                BeanCopyUtils.copyProperties(flowLine,vo);
                return vo;
            });
        } else {
            dataList = new ArrayList<>();
        }



        PageModel<FlowLineVO> pagerResult = new PageModel<FlowLineVO>();
        pagerResult.setList(dataList);
        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        // The long total is narrowed to int.
        pagerResult.setTotalCount((int) pagerData.getTotalElements());

        // This is ceiling division. For example, 45 rows at 20 per page give 45/20 = 2, and the
        // remainder 5 raises it to 3. 40 rows give exactly 2.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage += 1;
        }

        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }

    /**
     * 返回所有流水线
     *
     * @param queryDTO 查询条件
     * @return 流水线列表
     */
    public List<FlowLineVO> AllList(final FlowLinePagerQueryDTO queryDTO) {
        Sort sort = null;
        // 创建排序sort
        Sort.Direction sortDir = queryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        if (queryDTO.isDefaultSortName()) {
            // The default sort field here is flowLineId, unlike flowLineSort in list.
            queryDTO.setSortName("flowLineId");
        }
        sort = new Sort(sortDir, queryDTO.getSortName());

        // The Sort-only overload applies no paging, so every matching row is loaded.
        List<LLogisticsFlowLine> flowLines = flowLineDao.findAll((Root<LLogisticsFlowLine> root,
                                                CriteriaQuery<?> criteriaQuery,
                                                CriteriaBuilder criteriaBuilder) -> {
                    List<Predicate> predicates = Lists.newArrayList();
                    predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
                    // As in list, a null or non-positive storeId means no store filter.
                    if (queryDTO.getStoreId() != null && queryDTO.getStoreId() > 0) {
                        predicates.add(criteriaBuilder.equal(root.get("storeId"), queryDTO.getStoreId()));
                    }
                    if (!StringUtils.isEmpty(queryDTO.getFlowLineName())) {
                        predicates.add(criteriaBuilder.like(root.<String>get("flowLineName"), "%" + queryDTO.getFlowLineName() + "%"));
                    }

                    if (queryDTO.getStoreRoomId() != null && queryDTO.getStoreRoomId() > 0) {
                        predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), queryDTO.getStoreRoomId()));
                    } else {
                        List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(queryDTO.getAppId(), queryDTO.getUserId());
                        if (storeRoomIds != null) {
                            CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("storeRoomId"));
                            for (Long sid : storeRoomIds) {
                                in.value(sid);
                            }
                            predicates.add(in);
                        }
                    }

                    return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
                },
                sort);
        List<FlowLineVO> dataList = null;
        if (flowLines != null && !flowLines.isEmpty()) {
            // 取得附属信息
            List<Long> storeRoomIds = new ArrayList<>();
            // Ids are gathered one per flow line, so repeats occur when lines share a store room.
            for(LLogisticsFlowLine fl : flowLines) {
                storeRoomIds.add(fl.getStoreRoomId());
            }
            // A single lookup for all rows, keyed by store room id, replaces one lookup per line.
            Map<Long, LLogisticsStoreRoom> storeRoomMap = storeRoomQueryService.getStoreRoomListByStoreRoomIds(storeRoomIds);

            // The mapper runs on each read of the lazy view, and it captures storeRoomMap for that
            // use.
            dataList = Lists.transform(flowLines, flowLine -> {
                FlowLineVO vo =new FlowLineVO();
                BeanCopyUtils.copyProperties(flowLine,vo);
                // The create time is formatted as text, for example 2-digit month, day, hour,
                // minute and second after a 4-digit year.
                vo.setCreateTimeString(DateUtil.format(DateUtil.date(vo.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));

                // A null or 0 status is labelled disabled; any other value is labelled enabled.
                if (vo.getFlowLineStatus() != null && vo.getFlowLineStatus().intValue() != 0) vo.setFlowLineStatusName("启用");
                else vo.setFlowLineStatusName("禁用");

                // A null or 1 category is labelled regular; any other value is labelled direct
                // pick.
                if (vo.getFlowCategory() != null && vo.getFlowCategory().intValue() != 1) vo.setFlowCategoryName("直拣");
                else vo.setFlowCategoryName("常规");

                // The store room name stays unset when the lookup has no entry for this id, or no map.
                LLogisticsStoreRoom storeRoom = storeRoomMap == null ? null : storeRoomMap.get(vo.getStoreRoomId());
                if (storeRoom != null)
                    vo.setStoreRoomName(storeRoom.getStoreRoomName());

                return vo;
            });
        } else {
            // An empty match yields an empty list, never null.
            dataList = new ArrayList<>();
        }

        return dataList;
    }
}
