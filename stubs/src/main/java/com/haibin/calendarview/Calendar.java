/*
 * Stand-in for CalendarView's Calendar (com.haibin.calendarview): one day of the calendar, with an
 * optional scheme colour that marks it.
 */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

/**
 * Holds only the date and a scheme colour, unlike the library's Calendar, which also carries lunar
 * data, scheme text and flags such as whether the day is today or in the current month.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** 0 (Sunday) to 6 (Saturday). */
    public int getWeek() {
        return toJavaCalendar().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** The day's start, local time. */
    public long getTimeInMillis() {
        return toJavaCalendar().getTimeInMillis();
    }

    java.util.Calendar toJavaCalendar() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    int compareTo(Calendar other) {
        return Integer.compare(year * 10000 + month * 100 + day, other.year * 10000 + other.month * 100 + other.day);
    }

    static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd: the key of a scheme date. */
    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%d%02d%02d", year, month, day);
    }
}
