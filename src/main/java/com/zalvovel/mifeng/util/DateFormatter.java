/*
 * Formats times and calendar days as Chinese date strings; each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.zalvovel.mifeng.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatter {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] RELATIVE_DAYS = {"今天", "明天", "后天"};

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatDotDate(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatChineseMonthDay(Date date) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }

    /**
     * 今天、明天、后天，其余显示星期
     */
    public static String formatRelativeDay(Calendar day) {
        Calendar target = startOfDay(day);
        // Both days are cut to midnight and the millisecond gap is rounded to whole days, so a 23-
        // or 25-hour day still counts as 1.
        long days = Math.round((target.getTimeInMillis() - startOfDay(Calendar.getInstance()).getTimeInMillis()) / 86400000.0);
        // For example, two days ahead gives index 2 (后天); yesterday gives -1 and falls through to
        // the weekday name.
        if (days >= 0 && days < RELATIVE_DAYS.length) {
            return RELATIVE_DAYS[(int) days];
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // WEEK_DAYS.
        return WEEK_DAYS[target.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Calendar startOfDay(Calendar day) {
        // Works on a clone so the caller's Calendar is left unchanged.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }
}
