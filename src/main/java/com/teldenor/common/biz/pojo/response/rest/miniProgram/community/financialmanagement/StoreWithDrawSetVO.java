package com.teldenor.common.biz.pojo.response.rest.miniProgram.community.financialmanagement;

import lombok.Data;

/**
 * 商户提现设置
 */
@Data
public class StoreWithDrawSetVO {

    /**
     * 供应商提现是否开启：1 开启，0 关闭
     */
    private Integer supplierWithDrawIsOpen;
}
