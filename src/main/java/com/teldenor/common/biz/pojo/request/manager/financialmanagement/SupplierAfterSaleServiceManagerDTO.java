package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import lombok.Data;

/**
 * 供应商售后扣款列表查询条件
 */
@Data
public class SupplierAfterSaleServiceManagerDTO {

    /**
     * 当前页，从 1 开始
     */
    private Integer currentPage;

    /**
     * 每页条数
     */
    private Integer pageSize;

    /**
     * 门店ID，由登录信息填入
     */
    private Long storeId;

    /**
     * 供应商
     */
    private String memberId;

    /**
     * 售后单号
     */
    private String afterSaleServiceVoucherNumber;

    /**
     * 开始时间(毫秒)，含
     */
    private String bizBeginTime;

    /**
     * 结束时间(毫秒)，不含
     */
    private String bizEndTime;
}
