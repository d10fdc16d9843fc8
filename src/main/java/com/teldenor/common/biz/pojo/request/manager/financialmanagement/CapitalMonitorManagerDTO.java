package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 资金监控日报查询条件
 */
@Data
public class CapitalMonitorManagerDTO {

    /**
     * 当前页，从 1 开始
     */
    @NotNull(message = "当前页不能为空")
    private Integer currentPage;

    /**
     * 每页条数
     */
    @NotNull(message = "每页条数不能为空")
    private Integer pageSize;

    /**
     * 门店ID，由登录信息填入
     */
    private Long storeId;

    /**
     * 开始日期 yyyy-MM-dd，含
     */
    private String beginDate;

    /**
     * 结束日期 yyyy-MM-dd，含
     */
    private String endDate;
}
