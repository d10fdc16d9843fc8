/*
 * Generates IDs from the Snowflake generator held by the eager singleton, returned either as a
 * bare long or with a business code and the current second in front.
 */
package com.teldenor.common.biz.utils;

import com.teldenor.common.biz.enumerate.IdGenBizCode;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

/**
 * ID 生成：雪花算法的随机 ID，以及带业务编码前缀的业务单号
 */
public class IdGenUtil {

    public static final IdGenUtil idGenUtil = new IdGenUtil();

    private final Snowflake snowflake = IdUtil.getSnowflake(1, 1);

    private IdGenUtil() {
    }

    public static IdGenUtil getInstance() {
        return idGenUtil;
    }

    public Long getRandomId() {
        return snowflake.nextId();
    }

    /** 业务编码 + 时间(yyyyMMddHHmmss) + 随机 ID */
    public String getBizId(IdGenBizCode bizCode) {
        // The result is the code, then 14 digits such as 20191012103000, then the Snowflake long,
        // joined with no separator.
        return bizCode.getCode() + DateUtil.format(new java.util.Date(), "yyyyMMddHHmmss") + snowflake.nextId();
    }
}
