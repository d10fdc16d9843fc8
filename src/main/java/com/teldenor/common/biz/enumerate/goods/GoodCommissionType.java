/*
 * Names the two commission kinds, percentage (1) and fixed amount (2); only the code has a getter.
 */
package com.teldenor.common.biz.enumerate.goods;

/**
 * 商品佣金类型：百分比类型按小数存储（5%存0.05），固定金额类型按元存储
 */
public enum GoodCommissionType {

    PERCENT(1, "百分比"),
    MONEY(2, "固定金额");

    private final int code;
    private final String msg;

    GoodCommissionType(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
