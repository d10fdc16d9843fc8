/*
 * Builds HQL that joins each driver bill to its logistics bill on billId, narrows it with optional
 * filters from the query DTO, and maps each row into a DriverLineStatisticsVO. queryPages and
 * queryDetailPages share comQueryCondition, the select and the ordering, so a filter change
 * applies to both; they differ in paging and in how the bill creation time is rendered.
 */
package com.teldenor.manager.persistence.logistics.dao;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.teldenor.common.biz.pojo.request.manager.logistics.statistics.DriverLineStatisticsQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.statistics.DriverLineStatisticsVO;
import com.teldenor.manager.common.CustomBaseSqlDaoImpl;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.po.LLogisticsBill;
import com.teldenor.manager.persistence.logistics.po.LLogisticsDriverBill;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs HQL with named parameters through the inherited queryForPageWithParams and
 * queryByMapParams; each returned row is an Object[] laid out in select order.
 */
public class DriverBillDaoImpl extends CustomBaseSqlDaoImpl implements DriverBillDaoI {


    /**
     * 物流账单-物流账单分页查询
     *
     * @param dto dto
     * @return PageModel<DriverLineStatisticsVO>
     */
    @Override
    public PageModel<DriverLineStatisticsVO> queryPages(DriverLineStatisticsQueryDTO dto) {
        PageModel newPages = new PageModel();
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        // The where clause is opened here with the join condition, which is why every filter added
        // by comQueryCondition starts with and.
        hql.append("select bill,driverBill from LLogisticsDriverBill driverBill,LLogisticsBill bill where bill.billId=driverBill.billId ");
        comQueryCondition(dto, hql, params);


        // Oldest driver bill first; appended after the filters so the order by stays at the end of
        // the HQL.
        hql.append(" order by driverBill.createTime asc");
        List<Object[]> msgList = null;
        PageModel<Object[]> pages = null;


        // Page index and size are unboxed with intValue, so both must be set on the DTO or this
        // throws NullPointerException.
        pages = this.queryForPageWithParams(hql.toString(), params, dto.getPageIndex().intValue(), dto.getPageSize().intValue());

        msgList = pages.getList();
        // With no rows, only the paging totals are copied and no list is set on the returned page.
        if (msgList == null || msgList.size() == 0) {
            newPages.setCurrentPage(pages.getCurrentPage());
            newPages.setPageSize(pages.getPageSize());
            newPages.setTotalCount(pages.getTotalCount());
            newPages.setTotalPage(pages.getTotalPage());
            return newPages;
        }

        List<DriverLineStatisticsVO> voList = new ArrayList<>();
        // Index 0 is the bill and index 1 the driver bill because of the select order; changing
        // the select breaks these casts.
        msgList.stream().forEach(s -> {
            LLogisticsBill bill = (LLogisticsBill) (s[0]);
            LLogisticsDriverBill driverBill = (LLogisticsDriverBill) (s[1]);

            voList.add(convert(bill, driverBill));
        });
        newPages.setList(voList);
        if (pages != null) {
            newPages.setCurrentPage(pages.getCurrentPage());
            newPages.setPageSize(pages.getPageSize());
            newPages.setTotalCount(pages.getTotalCount());
            newPages.setTotalPage(pages.getTotalPage());
        } else {
            newPages.setCurrentPage(1);
            newPages.setPageSize(voList.size());
            newPages.setTotalCount(voList.size());
            newPages.setTotalPage(1);
        }
        return newPages;
    }

    /**
     * 物流账单-物流账单批量查询
     *
     * @param dto
     * @return List<DriverLineStatisticsVO>
     */
    @Override
    public List<DriverLineStatisticsVO> queryDetailPages(DriverLineStatisticsQueryDTO dto) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder hql = new StringBuilder();
        hql.append("select bill,driverBill from LLogisticsDriverBill driverBill,LLogisticsBill bill where bill.billId=driverBill.billId ");
        comQueryCondition(dto, hql, params);

