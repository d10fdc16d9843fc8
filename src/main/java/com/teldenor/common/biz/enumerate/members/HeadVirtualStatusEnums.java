/*
 * Encodes the is_virtual flag as NO (0) and YES (1); only the code has a getter.
 */
package com.teldenor.common.biz.enumerate.members;

/**
 * 团长是否虚拟团长（is_virtual）
 */
public enum HeadVirtualStatusEnums {

    NO(0, "否"),
    YES(1, "是");

    private final int code;

    private final String msg;

    HeadVirtualStatusEnums(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
