/*
 * Holds business-number prefixes; the single constant ADJUST has prefix TZ.
 */
package com.teldenor.common.biz.enumerate;

/**
 * 业务单号前缀，IdGenUtil.getBizId 用它开头生成业务单号
 */
public enum IdGenBizCode {

    /**
     * 余额调整
     */
    ADJUST("TZ");

    private String code;

    IdGenBizCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
