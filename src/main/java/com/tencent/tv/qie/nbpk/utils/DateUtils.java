/*
 * Static helpers that read calendar fields from epoch times through java.util.Date in the default
 * time zone. Methods without the real prefix take seconds and multiply by 1000, while the real
 * ones take milliseconds.
 */
package com.tencent.tv.qie.nbpk.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {
    private static final String[] WEEK={"日","一","二","三","四","五","六"};

    private DateUtils(){}

    /**
     * idx must be 0 to 6, the range realDay returns, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String week(int idx){
        return WEEK[idx];
    }

    public static int year(long time){
        return new Date(time * 1000).getYear() + 1900;
    }

    public static int realYear(long mills){
        return new Date(mills).getYear() + 1900;
    }

    public static int month(long time){
        return new Date(time * 1000).getMonth() + 1;
    }

    public static int realMonth(long mills){
        return new Date(mills).getMonth() + 1;
    }

    public static int day(long time){
        return new Date(time * 1000).getDate();
    }

    public static int realDay(long mills){
        return new Date(mills).getDay();
    }

    /**
     * Steps one calendar day at a time from start while still before end, so end is excluded and
     * start >= end gives an empty list; a start at midnight with an end two days later yields two
     * dates.
     */
    public static List<Date> dates(long start, long end) {
        List<Date> dates = new ArrayList<>();
        Date dBegin = new Date(start * 1000);
        Date dEnd = new Date(end * 1000);
        while (dBegin.before(dEnd)) {
            dates.add(dBegin);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dBegin);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dBegin = calendar.getTime();
        }
        return dates;
    }
}
