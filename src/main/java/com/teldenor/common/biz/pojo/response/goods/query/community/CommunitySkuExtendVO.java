/*
 * Holds a community SKU's ID and title, both as strings.
 */
package com.teldenor.common.biz.pojo.response.goods.query.community;

import lombok.Data;

/**
 * 社区团购商品 SKU 信息
 */
@Data
public class CommunitySkuExtendVO {

    private String skuId;

    private String skuTitle;
}
