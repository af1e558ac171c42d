/*
 * Converts Gregorian dates to Chinese lunar labels with the platform ChineseCalendar, and works
 * out a year's stem-branch name by arithmetic. getLunarDate also stores the leap month and
 * festival of the date it converted in instance fields. leapMonth and getFestival therefore
 * describe only the most recent call and must be read after it.
 */
package com.zalvovel.mifeng.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 农历换算，交给平台的 ChineseCalendar
 */
public class LunarCalendar {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_NAMES = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    /** 最近一次查询的日期所在的闰月，不在闰月时为 0 */
    public int leapMonth;
    private String festival = "";

    /**
     * 公历年、月（1 起，0 与 13 顺延到相邻年份）、日对应的农历日；初一显示月份
     */
    public String getLunarDate(int year, int month, int day, boolean isLeapMonth) {
        // GregorianCalendar months start at 0, hence month - 1. It also rolls over out-of-range
        // months, so month 0 becomes the last month of the previous year and 13 the first month of
        // the next.
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        leapMonth = leap ? lunarMonth : 0;
        festival = leap ? "" : festivalOf(lunarMonth, lunarDay);
        // The first day of a month shows the month name instead of 初一. For example, lunar month 12
        // gives 腊月 and a leap fourth month gives 闰四月.
        if (lunarDay == 1) {
            return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
        }
        return DAY_NAMES[lunarDay - 1];
    }

    public String getYearGanzhi(int year) {
        // Year 4 is taken as 甲子, so the offset from it mod 10 picks the stem and mod 12 the
        // branch. For year 16 the offset is 12, and 12 mod 10 = 2 and 12 mod 12 = 0 give 丙子年.
        // floorMod keeps the index non-negative for years before 4.
        return "" + STEMS.charAt(Math.floorMod(year - 4, 10)) + BRANCHES.charAt(Math.floorMod(year - 4, 12)) + "年";
    }

    /**
     * 最近一次查询的日期的农历节日，没有时为空串
     */
    public String getFestival(int year) {
        // Returns the value saved by the last getLunarDate call, which is an empty string for
        // dates in a leap month.
        return festival;
    }

    private static String festivalOf(int month, int day) {
        // Month and day are packed as month*100+day, so lunar 8/15 becomes 815 and matches 中秋.
        int key = month * 100 + day;
        switch (key) {
            case 101: return "春节";
            case 115: return "元宵";
            case 505: return "端午";
            case 707: return "七夕";
            case 815: return "中秋";
            case 909: return "重阳";
            case 1208: return "腊八";
            default: return "";
        }
    }
}
