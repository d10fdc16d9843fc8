/*
 * Reads and updates logistics good records through GoodRecordDao and the JPA EntityManager. The
 * paged and full queries add no filter, so they cover every record, sorted and copied into VOs.
 * The other members work on records through their orders or driver bills. One native query selects
 * paid records whose generate_status is 0, for a store room, a pay-time window and a set of
 * drivers. Another marks those same rows with generate_status 1, and a third marks the records
 * linked to given driver bills.
 */
package com.teldenor.manager.biz.community.logistics;

import com.google.common.collect.Lists;
import com.teldenor.common.biz.pojo.request.manager.logistics.GeneratConfigInfoDTO;
import com.teldenor.common.biz.pojo.request.manager.logistics.GoodRecordPagerQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.GoodRecordVO;
import com.teldenor.common.currency.utils.BeanCopyUtils;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.GoodRecordDao;
import com.teldenor.manager.persistence.logistics.po.LLogisticsGoodRecord;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GoodRecordQueryService {

    @Autowired
    private GoodRecordDao goodRecordDao;

    /**
     * The EntityManager injected by the container runs the native SQL below.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Passes straight through to the DAO and returns its count of updated rows.
     */
    public int updateGoodRecordStatus(int generatStatus, List<String> goodRecordIds) {
        return goodRecordDao.updateGoodRecordStatus(generatStatus, goodRecordIds);
    }

    /**
     * 获取记录
     */
    public GoodRecordVO get(String id) {
        // Returns null for an unknown id.
        LLogisticsGoodRecord goodRecord = goodRecordDao.findOne(id);
        if (goodRecord == null) {
            return null;
        }
        GoodRecordVO goodRecordVO = new GoodRecordVO();
        BeanCopyUtils.copyProperties(goodRecord, goodRecordVO);
        return goodRecordVO;
    }


    /**
     * 分页查询
     *
     * @param pagerQueryDTO 分页查询条件
     * @return 分页数据
     */
    public PageModel<GoodRecordVO> list(final GoodRecordPagerQueryDTO pagerQueryDTO) {
        Sort sort = null;
        // 创建排序sort
        Sort.Direction sortDir = pagerQueryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        if (pagerQueryDTO.isDefaultSortName()) {
            pagerQueryDTO.setSortName("goodRecordId");
        }
        sort = new Sort(sortDir, pagerQueryDTO.getSortName());

        // 创建分页Pageable
        // 分页从0页开始的
        Page<LLogisticsGoodRecord> pagerData = goodRecordDao.findAll((Root<LLogisticsGoodRecord> root,
                                    CriteriaQuery<?> criteriaQuery,
                                    CriteriaBuilder criteriaBuilder) -> {
                    // The predicate list stays empty, so the where clause filters nothing and
                    // every record is paged.
                    List<Predicate> predicates = Lists.newArrayList();
                    return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
                },
                new PageRequest(pagerQueryDTO.getCurrentPage() - 1, pagerQueryDTO.getPageSize(), sort));
        List<GoodRecordVO> dataList = null;
        if (pagerData.getContent() != null && !pagerData.getContent().isEmpty()){
            // A lazy Guava view, so each VO is rebuilt whenever an element is read.
            dataList = Lists.transform(pagerData.getContent(), goodRecord -> {
                GoodRecordVO vo =new GoodRecordVO();
                BeanCopyUtils.copyProperties(goodRecord,vo);
                return vo;
            });
        } else {
            dataList = new ArrayList<>();
        }



        PageModel<GoodRecordVO> pagerResult = new PageModel<GoodRecordVO>();
        pagerResult.setList(dataList);
        pagerResult.setCurrentPage(pagerQueryDTO.getCurrentPage());
        pagerResult.setPageSize(pagerQueryDTO.getPageSize());
        pagerResult.setTotalCount((int) pagerData.getTotalElements());

        // Rounds up: 21 records at 10 per page give 2, plus 1 for the remainder, so 3 pages.
        int totalPage = pagerResult.getTotalCount() / pagerResult.getPageSize();
        if (pagerResult.getTotalCount() % pagerResult.getPageSize() > 0) {
            totalPage += 1;
        }

        pagerResult.setTotalPage(totalPage);

        return pagerResult;
    }


    /**
     * 返回所有
     *
     * @param queryDTO 查询条件
     * @return 记录列表
     */
    public List<GoodRecordVO> AllList(final GoodRecordPagerQueryDTO queryDTO) {
        Sort sort = null;
        // 创建排序sort
        Sort.Direction sortDir = queryDTO.getSortType().equals("desc") ? Sort.Direction.DESC : Sort.Direction.ASC;
        // The default sort name is written back into the caller's DTO.
        if (queryDTO.isDefaultSortName()) {
            queryDTO.setSortName("goodRecordId");
        }
        sort = new Sort(sortDir, queryDTO.getSortName());

        List<LLogisticsGoodRecord> goodRecords = goodRecordDao.findAll((Root<LLogisticsGoodRecord> root,
                                                CriteriaQuery<?> criteriaQuery,
                                                CriteriaBuilder criteriaBuilder) -> {
                    // No predicates, so all records are loaded and sorted with no paging.
                    List<Predicate> predicates = Lists.newArrayList();
                    return criteriaQuery.where(predicates.toArray(new Predicate[predicates.size()])).getRestriction();
                },
                sort);
        List<GoodRecordVO> dataList = null;
        if (goodRecords != null && !goodRecords.isEmpty()) {
            dataList = Lists.transform(goodRecords, goodRecord -> {
                GoodRecordVO vo =new GoodRecordVO();
                BeanCopyUtils.copyProperties(goodRecord,vo);
                return vo;
            });
        } else {
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    /**
     * 获取商品记录
     */
    public List<LLogisticsGoodRecord> getGoodListByStoreRoomIdAndPayTimeAndDriverIds(GeneratConfigInfoDTO dto) {

        // A record matches when its order belongs to the store room, was paid within the window,
        // and belongs to a team that has one of the given drivers. The record itself must also
        // have pay_status 1 and generate_status 0. BETWEEN includes both bounds.
        String querySql = "select * from l_logistics_good_record where order_id in (select order_id from l_logistics_order where store_room_id = :storeRoomId " +
                "and order_pay_time BETWEEN :beginTime and :endTime and l_logistics_order.team_id in (select l_logistics_driver_team.team_id from l_logistics_driver_team where driver_id " +
                "in (:driverIds))) and pay_status = 1 and generate_status = 0";
        Query listQuery = em.createNativeQuery(querySql, LLogisticsGoodRecord.class);
        listQuery.setParameter("storeRoomId", dto.getStoreRoomId());
        listQuery.setParameter("beginTime", dto.getBeginTime());
        listQuery.setParameter("endTime", dto.getEndTime());
        // The whole driver id collection is bound to the IN (...) placeholder.
        listQuery.setParameter("driverIds", dto.getDriverIds());
        // The result is an unchecked raw list of mapped entities.
        return listQuery.getResultList();
    }

    /**
     * 更新商品生效状态
     */
    @Transactional
    public int updateGoodGenerateByStoreRoomIdAndPayTimeAndDriverIds(GeneratConfigInfoDTO dto) {

        // Selects the same rows as the query above and sets them to generate_status 1. Because of
        // the generate_status = 0 condition, rerunning it with the same input matches no rows
        // already marked.
        String querySql = "update l_logistics_good_record set generate_status = 1 where order_id in (select order_id from l_logistics_order where store_room_id = :storeRoomId " +
                "and order_pay_time BETWEEN :beginTime and :endTime and l_logistics_order.team_id in (select l_logistics_driver_team.team_id from l_logistics_driver_team where driver_id " +
                "in (:driverIds))) and pay_status = 1 and generate_status = 0";
        Query updateQuery = em.createNativeQuery(querySql, LLogisticsGoodRecord.class);
        updateQuery.setParameter("storeRoomId", dto.getStoreRoomId());
        updateQuery.setParameter("beginTime", dto.getBeginTime());
        updateQuery.setParameter("endTime", dto.getEndTime());
        updateQuery.setParameter("driverIds", dto.getDriverIds());
        // Returns the affected row count. JPA requires an active transaction for executeUpdate,
        // which the annotation supplies.
        return updateQuery.executeUpdate();
    }

    /**
     * 根据司机账单更新商品生效状态
     */
    @Transactional
    public int updateGoodGenertStatusByStoreRoomIdAndPayTimeAndDriverIds(List<Long> billIds) {
        // Ids are joined into SQL text, for example [3, 7] becomes "3,7". A null or empty list
        // gives empty text.
        String billIds_params = StringUtils.join(billIds, ",");
        // Returns 0 without touching the database, because an empty IN () would be invalid SQL.
        if (StringUtils.isEmpty(billIds_params)) {
            return 0;
        }

        // Follows driver bills to user bills, then to bill detail rows, to reach the good record
        // ids to mark. Unlike the methods above, it does not check pay_status or the current
        // generate_status.
        String updateSql = "update l_logistics_good_record set generate_status = 1 " +
                "where l_logistics_good_record.good_record_id in " +
                "(select good_record_id from l_logistics_team_user_bill_detail " +
                "where l_logistics_team_user_bill_detail.user_bill_id in " +
                "(select user_bill_id from l_logistics_user_bill where driver_bill_id in ("+billIds_params+")))";
        Query query = em.createNativeQuery(updateSql);

        // Returns the number of rows the database reports as updated.
        return query.executeUpdate();
    }

}
