/*
 * Maps good status codes 0 to 2 to labels.
 */
package com.teldenor.common.biz.enumerate.goods;

/**
 * 商品状态
 */
public enum GoodStatusEnum {

    WAIT(0, "待上架"),
    UP(1, "已上架"),
    DOWN(2, "已下架");

    private final int code;
    private final String msg;

    GoodStatusEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * 根据状态码取状态名称，未知状态返回null
     */
    public static String getMsgByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (GoodStatusEnum e : values()) {
            // Comparing with the int field unboxes code, which is why the null check above must
            // come first; 1 matches UP.
            if (e.code == code) {
                return e.msg;
            }
        }
        return null;
    }
}
