/*
 * Maps product-line codes 1 to 3 to constants; lookups return null for null or unknown codes.
 */
package com.teldenor.common.biz.enumerate;

/**
 * 产品线（商品集团）：1 社区团购（自提），2 直邮（邮寄），3 课代表（专题）
 */
public enum BizTypeEnum {

    COMMUNITY(1, "社区团购"),
    PARCEL(2, "直邮"),
    SUBJECT(3, "课代表");

    private final int code;

    private final String msg;

    BizTypeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * 是否为支持的产品线，null 为否
     */
    public static boolean checkCode(Integer code) {
        return getEnumByCode(code) != null;
    }

    /**
     * 按编码取产品线，未知编码返回 null
     */
    public static BizTypeEnum getEnumByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (BizTypeEnum item : values()) {
            // The Integer is unboxed only after the null check, so values match by number; code 4
            // matches nothing and falls through to null.
            if (item.code == code.intValue()) {
                return item;
            }
        }
        return null;
    }
}
