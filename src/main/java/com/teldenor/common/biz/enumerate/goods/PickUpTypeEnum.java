/*
 * Maps pick-up type codes 1 and 2 to labels.
 */
package com.teldenor.common.biz.enumerate.goods;

/**
 * 商品提货类型
 */
public enum PickUpTypeEnum {

    /**
     * 成团后固定天数提货，值为天数
     */
    FIXED(1, "固定天数提货"),
    /**
     * 指定日期提货，值如 "3月15日"
     */
    CUSTOM(2, "指定日期提货");

    private final int code;
    private final String msg;

    PickUpTypeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * 根据类型取描述，未知类型返回null
     */
    public static String getMsgByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (PickUpTypeEnum e : values()) {
            // The comparison unboxes code, so the null guard before the loop is required; 2
            // resolves to the specified-date label.
            if (e.code == code) {
                return e.msg;
            }
        }
        return null;
    }
}
