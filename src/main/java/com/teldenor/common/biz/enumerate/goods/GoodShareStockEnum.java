/*
 * Holds code 1, which marks a copied good that shares group stock; only the code has a getter.
 */
package com.teldenor.common.biz.enumerate.goods;

/**
 * 复制商品是否共享集团商品的库存
 */
public enum GoodShareStockEnum {

    SHARE(1, "共享集团库存");

    private final int code;
    private final String msg;

    GoodShareStockEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
