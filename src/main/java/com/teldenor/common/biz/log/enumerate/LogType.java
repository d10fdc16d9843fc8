/*
 * Business types stored in SEntityModifyLogs.businessType and accepted as the SimpleLogDTO.logType
 * filter. The numeric code, not the ordinal, is what gets persisted.
 */
package com.teldenor.common.biz.log.enumerate;

/**
 * 修改日志的业务类型
 */
public enum LogType {

    GOOD(1, "商品"),
    ORDER(2, "订单");

    private final Integer code;

    private final String desc;

    LogType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
