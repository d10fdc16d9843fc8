/*
 * Names two good types by non-consecutive codes, 2 for pre-sale and 5 for home delivery; only the
 * code has a getter.
 */
package com.teldenor.common.biz.enumerate.goods;

/**
 * 商品类型（订单中的SKU类型与之相同）
 */
public enum GoodTypeEnum {

    ADVANCE_SALE(2, "预售商品"),
    EXPRESS_HOME(5, "快递到家");

    private final int code;
    private final String msg;

    GoodTypeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
