/*
 * Serves read-only queries over storage-location (货位) records: one record with its province, city
 * and area names filled in, a sorted paged list, a sorted unpaged list with display fields added,
 * and lookups by store id or by a batch of ids. Both list methods first ask
 * StoreRoomUserQueryService which location ids the caller may see. They then build a JPA criteria
 * specification from the query DTO's filters. They also write back into that DTO: a default sort
 * name, and province and city codes derived from a remote lookup when an area filter is given.
 * Reusing one DTO across calls therefore carries those values forward.
 */
package com.teldenor.manager.biz.community.logistics;

import cn.hutool.core.date.DateUtil;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.feginclient.sys.param.SysParameterFeignClient;
import com.teldenor.common.biz.pojo.JsonResult;
import com.teldenor.common.biz.pojo.request.GetByIdDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomVO;
import com.teldenor.common.biz.pojo.response.sysparameter.AdcodeEntity;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.param.SysAdcodeService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.StoreRoomDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoom;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysArea;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysCity;
import com.teldenor.manager.persistence.sys.provincecityarea.po.SysProvince;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

/**
 * @Description 货位服务类
 */
@Service
public class StoreRoomQueryService {
    @Autowired
    private StoreRoomDao storeRoomDao;
    /**
     * Supplies the per-user id restriction that both list methods apply; a null answer from it
     * means no restriction.
     */
    @Autowired
    private StoreRoomUserQueryService storeRoomUserQueryService;
    @Autowired
    private SysParameterFeignClient sysParameterFeignClient;
    @Autowired
    private SysAdcodeService sysAdcodeService;

    /**
     * @param id :
     * @return StoreRoomVO
     * @description 获取指定货位信息
     */
    public StoreRoomVO get(Long id) {
        // An absent id yields null from the DAO, and the method returns null instead of an empty
        // view object.
        LLogisticsStoreRoom storeRoom = storeRoomDao.findOne(id);
        if (storeRoom == null)
            return null;

        StoreRoomVO storeRoomVO = new StoreRoomVO();
        BeanCopyUtils.copyProperties(storeRoom, storeRoomVO);


        // Each region code is resolved on its own through a one-element lookup. A code missing
        // from the returned map leaves that name unset rather than failing the call.
        if (storeRoomVO.getStoreRoomProvince() != null) {
            Map<Long, SysProvince> provinceMap = sysAdcodeService.getProvinceMap(Arrays.asList(storeRoomVO.getStoreRoomProvince()));
            if (provinceMap.containsKey(storeRoomVO.getStoreRoomProvince()))
                storeRoomVO.setStoreRoomProvinceName(provinceMap.get(storeRoomVO.getStoreRoomProvince()).getProvince());
        }
        if (storeRoomVO.getStoreRoomCity() != null) {
            Map<Long, SysCity> cityMap = sysAdcodeService.getCityMap(Arrays.asList(storeRoomVO.getStoreRoomCity()));
            if (cityMap.containsKey(storeRoomVO.getStoreRoomCity()))
                storeRoomVO.setStoreRoomCityName(cityMap.get(storeRoomVO.getStoreRoomCity()).getCity());
        }
        if (storeRoomVO.getStoreRoomArea() != null) {
            Map<Long, SysArea> areaMap = sysAdcodeService.getAreaMap(Arrays.asList(storeRoomVO.getStoreRoomArea()));
            if (areaMap.containsKey(storeRoomVO.getStoreRoomArea()))
                storeRoomVO.setStoreRoomAreaName(areaMap.get(storeRoomVO.getStoreRoomArea()).getArea());
        }
        return storeRoomVO;
    }

