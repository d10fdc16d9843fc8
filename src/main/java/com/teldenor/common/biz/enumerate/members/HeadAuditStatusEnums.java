/*
 * Maps audit states 0 to 2 of group-leader applications to labels, with an empty string on a miss.
 */
package com.teldenor.common.biz.enumerate.members;

/**
 * 团长申请审核状态
 */
public enum HeadAuditStatusEnums {

    PENDING(0, "待审核"),
    PASS(1, "审核通过"),
    REJECT(2, "审核不通过");

    private final int code;

    private final String msg;

    HeadAuditStatusEnums(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * 按编码取状态文字，null 或未知编码返回空串
     */
    public static String getMsgByCode(Integer code) {
        if (code != null) {
            for (HeadAuditStatusEnums item : values()) {
                // intValue is reached only after the null check; 0 gives the pending label, and 5
                // falls through to the empty string.
                if (item.code == code.intValue()) {
                    return item.msg;
                }
            }
        }
        return "";
    }
}
