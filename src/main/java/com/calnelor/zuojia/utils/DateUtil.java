/*
 * Extracts the month and the day of month from "yyyy/M/d HH:mm:ss" timestamps. Both methods share
 * one static parser and one static calendar. On a parse failure they log and return a fallback.
 */
package com.calnelor.zuojia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtil {

    private static final String TAG = "DateUtil";

    private static SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy/M/d HH:mm:ss");

    private static Calendar calendar = new GregorianCalendar();

    /**
     * 将"2007/6/5 12:23:35"格式的时间戳转换成月份(1-12)
     */
    public static int getMonth(String timeStamp) {
        int month = 0;
        try {
            calendar.setTime(sdf.parse(timeStamp));
            // Calendar.MONTH counts from 0, hence the +1. On a parse failure month stays 0, so the
            // method returns 1.
            month = calendar.get(Calendar.MONTH);
        } catch (ParseException e) {
            YokaLog.d(TAG, "转换#2007接口下发时间戳时出错getMonth(String ***)");
        }
        return month + 1;
    }

    /**
     * 将"2007/6/5 12:23:35"格式的时间戳转换成日期
     */
    public static int getDay(String timeStamp) {
        int day = 0;
        try {
            calendar.setTime(sdf.parse(timeStamp));
            // DAY_OF_MONTH counts from 1. A parse failure returns 0, which is never a valid day.
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            YokaLog.d(TAG, "转换#2007接口下发时间戳时出错getDay(String ***)");
        }
        return day;
    }
}
