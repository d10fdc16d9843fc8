/*
 * Parses date text into epoch milliseconds in the JVM default time zone. A checked ParseException
 * becomes an unchecked IllegalArgumentException that keeps the cause.
 */
package com.teldenor.common.currency.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期工具：日期字符串转毫秒时间戳
 */
public class LDateUtils {

    /**
     * 按格式解析日期字符串，返回毫秒时间戳。如 ("2019-10-12 10:30:00", "yyyy-MM-dd HH:mm:ss")
     * 格式不符时抛出 IllegalArgumentException
     */
    public static long convertStrToMillSec(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式有误：" + date + "，应为 " + pattern, e);
        }
    }
}
