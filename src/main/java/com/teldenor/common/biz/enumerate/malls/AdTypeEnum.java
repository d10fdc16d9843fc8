/*
 * Maps ad type codes 1 to 3 to labels, returning an empty string rather than null on a miss.
 */
package com.teldenor.common.biz.enumerate.malls;

/**
 * 商城广告类型
 */
public enum AdTypeEnum {

    BANNER(1, "首页轮播图"),
    POPUP(2, "首页弹窗"),
    CATEGORY(3, "分类页广告");

    private final int code;

    private final String msg;

    AdTypeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * 按编码取类型文字，null 或未知编码返回空串
     */
    public static String getMsgByCode(Integer code) {
        if (code != null) {
            for (AdTypeEnum item : values()) {
                if (item.code == code.intValue()) {
                    return item.msg;
                }
            }
        }
        // Reached for null and for unknown codes such as 4, so callers can show the result without
        // a null check.
        return "";
    }
}
