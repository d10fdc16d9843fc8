/*
 * Minimal merchant record: numeric ID, store name and product line code.
 */
package com.teldenor.common.biz.pojo.response.store;

import lombok.Data;

/**
 * 商户（门店）
 */
@Data
public class StoreInfoVO {

    private Long id;

    private String storeName;

    /**
     * 产品线，见 BizTypeEnum
     */
    private Integer goodGroup;
}
