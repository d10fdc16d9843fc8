/*
 * Declares the driver-line statistics queries over driver bills joined to their logistics bills: a
 * paged one and one returning every match, both filtered by the same query DTO.
 */
package com.teldenor.manager.persistence.logistics.dao;

import com.teldenor.common.biz.pojo.request.manager.logistics.statistics.DriverLineStatisticsQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.statistics.DriverLineStatisticsVO;
import com.teldenor.manager.common.PageModel;

import java.util.List;

public interface DriverBillDaoI {
    /**
     * 物流账单-物流账单分页查询
     *
     * @param dto dto
     * @return PageModel<DriverLineStatisticsVO>
     */
    PageModel<DriverLineStatisticsVO> queryPages(DriverLineStatisticsQueryDTO dto);

    /**
     * 物流账单-物流账单批量查询
     *
     * @param dto
     * @return List<DriverLineStatisticsVO>
     */
    List<DriverLineStatisticsVO> queryDetailPages(DriverLineStatisticsQueryDTO dto);
}