    /**
     * @param pagerQueryDTO :
     * @return PageModel<StoreRoomVO>
     * @description 获取货位列表，分页查询
     */
    public PageModel<StoreRoomVO> list(StoreRoomPagerQueryDTO pagerQueryDTO) {
        Sort sort = null;
        // Only the exact string "desc" gives descending order; "DESC" or any other value sorts
        // ascending, and a null sort type throws because equals is called on it.
        Sort.Direction sortDir = pagerQueryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        // The default sort name is replaced with storeRoomId by writing into the caller's DTO, so
        // the DTO itself records the sort that was used.
        if (pagerQueryDTO.isDefaultSortName())
            pagerQueryDTO.setSortName("storeRoomId");
        sort = new Sort(sortDir, pagerQueryDTO.getSortName());

        // Null means the caller is not limited to certain locations. A storeroom manager gets the
        // assigned ids, or a list holding only -1 when none are assigned.
        List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(pagerQueryDTO.getAppId(), pagerQueryDTO.getUserId());

        // Page numbers in the DTO start at 1, while PageRequest counts from 0: currentPage 1
        // becomes page 0 and currentPage 3 becomes page 2.
        Page<LLogisticsStoreRoom> pagerData = storeRoomDao.findAll((Root<LLogisticsStoreRoom> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // Rows are always limited to an isDeleteTime of 0 and to the DTO's storeId; the
            // filters that follow only narrow that set further.
            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
            predicates.add(criteriaBuilder.equal(root.get("storeId"), pagerQueryDTO.getStoreId()));
            // The IN filter is added only when a restriction list exists, so unrestricted callers
            // see every location of the store.
            if (storeRoomIds != null) {
                CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("storeRoomId"));
                for (Long sid : storeRoomIds) {
                    in.value(sid);
                }
                predicates.add(in);
            }
            // An area filter triggers a remote lookup of that area's province and city codes. On
            // success those codes overwrite the DTO's province and city, so the equality filters
            // below also apply them. On failure only the area equality is added.
            if (pagerQueryDTO.getStoreRoomArea() != null) {
                GetByIdDTO dto = new GetByIdDTO();
                dto.setId(pagerQueryDTO.getStoreRoomArea());
                JsonResult<AdcodeEntity> result = sysParameterFeignClient.getAdcodeDetail(dto);
                if (result.isSuccess()) {
                    // isEmpty(Object) here works as a null check on the numeric code before
                    // longValue is called on it.
                    if (!StringUtils.isEmpty(result.getData().getProvinceCode()))
                        pagerQueryDTO.setStoreRoomProvince(result.getData().getProvinceCode().longValue());
                    if (!StringUtils.isEmpty(result.getData().getCityCode()))
                        pagerQueryDTO.setStoreRoomCity(result.getData().getCityCode().longValue());
                }
                predicates.add(criteriaBuilder.equal(root.get("storeRoomArea"), pagerQueryDTO.getStoreRoomArea()));
            }
            if (pagerQueryDTO.getStoreRoomProvince() != null)
                predicates.add(criteriaBuilder.equal(root.get("storeRoomProvince"), pagerQueryDTO.getStoreRoomProvince()));
            if (pagerQueryDTO.getStoreRoomCity() != null)
                predicates.add(criteriaBuilder.equal(root.get("storeRoomCity"), pagerQueryDTO.getStoreRoomCity()));
            // The name is wrapped in % on both sides for a contains match, so any % or _ typed by
            // the user also acts as a wildcard.
            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreRoomName()))
                predicates.add(criteriaBuilder.like(root.get("storeRoomName"), "%" + pagerQueryDTO.getStoreRoomName() + "%"));
            if (!StringUtils.isEmpty(pagerQueryDTO.getStoreContactName()))
                predicates.add(criteriaBuilder.like(root.get("storeContactName"), "%" + pagerQueryDTO.getStoreContactName() + "%"));

