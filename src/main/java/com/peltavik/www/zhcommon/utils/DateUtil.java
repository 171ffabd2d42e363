/*
 * Each call creates new SimpleDateFormat instances under Locale.CHINA, so no formatter is shared
 * between threads.
 */
package com.peltavik.www.zhcommon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * "2019-05-01" -> "05月01日"；不是 yyyy-MM-dd 时原样返回
     */
    public static String dateFormatMMDD(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 毫秒时间 -> "yyyy-MM-dd HH:mm"
     */
    public static String dateFormat(long time) {
        // The device's default time zone applies; for example, 0 becomes 1970-01-01 08:00 on a
        // device set to UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