        hql.append(" order by driverBill.createTime asc");
        List<Object[]> msgList = null;

        // Runs the same filtered query without paging, so every matching row is loaded at once.
        msgList = this.queryByMapParams(hql.toString(), params);


        List<DriverLineStatisticsVO> voList = new ArrayList<>();
        msgList.stream().forEach(s -> {
            LLogisticsBill bill = (LLogisticsBill) (s[0]);
            LLogisticsDriverBill driverBill = (LLogisticsDriverBill) (s[1]);

            // convertDetail renders the bill date as yyyy-MM-dd, whereas queryPages returns the
            // raw timestamp.
            voList.add(convertDetail(bill, driverBill));
        });

        return voList;
    }

    /**
     * 拼接条件
     *
     * @param dto
     * @param hql
     * @param params
     * @return StringBuilder
     */
    public StringBuilder comQueryCondition(DriverLineStatisticsQueryDTO dto, StringBuilder hql, Map<String, Object> params) {
        // Each filter is skipped when its DTO field is null or empty, and each placeholder name
        // matches its params key; with no filters set, all joined rows are returned.
        if (dto.getStoreRoomId() != null) {
            hql.append(" and driverBill.storeRoomId=:storeRoomId");
            params.put("storeRoomId", dto.getStoreRoomId());
        }

        if (StrUtil.isNotEmpty(dto.getBillStartCreateTime())) {
            hql.append(" and bill.createTime>=:startCreateTime");
            // Times arrive as strings and are parsed with Long.valueOf, so a non-numeric value
            // throws NumberFormatException; both bounds are inclusive.
            params.put("startCreateTime", Long.valueOf(dto.getBillStartCreateTime()));
        }
        if (StrUtil.isNotEmpty(dto.getBillEndCreateTime())) {
            hql.append(" and bill.createTime<=:endCreateTime");
            params.put("endCreateTime", Long.valueOf(dto.getBillEndCreateTime()));
        }
        if (StrUtil.isNotEmpty(dto.getDriverName())) {
            // The name is wrapped in percent signs for a contains match, e.g. Li becomes %Li%; any
            // % or _ typed by the user also acts as a wildcard.
            hql.append(" and driverBill.driverName like :driverName");
            params.put("driverName", "%" + dto.getDriverName() + "%");
        }
        return hql;
    }

    /**
     * A null bill yields null, which queryPages adds to its list as is.
     */
    private DriverLineStatisticsVO convert(LLogisticsBill bill, LLogisticsDriverBill driverBill) {
        if (bill == null) {
            return null;
        }
        DriverLineStatisticsVO vo = new DriverLineStatisticsVO();
        vo = new DriverLineStatisticsVO();

        // The creation time is copied as String.valueOf of the raw number, e.g. 1234 becomes
        // "1234".
        vo.setBillCreateTime(String.valueOf(bill.getCreateTime()));
        vo.setDriverBillId(String.valueOf(driverBill.getDriverBillId()));
        vo.setDriverName(driverBill.getDriverName());
        vo.setDriverMobile(driverBill.getDriverMobile());
        vo.setTotalTeamCount(String.valueOf(driverBill.getTotalTeamCount()));
        return vo;
    }

    private DriverLineStatisticsVO convertDetail(LLogisticsBill bill, LLogisticsDriverBill driverBill) {
        if (bill == null) {
            return null;
        }
        DriverLineStatisticsVO vo = new DriverLineStatisticsVO();
        vo = new DriverLineStatisticsVO();

        // Treats createTime as epoch milliseconds and formats it as a day; a null createTime fails
        // on unboxing.
        vo.setBillCreateTime(DateUtil.format(new Date(bill.getCreateTime()), "yyyy-MM-dd"));
        vo.setDriverBillId(String.valueOf(driverBill.getDriverBillId()));
        vo.setDriverName(driverBill.getDriverName());
        vo.setDriverMobile(driverBill.getDriverMobile());
        vo.setTotalTeamCount(String.valueOf(driverBill.getTotalTeamCount()));
        return vo;
    }
}
