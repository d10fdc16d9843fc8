/*
 * Maps supplier type codes 1 and 2 to labels, returning an empty string rather than null on a
 * miss.
 */
package com.teldenor.common.biz.enumerate.malls;

/**
 * 供应商类型
 */
public enum SupplierTypeEnum {

    COMPANY(1, "企业"),
    PERSONAL(2, "个人");

    private final int code;

    private final String msg;

    SupplierTypeEnum(int code, String msg) {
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
            for (SupplierTypeEnum item : values()) {
                if (item.code == code.intValue()) {
                    return item.msg;
                }
            }
        }
        // Reached for null and for unknown codes such as 3, so callers can show the result without
        // a null check.
        return "";
    }
}
