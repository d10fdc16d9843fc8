package com.teldenor.common.biz.pojo.request.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 供应商分账账户查询及保证金设置请求
 */
@Data
public class AllocateAccountSupplierSettleDTO {

    /**
     * 供应商ID，查询时为空表示全部
     */
    private Long supplierId;

    /**
     * 保证金，设置保证金时使用
     */
    private BigDecimal promiseAmount;

    /**
     * 当前页，从 1 开始
     */
    private Integer currentPage;

    /**
     * 每页条数
     */
    private Integer pageSize;
}
