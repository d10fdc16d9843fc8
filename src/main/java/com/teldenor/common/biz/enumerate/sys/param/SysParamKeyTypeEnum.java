/*
 * Lists the system parameter groups; each code is the stored param_key string.
 */
package com.teldenor.common.biz.enumerate.sys.param;

/**
 * 系统参数项（sys_parameter.param_key）
 */
public enum SysParamKeyTypeEnum {

    /**
     * Code and constant name differ, for example PAY has key pay_set, so look up by getCode, not
     * name().
     */
    BASE("base_set", "基础设置"),
    PAY("pay_set", "交易设置"),
    SHARE("share_set", "分享设置"),
    COMMISSION("commission_set", "佣金设置"),
    NOTICE("notice_set", "通知设置"),
    CONTACT_SET("contact_set", "联系人信息"),
    STORE_WITH_DRAW("store_with_draw", "商户提现设置"),
    MUTIL_CHANNEL_WITH_DRAW("mutil_channel_with_draw", "多渠道提现设置");

    private String code;
    private String msg;

    SysParamKeyTypeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
