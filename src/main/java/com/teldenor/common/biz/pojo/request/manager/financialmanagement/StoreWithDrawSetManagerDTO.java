package com.teldenor.common.biz.pojo.request.manager.financialmanagement;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 商户提现设置保存请求，字段与 StoreWithDrawSetVO 一致
 */
@Data
public class StoreWithDrawSetManagerDTO {

    /**
     * 供应商提现是否开启：1 开启，0 关闭
     */
    @NotNull(message = "供应商提现开关不能为空")
    private Integer supplierWithDrawIsOpen;
}
