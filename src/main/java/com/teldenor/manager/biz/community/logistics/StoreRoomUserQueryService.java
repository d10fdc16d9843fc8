/*
 * Serves queries over the links between storage locations and their responsible users: one link by
 * id, a paged list and an unpaged list filtered by location and by a user-name substring, and the
 * per-user id list that StoreRoomQueryService uses to limit what a storeroom manager sees. The
 * list methods fill a default sort name into the caller's DTO, as the location queries do. Whether
 * a user counts as a manager is decided by UserService.
 */
package com.teldenor.manager.biz.community.logistics;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.manager.logistics.StoreRoomUserPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.StoreRoomUserVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.biz.community.trird.UserService;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.StoreRoomUserDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsStoreRoomUser;

import java.util.ArrayList;
import java.util.List;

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
 * @Description 货位负责人服务类
 */
@Service
public class StoreRoomUserQueryService {
    @Autowired
    private StoreRoomUserDao storeRoomUserDao;
    @Autowired
    private UserService userService;

    /**
     * The DAO takes the user id first, so the arguments are passed in the reverse order of this
     * method's parameters.
     */
    public LLogisticsStoreRoomUser getStoreRoomUserByUserIdAndStoreRoomId(Long stormRoomId, String userId) {
        return storeRoomUserDao.getStoreRoomUserByUserIdAndStoreRoomId(userId, stormRoomId);
    }

    /**
     * @param id :
     * @return StoreRoomUserVO
     * @description 获取指定货位负责人信息
     */
    public StoreRoomUserVO get(Long id) {
        // Returns null for an unknown id; otherwise it returns a plain property copy with no extra
        // fields resolved.
        LLogisticsStoreRoomUser storeRoomUser = storeRoomUserDao.findOne(id);
        if (storeRoomUser == null)
            return null;

        StoreRoomUserVO storeRoomUserVO = new StoreRoomUserVO();
        BeanCopyUtils.copyProperties(storeRoomUser, storeRoomUserVO);
        return storeRoomUserVO;
    }

    /**
     * @param pagerQueryDTO :
     * @return PageModel<StoreRoomUserVO>
     * @description 获取货位负责人列表，分页查询
     */
    public PageModel<StoreRoomUserVO> list(StoreRoomUserPagerQueryDTO pagerQueryDTO) {
        Sort sort = null;
        // Only the exact string "desc" sorts descending, and the default sort name storeRoomUserId
        // is written back into the DTO.
        Sort.Direction sortDir = pagerQueryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        if (pagerQueryDTO.isDefaultSortName())
            pagerQueryDTO.setSortName("storeRoomUserId");
        sort = new Sort(sortDir, pagerQueryDTO.getSortName());

        Page<LLogisticsStoreRoomUser> pagerData = storeRoomUserDao.findAll((Root<LLogisticsStoreRoomUser> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();

            // Both filters are optional here. With neither set, no predicate is added and all link
            // rows are paged.
            if (pagerQueryDTO.getStoreRoomId() != null)
                predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), pagerQueryDTO.getStoreRoomId()));
            if (!StringUtils.isEmpty(pagerQueryDTO.getUserName()))
                predicates.add(criteriaBuilder.like(root.get("userName"), "%" + pagerQueryDTO.getUserName() + "%"));

            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));

        List<StoreRoomUserVO> dataList = null;
        if (pagerData.getContent() != null && !pagerData.getContent().isEmpty()) {
            // The lazy Guava view builds a new view object each time an element is read.
            dataList = Lists.transform(pagerData.getContent(), storeRoomUser -> {
                StoreRoomUserVO vo = new StoreRoomUserVO();
                BeanCopyUtils.copyProperties(storeRoomUser, vo);
                return vo;
            });
        } else
            dataList = new ArrayList<>();

        PageModel<StoreRoomUserVO> pagerResult = new PageModel<>();
        pagerResult.setList(dataList);

        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        pagerResult.setTotalCount((int) pagerData.getTotalElements());
        // Ceiling division: 41 rows at page size 10 gives 4 full pages plus 1 for the remainder,
        // so 5 pages.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) totalPage++;
        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }

    /**
     * 获取指定货位的全部负责人列表，不分页
     *
     * @param queryDTO
     * @return
     */
    public List<StoreRoomUserVO> AllList(StoreRoomUserPagerQueryDTO queryDTO) {
        Sort sort = null;
        Sort.Direction sortDir = queryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        if (queryDTO.isDefaultSortName())
            queryDTO.setSortName("storeRoomUserId");
        sort = new Sort(sortDir, queryDTO.getSortName());

        List<LLogisticsStoreRoomUser> storeRoomUsers = storeRoomUserDao.findAll((Root<LLogisticsStoreRoomUser> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // Unlike the paged list, the location filter is always added, so this method returns
            // the users of a single location.
            predicates.add(criteriaBuilder.equal(root.get("storeRoomId"), queryDTO.getStoreRoomId()));
            if (!StringUtils.isEmpty(queryDTO.getUserName()))
                predicates.add(criteriaBuilder.like(root.get("userName"), "%" + queryDTO.getUserName() + "%"));

            return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
        }, sort);

        List<StoreRoomUserVO> dataList = null;
        if (storeRoomUsers != null && !storeRoomUsers.isEmpty()) {
            dataList = Lists.transform(storeRoomUsers, (storeRoomUser) -> {
                StoreRoomUserVO vo = new StoreRoomUserVO();
                BeanCopyUtils.copyProperties(storeRoomUser, vo);
                return vo;
            });
        } else
            dataList = new ArrayList<>();
        return dataList;
    }

    /**
     * 货位管理员只能看到自己负责的货位；非货位管理员返回 null 表示不限制，
     * 未分配货位时返回 -1 以查不到任何货位
     */
    public List<Long> getStoreRoomIdsByUserId(String appId, String userId) {
        // A non-manager gets null, which StoreRoomQueryService treats as "no restriction".
        if (!userService.isStoreroomManager(appId, userId))
            return null;
        // Collects the location id of each link row; if the user has duplicate links, the
        // duplicate ids are kept.
        List<LLogisticsStoreRoomUser> storeRoomUsers = storeRoomUserDao.getStoreRoomUserByUserId(userId);
        List<Long> storeRoomIds = new ArrayList<>();
        if (storeRoomUsers != null && !storeRoomUsers.isEmpty()) {
            for (LLogisticsStoreRoomUser storeRoomUser : storeRoomUsers) {
                storeRoomIds.add(storeRoomUser.getStoreRoomId());
            }
            return storeRoomIds;
        } else
            storeRoomIds.add(-1L);
        return storeRoomIds;
    }
}
