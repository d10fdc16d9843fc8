/*
 * Groups a product's ID, its not-for-sale area string and a SKU list whose element type the caller
 * chooses through T.
 */
package com.teldenor.common.biz.pojo.response.goods.query;

import lombok.Data;

import java.util.List;

/**
 * 商品的可售信息，T 为 SKU 扩展信息
 */
@Data
public class GoodCarVO<T> {

    private Long goodId;

    /**
     * 不可售区域（省、市ID，逗号分隔）
     */
    private String shopNotArea;

    private List<T> skuList;
}
