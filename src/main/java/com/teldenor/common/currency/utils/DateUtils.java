/*
 * Formats and parses dates with a fresh SimpleDateFormat per call, in the JVM default time zone.
 * All the Date-to-text helpers go through formatDate, so a null Date gives null instead of an
 * exception. Parsing either returns null on bad text (getDateFromString) or passes ParseException
 * to the caller (dateToStamp, dateToStamp2).
 */
package com.teldenor.common.currency.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具：日期、字符串与毫秒时间戳之间的转换
 */
public class DateUtils {

    /** 商品时间的存储格式，如 20191012103000 */
    public static final String DATE_FORMAT = "yyyyMMddHHmmss";

    public static final String DATE_FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";

    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Gives the same result as formatDate; only the name differs.
     */
    public static String toString(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** 按格式解析，格式不符时返回 null */
    public static Date getDateFromString(String date, String pattern) {
        try {
            // Only ParseException is mapped to null; any other exception from the formatter
            // propagates.
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 当前时间，yyyy-MM-dd HH:mm:ss */
    public static String getLongDateStr() {
        return formatDate(new Date(), DATE_FORMAT_DATETIME);
    }

    public static String getLongDateStr(Date date) {
        return formatDate(date, DATE_FORMAT_DATETIME);
    }

    /** 当前日期，yyyy-MM-dd */
    public static String getShortDateStr() {
        return formatDate(new Date(), DATE_FORMAT_DATE);
    }

    public static String getShortDateStr(Date date) {
        return formatDate(date, DATE_FORMAT_DATE);
    }

    /**
     * Gives the same text as getLongDateStr(Date), in yyyy-MM-dd HH:mm:ss.
     */
    public static String getTimeStampStr(Date date) {
        return formatDate(date, DATE_FORMAT_DATETIME);
    }

    public static Timestamp getCurTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    public static long nowTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Date stampToDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    /** 按格式解析后的毫秒时间戳（字符串） */
    public static String dateToStamp(String date, String pattern) throws ParseException {
        // For example, ("2019-10-12", "yyyy-MM-dd") yields the millis of local midnight on that
        // day, as a decimal string.
        return String.valueOf(new SimpleDateFormat(pattern).parse(date).getTime());
    }

    /** yyyy-MM-dd HH:mm:ss 解析后的毫秒时间戳 */
    public static long dateToStamp2(String date) throws ParseException {
        // The result depends on the default time zone: the same text maps to different instants on
        // servers in different zones.
        return new SimpleDateFormat(DATE_FORMAT_DATETIME).parse(date).getTime();
    }
}
