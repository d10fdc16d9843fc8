/*
 * Static helpers for millisecond timestamps. Both use the JVM default time zone: format builds a
 * new SimpleDateFormat on every call, and getDayMinTime truncates to local midnight.
 */
package com.teldenor.common.biz.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 毫秒时间戳的格式化与取整
 */
public class BaseUtils {

    /**
     * 按 pattern 格式化毫秒时间戳，例如 format(ms, "yyyy-MM-dd")
     */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timeMillis));
    }

    /**
     * 毫秒时间戳当天 00:00:00.000 的毫秒时间戳
     */
    public static long getDayMinTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Clearing the four fields in the default zone turns, for example, 15:42:07.123 into
        // 00:00:00.000 of the same local day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
