/*
 * Converts between epoch milliseconds and date text with SimpleDateFormat in the JVM default time
 * zone. Each call builds a new formatter, so no formatter is shared between threads.
 */
package com.teldenor.common.biz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具：毫秒时间戳与指定格式字符串之间的转换
 */
public class LDateUtils {

    /**
     * 按格式解析日期字符串，返回毫秒时间戳。如 ("20191012103000", "yyyyMMddHHmmss")
     * 格式不符时抛出 IllegalArgumentException
     */
    public static long convertStrToMillSec(String date, String pattern) {
        try {
            // DateFormat.parse reads from the start of the text and may stop before its end, so
            // extra characters after a valid date do not raise the exception.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式有误：" + date + "，应为 " + pattern, e);
        }
    }

    /**
     * 毫秒时间戳按格式输出，如 (1570847400000L, "yyyy-MM-dd HH:mm:ss")
     */
    public static String convertMillSecToStr(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 毫秒时间戳按格式输出，同 convertMillSecToStr
     */
    public static String getDateByMill(long millis, String pattern) {
        return convertMillSecToStr(millis, pattern);
    }
}