            // All collected predicates are joined with AND.
            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));

        List<StoreRoomVO> dataList = null;
        if (pagerData.getContent() != null && !pagerData.getContent().isEmpty()) {
            // Lists.transform returns a lazy view, so each view object is copied when it is read.
            // Reading the list twice builds new objects each time.
            dataList = Lists.transform(pagerData.getContent(), storeRoom -> {
                StoreRoomVO vo = new StoreRoomVO();
                BeanCopyUtils.copyProperties(storeRoom, vo);
                return vo;
            });
        } else
            dataList = new ArrayList<>();

        PageModel<StoreRoomVO> pagerResult = new PageModel<>();
        pagerResult.setList(dataList);

        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        // The long total is narrowed to int for the page model.
        pagerResult.setTotalCount((int) pagerData.getTotalElements());
        // Ceiling division: 45 rows at page size 20 gives 45/20 = 2 with remainder 5, so 3 pages.
        // A page size of 0 would throw an ArithmeticException.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) totalPage++;
        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }

    /**
     * 获取全部货位列表，不分页
     *
     * @param queryDTO
     * @return
     */
    public List<StoreRoomVO> AllList(StoreRoomPagerQueryDTO queryDTO) {
        // Sort direction and the default sort name follow the same rules as in list, including the
        // write into the DTO.
        Sort sort = null;
        Sort.Direction sortDir = queryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        if (queryDTO.isDefaultSortName())
            queryDTO.setSortName("storeRoomId");
        sort = new Sort(sortDir, queryDTO.getSortName());

        List<Long> storeRoomIds = storeRoomUserQueryService.getStoreRoomIdsByUserId(queryDTO.getAppId(), queryDTO.getUserId());

        // Applies the same filters as list, including the remote area lookup and the DTO
        // write-back, but returns every matching row in sort order.
        List<LLogisticsStoreRoom> storeRooms = storeRoomDao.findAll((Root<LLogisticsStoreRoom> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            predicates.add(criteriaBuilder.equal(root.get("isDeleteTime"), 0));
            predicates.add(criteriaBuilder.equal(root.get("storeId"), queryDTO.getStoreId()));
            if (storeRoomIds != null) {
                CriteriaBuilder.In<Long> in = criteriaBuilder.in(root.get("storeRoomId"));
                for (Long sid : storeRoomIds) {
                    in.value(sid);
                }
                predicates.add(in);
            }
            if (queryDTO.getStoreRoomArea() != null) {
                GetByIdDTO dto = new GetByIdDTO();
                dto.setId(queryDTO.getStoreRoomArea());
                JsonResult<AdcodeEntity> result = sysParameterFeignClient.getAdcodeDetail(dto);
                if (result.isSuccess()) {
                    if (!StringUtils.isEmpty(result.getData().getProvinceCode()))
                        queryDTO.setStoreRoomProvince(result.getData().getProvinceCode().longValue());
                    if (!StringUtils.isEmpty(result.getData().getCityCode()))
                        queryDTO.setStoreRoomCity(result.getData().getCityCode().longValue());
                }
                predicates.add(criteriaBuilder.equal(root.get("storeRoomArea"), queryDTO.getStoreRoomArea()));
            }
            if (queryDTO.getStoreRoomProvince() != null)
                predicates.add(criteriaBuilder.equal(root.get("storeRoomProvince"), queryDTO.getStoreRoomProvince()));
            if (queryDTO.getStoreRoomCity() != null)
                predicates.add(criteriaBuilder.equal(root.get("storeRoomCity"), queryDTO.getStoreRoomCity()));
            if (!StringUtils.isEmpty(queryDTO.getStoreRoomName()))
                predicates.add(criteriaBuilder.like(root.get("storeRoomName"), "%" + queryDTO.getStoreRoomName() + "%"));
            if (!StringUtils.isEmpty(queryDTO.getStoreContactName()))
                predicates.add(criteriaBuilder.like(root.get("storeContactName"), "%" + queryDTO.getStoreContactName() + "%"));

            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, sort);

        List<StoreRoomVO> dataList = null;
        if (storeRooms != null && !storeRooms.isEmpty()) {
            dataList = Lists.transform(storeRooms, storeRoom -> {
                StoreRoomVO vo = new StoreRoomVO();
                BeanCopyUtils.copyProperties(storeRoom, vo);
                // Formats createTime with Hutool as yyyy-MM-dd HH:mm:ss for display.
                vo.setCreateTimeString(DateUtil.format(DateUtil.date(vo.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
                // Any non-zero status is labelled 启用 (enabled); a null or zero status is labelled
                // 禁用 (disabled).
                if (vo.getStoreRoomStatus() != null && vo.getStoreRoomStatus().intValue() != 0) {
                    vo.setStoreRoomStatusName("启用");
                } else
                    vo.setStoreRoomStatusName("禁用");
                return vo;
            });
        } else
            dataList = new ArrayList<>();

        return dataList;
    }

    /**
     * Delegates the store-id lookup straight to the DAO.
     */
    public List<LLogisticsStoreRoom> getStoreRoomListByStoreId(Long storeId) {
        return storeRoomDao.getStoreRoomListByStoreId(storeId);
    }

    public Map<Long, LLogisticsStoreRoom> getStoreRoomListByStoreRoomIds(List<Long> storeRoomIds) {
        // Rows are fetched by primary key and keyed by storeRoomId, and ids with no row are simply
        // absent from the map. When nothing is found the method returns null, not an empty map, so
        // callers must check for null.
        List<LLogisticsStoreRoom> storeRooms = storeRoomDao.findAll(storeRoomIds);
        if (storeRooms != null && !storeRooms.isEmpty()) {
            Map<Long, LLogisticsStoreRoom> returnMap = new HashMap<>();
            for (LLogisticsStoreRoom storeRoom : storeRooms)
                returnMap.put(storeRoom.getStoreRoomId(), storeRoom);
            return returnMap;
        }
        return null;
    }
}
