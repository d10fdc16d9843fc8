package com.teldenor.common.biz.pojo.request.financialmanagement;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 供应商提现(分账账户)请求
 */
@Data
public class AllocateAccountSettleDTO {

    /**
     * 供应商ID
     */
    private Long supplierId;

    /**
     * 提现金额
     */
    private BigDecimal amount;

    /**
     * 操作人ID，由登录信息填入
     */
    private String userId;

    /**
     * 操作人姓名，由登录信息填入
     */
    private String userName;
}
