/*
 * Formats the current time with a caller-given or fixed pattern, and normalises date and month
 * strings by parsing and re-formatting them with the same pattern. Each call builds its own
 * SimpleDateFormat, so nothing is shared between calls or threads.
 */
package com.pelviren.check.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static final String PATTERN_1 = "yyyy年MM月dd日";
    public static final String PATTERN_2 = "yyyy年MM月dd日HH:mm:ss";
    
    /**
     * 按指定格式获取当前时间
     */
    public static String getCurrDate(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date currentTime = new Date();
        String currentDate = format.format(currentTime);

        return currentDate;
    }

    public static String getCurrDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String currentDate = format.format(currentTime);

        return currentDate;
    }
    /**
     * 获取当前月份
     * @return
     */
    public static String getCurrMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date currentTime = new Date();
        String currentTimes = format.format(currentTime);

        return currentTimes;
    }

    /**
     * 格式化时间为yyyy-MM-dd格式
     * @param date
     * @return
     */
    public static String formatDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formatDate = null;
        try {
            // Parsing is lenient and stops after the last pattern field, so single-digit fields
            // come back zero-padded and trailing text is dropped. A null input throws
            // NullPointerException, which is not caught.
            Date d = simpleDateFormat.parse(date);
            formatDate = simpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when the text cannot be parsed.
        return formatDate;
    }

    /**
     * 格式化月份
     * @param date
     * @return
     */
    public static String formatMonth (String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String formatDate = null;
        try {
            Date d = simpleDateFormat.parse(date);
            // Same round trip as formatDate, but it keeps only year and month.
            formatDate = simpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate;
    }
}
