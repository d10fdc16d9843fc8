/*
 * Hands driver-line statistics queries straight to DriverBillDao without adding logic of its own;
 * both methods take the same query DTO.
 */
package com.teldenor.manager.biz.community.logistics.statistics;

import com.teldenor.common.biz.pojo.request.manager.logistics.statistics.DriverLineStatisticsQueryDTO;
import com.teldenor.common.biz.pojo.response.manager.logistics.statistics.DriverLineStatisticsVO;
import com.teldenor.manager.common.PageModel;
import com.teldenor.manager.persistence.logistics.dao.DriverBillDao;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class LogisticsStaticsService {

    @Autowired
    private DriverBillDao driverBillDao;

    public PageModel<DriverLineStatisticsVO> list(DriverLineStatisticsQueryDTO dto){
        // The PageModel comes back from the DAO as is.
        return driverBillDao.queryPages(dto);
    }

    public List<DriverLineStatisticsVO> exprotList(DriverLineStatisticsQueryDTO dto){
       // Unlike list, this returns a plain list from queryDetailPages with no PageModel wrapper.
       return driverBillDao.queryDetailPages(dto);
    }
}
