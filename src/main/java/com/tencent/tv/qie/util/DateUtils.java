/*
 * Static helpers that turn timestamps, date strings and durations into display text, mostly
 * Chinese with one English variant, and answer simple questions about the present moment. Inputs
 * come in three units that callers must match: epoch milliseconds (formatDateYMD, getTimeDetail,
 * getDateStr and others), epoch seconds (getTime, getTimeStr, getMiddleTime, getPreciseTime and
 * others) and plain durations in ms or seconds. Nearly every method builds a fresh
 * SimpleDateFormat or Calendar per call in the device's default time zone, and the class holds no
 * mutable state. getTodayZero is the exception: it fixes the day boundary at UTC+8. Relative-time
 * helpers read System.currentTimeMillis themselves, so their output depends on when they run.
 */
package com.tencent.tv.qie.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.ErrorLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Pattern shared by formatToHourMinute (ms input) and getMiddleTime (seconds input); HH gives
     * hours 00 to 23.
     */
    private static final String TIME_MIDDLE = "HH:mm";

    /**
     * Compares the string with today formatted as zero-padded yyyy-MM-dd in the default zone, so
     * an unpadded month or day never matches; TextUtils.equals returns false for a null date.
     */
    public static boolean IsToday(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return TextUtils.equals(date, sdf.format(cal.getTime()));
    }

    /**
     * Splits on '-' and needs exactly three parts; the month and day parts are copied as given,
     * padding kept, so "yyyy-MM-dd" input gives month + 月 + day + 日. Any other shape gives an
     * empty string, and a null date throws NullPointerException.
     */
    public static String formatDate(String date) {
        String[] strings = date.split("-");
        if (strings.length == 3) {
            return strings[1] + "月" + strings[2] + "日";
        } else {
            return "";
        }
    }


    /**
     * Two Locale.CHINA formatters are joined by a space: unpadded M月d日, then the weekday name from
     * pattern E.
     */
    public static String formatDateMDE(long time) {
        Date d = new Date(time);
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(d) + " " + new SimpleDateFormat("E", Locale.CHINA).format(d);
    }

    /**
     * MMM with Locale.US gives the short English month name, followed by a dot and the unpadded
     * day; the whole result is upper-cased, and the catch leaves the empty string if formatting
     * throws.
     */
    public static String formatDateToEN(long time) {
        String date = "";
        try {
            Date d = new Date(time);
            //设置时间显示格式
            SimpleDateFormat sf;
            sf = new SimpleDateFormat("MMM.d", Locale.US);
            date = sf.format(d);
            date = date.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same split rule as formatDate, but the year part is kept: exactly three parts give
     * year年month月day日, anything else gives "".
     */
    public static String formatDateWithYear(String dateWithYear) {
        String[] strings = dateWithYear.split("-");
        if (strings.length == 3) {
            return strings[0] + "年" + strings[1] + "月" + strings[2] + "日";
        } else {
            return "";
        }
    }

    /**
     * Millisecond input; month and day are not zero-padded.
     */
    public static String formatDateYMD(long time) {
        Date d = new Date(time);
        //设置时间显示格式
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        return sf.format(d);
    }

    /**
     * Millisecond input; full year, unpadded month and day, then the Locale.CHINA weekday name.
     */
    public static String formatDateYMDE(long time) {
        Date d = new Date(time);
        //设置时间显示格式
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("yyyy年M月d日 E", Locale.CHINA);
        return sf.format(d);
    }

    /**
     * Takes epoch seconds and passes true for withEnd, which the two-argument overload does not
     * read.
     */
    public static String formatTimeForNews(long time) {
        return formatTimeForNews(time, true);
    }

    /**
     * time is epoch seconds. With e = now − time in seconds, the branches work out to: e under 480
     * gives 刚刚, under 3600 whole minutes, under 21600 (six hours) whole hours, and otherwise the
     * absolute date. Example: e = 4000 gives hour = 1 and hourSuff = 0, so "1小时前".
     */
    public static String formatTimeForNews(long time, boolean withEnd) {
        String str = "";
        try {
            long min = ((System.currentTimeMillis() / 1000) - time) / 60 / 8;
            long hour = ((System.currentTimeMillis() / 1000) - time) / 3600;
            long hourSuff = ((System.currentTimeMillis() / 1000) - time) / 3600 / 6;
            if (min == 0) {
                str = "刚刚";
            } else if (hour == 0) {
                str = ((System.currentTimeMillis() / 1000) - time) / 60 + "分钟前";
            } else if (hourSuff == 0) {
                str = ((System.currentTimeMillis() / 1000) - time) / 3600 + "小时前";
            } else {
                // time is in seconds, so it is scaled to ms first; format(Object) accepts the
                // boxed long as a millisecond instant.
                SimpleDateFormat sf = new SimpleDateFormat("M-dd HH:mm");
                str = sf.format(time * 1000);
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Takes epoch seconds and uses e = now − time. Any e under 60, including every future time,
     * gives 刚刚. Under 3600 gives minutes, under 24 hours gives hours, under 864000 (hourSuff below
     * 24) gives whole days, and beyond that gives the absolute M-dd HH:mm. Example: e = 200000
     * gives hour = 55 and hourSuff = 5, so "2天前".
     */
    public static String formatTimeInOneDay(long time) {
        String str = "";
        try {
            long min = ((System.currentTimeMillis() / 1000) - time) / 60;
            long hour = ((System.currentTimeMillis() / 1000) - time) / 3600;
            long hourSuff = ((System.currentTimeMillis() / 1000) - time) / 3600 / 10;
            if (min < 1) {
                str = "刚刚";
            } else if (min < 60) {
                str = min + "分钟前";
            } else if (hour < 24) {
                str = hour + "小时前";
            } else if (hourSuff < 24) {
                str = hour / 24 + "天前";
            } else {
                SimpleDateFormat sf = new SimpleDateFormat("M-dd HH:mm");
                str = sf.format(time * 1000);
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Renders a millisecond duration as zero-padded HH:MM:SS and drops the sub-second part.
     * Example: 3725000 ms is 3725 s, so a = 1, m = 125, b = 2, s = 5, giving "01:02:05". Hours of
     * 100 or more are printed in full.
     */
    public static String formatTimeString(long ms) {
        long seconds = ms / 1000;
        if (seconds < 60) {
            String ret = "00:00:";
            if (seconds < 10)
                ret = ret + "0" + seconds;
            else ret = ret + seconds;
            return ret;
        } else if (seconds < 3600) {
            long mod = seconds % 60;
            long temp = seconds / 60;
            if (mod == 0) {
                String ret = "00:";
                if (temp < 10)
                    ret = ret + "0" + temp;
                else ret = ret + temp;
                ret = ret + ":00";
                return ret;
            } else {
                String ret = "00:";
                if (temp < 10)
                    ret = ret + "0" + temp;
                else ret = ret + temp;
                ret = ret + ":";
                if (mod < 10)
                    ret = ret + "0" + mod;
                else ret = ret + mod;
                return ret;
            }
        } else {
            // m is the seconds within the current hour and a the whole hours; m == 0 means an
            // exact hour, such as 7200 s giving "02:00:00".
            long m = seconds % 3600;
            long a = seconds / 3600;
            if (m == 0) {
                return (a < 10 ? "0" + a : "" + a) + ":00:00";
            } else {
                // m under 60 means the minute field is zero, so 3605 s gives "01:00:05".
                if (m < 60) {
                    String ret = "";
                    if (a < 10)
                        ret = ret + "0" + a;
                    else ret = ret + a;
                    ret = ret + ":00:";
                    if (m < 10)
                        ret = ret + "0" + m;
                    else ret = ret + m;
                    return ret;
                } else {
                    long s = m % 60;
                    long b = m / 60;
                    if (s == 0) {
                        String ret = "";
                        if (a < 10)
                            ret = ret + "0" + a;
                        else ret = ret + a;
                        ret = ret + ":";
                        if (b < 10)
                            ret = ret + "0" + b;
                        else ret = ret + b;
                        ret = ret + ":00";
                        return ret;
                    } else {
                        String res = "";
                        if (a < 10)
                            res = res + "0" + a;
                        else res = res + a;
                        res = res + ":";
                        if (b < 10)
                            res = res + "0" + b;
                        else res = res + b;
                        res = res + ":";
                        if (s < 10)
                            res = res + "0" + s;
                        else res = res + s;
                        return res;
                    }
                }
            }
        }
    }

    /**
     * Millisecond input formatted with TIME_MIDDLE in Locale.CHINA.
     */
    public static String formatToHourMinute(long time) {
        Date d = new Date(time);
        //设置时间显示格式
        SimpleDateFormat sf;
        sf = new SimpleDateFormat(TIME_MIDDLE, Locale.CHINA);
        return sf.format(d);
    }

    /**
     * Returns epoch seconds of 00:00 today when the local hour is before 12, and of 04:00 today
     * from 12 onwards, in the default zone. Example: at 15:20, hour = 15 / 12 = 1 and result = 4,
     * so the time returned is 04:00 of the same day. If parsing fails, the current time in seconds
     * is returned instead.
     */
    public static long fourPercentTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy:MM:dd:HH");
        String nowData = format1.format(time);
        String[] t = nowData.split(":");
        // Integer division maps hours 0–11 to 0 and 12–23 to 1, so result can only be 0 or 4.
        int hour = Integer.parseInt(t[3]) / 12;

        int result = hour * 4;

        Date date = null;
        try {
            // Parsing the hour-precision string back drops minutes, seconds and ms, so after
            // setHours the date sits on an exact hour.
            date = format1.parse(nowData);
            date.setHours(result);
        } catch (ParseException e) {
            //解析失败时返回当前时间
            return time / 1000;
        }
        return date.getTime() / 1000;
    }

    /**
     * Formats a millisecond duration as minutes:seconds, with hours folded into the minutes.
     * Example: 6005000 ms gives 6005 s, so seconds = 5, minutes = 40 and hours = 1; minutes
     * becomes 100, giving "100:05". %03d is only a minimum width, so 1000 or more minutes print
     * all their digits.
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            minutes += hours * 60;
        }

        if (minutes > 99) {
            return String.format("%03d:%02d", minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Hours are not wrapped and %02d is only a minimum width. Example: 90061000 ms gives 90061 s,
     * which is "25:01:01".
     */
    public static String getCountDownTime(long ms) {
        long totalSeconds = ms / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * Today as zero-padded yyyy-MM-dd in the default zone, the same form IsToday compares against.
     */
    public static String getCurentDate() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当天0点时间戳
     */
    public static long getCurrentDateMillisecond() {
        // Floors to the start of the day in UTC+8, so the result is a whole number of days minus
        // 28 800 000 ms and does not depend on the device time zone.
        return getTodayZero();
    }

    /**
     * Both arguments are ms instants. start is labelled by its calendar-day distance from current:
     * 0, 1 or 2 days ahead get a word. Any other day, including days before current, gets unpadded
     * month-day.
     */
    public static String getDate(long current, long start) {
        String day = "";
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(new Date(current));
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(start));

        // Whole calendar days are compared, so a day 1 or 2 after the month's end matches 明天 or
        // 后天.
        if (isDaysAfter(currentDate, startDate, 0)) {
            day = "今天";
        } else if (isDaysAfter(currentDate, startDate, 1)) {
            day = "明天";
        } else if (isDaysAfter(currentDate, startDate, 2)) {
            day = "后天";
        } else {
            // Calendar.MONTH counts from 0, hence the +1. The int sum is evaluated before "-" is
            // appended, so month 2 with day 7 gives "3-7".
            day = startDate.get(Calendar.MONTH) + 1 + "-" + startDate.get(Calendar.DATE);
        }
        return day;
    }

    /**
     * base is cloned so the three calls in getDate each start from the same day. Calendar.add
     * rolls over months and years, and matching on YEAR and DAY_OF_YEAR compares calendar days
     * while ignoring the time of day.
     */
    private static boolean isDaysAfter(Calendar base, Calendar target, int days) {
        Calendar c = (Calendar) base.clone();
        c.add(Calendar.DATE, days);
        return c.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * time is epoch seconds. diff is measured from the UTC+8 start of today, and each branch
     * covers a 24-hour window: day 0 gives 今天, day 1 gives 明天 and day 2 gives 后天, each followed by
     * HH:mm. Three or more days ahead gives dd日HH:mm with no month. Anything before today's start
     * gives "". Example: 30 hours after the start gives diff = 108000000, so 明天 plus the time. A
     * null time throws on unboxing.
     */
    public static String getDateName(Long time) {
        //获取当天0点时间
        Long timeStamp = getCurrentDateMillisecond();
        Long eTimeStamp = time * 1000;
        Long diff = eTimeStamp - timeStamp;
        Date timeDate = new Date(time * 1000);
        // The products stay within int range, the largest being 259200000, so the comparisons
        // against the long diff are exact.
        if (diff >= 1000 * 60 * 60 * 24 * 3) {
            SimpleDateFormat sf = new SimpleDateFormat("dd日HH:mm");
            return sf.format(timeDate);
        } else if (diff >= 1000 * 60 * 60 * 24 * 2 && diff < 1000 * 60 * 60 * 24 * 3) {
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            return "后天" + sf.format(timeDate);
        } else if (diff >= 1000 * 60 * 60 * 24 && diff < 1000 * 60 * 60 * 24 * 2) {
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            return "明天" + sf.format(timeDate);
        } else if (diff >= 0 && diff < 1000 * 60 * 60 * 24) {
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            return "今天" + sf.format(timeDate);
        }

        return "";
    }

    /**
     * time is epoch ms, and sTime is the elapsed seconds. Zero or a future time gives 刚刚. Under 60
     * gives seconds, under 3600 minutes, under 86400 hours, and 86400 up to 172799 gives 昨天
     * whatever the calendar day. Up to 691199 (eight days) gives whole days, such as 300000 giving
     * "3天前"; anything older gives the full date.
     */
    public static String getDateStr(long time) {
        long sTime = (System.currentTimeMillis() - time) / 1000;
        if (sTime <= 0) {
            return "刚刚";
        } else if (sTime < 60) {
            return sTime + "秒钟前";
        } else if (sTime < 3600) {
            return sTime / 60 + "分钟前";
        } else if (sTime < 86400) {
            return sTime / 3600 + "小时前";
        } else if (sTime < 172800) {
            return "昨天";
        } else if (sTime < 691200)
            return sTime / 86400 + "天前";
        else {
            SimpleDateFormat sf;
            sf = new SimpleDateFormat("yyyy年MM月dd日");
            return sf.format(new Date(time));
        }
    }

    /**
     * The pattern is parsed in UTC, so the parsed epoch ms equals the duration itself, and the
     * result is in seconds. Example: "03:25" gives 205. Any parse failure returns 0. Parsing is
     * lenient by default, so a minute field over 59 carries into hours.
     */
    public static long getDurationTime(String time) {
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("mm:ss");
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sf.parse(time);
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Seconds input, scaled to ms and formatted as HH:mm in the default locale; the result is ""
     * if formatting throws.
     */
    public static String getMiddleTime(long time) {
        String date = "";
        try {
            Date d = new Date(time * 1000);
            //设置时间显示格式
            SimpleDateFormat sf;
            sf = new SimpleDateFormat(TIME_MIDDLE);
            date = sf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Seconds input. kk gives hours 1–24, so a time just after midnight shows as 24:mm rather than
     * 00:mm. Returns null if formatting throws.
     */
    public static String getMiddleTime24(long time) {
        try {
            Date d = new Date(time * 1000);
            SimpleDateFormat sf = new SimpleDateFormat("kk:mm");
            return sf.format(d);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The string holds whole seconds. Example: "125" gives 2分5秒, "120" gives 2分 and "45" gives
     * 45秒. Integer.parseInt throws NumberFormatException for null or non-numeric text, which is
     * caught, so the result is then null.
     */
    public static String getMinSecondsStr(String pubToGive) {
        try {
            int now = Integer.parseInt(pubToGive);
            if (now / 60 > 0) {
                if (now % 60 == 0) {
                    return now / 60 + "分";
                } else {
                    return now / 60 + "分" + now % 60 + "秒";
                }
            } else {
                return now + "秒";
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same rules as getMinSecondsStr with 分钟 as the minute unit: "125" gives 2分钟5秒, and
     * unparseable input returns null.
     */
    public static String getMinsStr(String pubToGive) {
        try {
            int now = Integer.parseInt(pubToGive);
            if (now / 60 > 0) {
                if (now % 60 == 0) {
                    return now / 60 + "分钟";
                } else {
                    return now / 60 + "分钟" + now % 60 + "秒";
                }
            } else {
                return now + "秒";
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param time 时间戳（秒）
     */
    public static String getPreciseTime(Long time) {
        // time is epoch seconds, and spareTime is the elapsed ms. Each unit is a truncated count,
        // and each x - 1 > 0 test means at least 2 of that unit, so a single unit falls to the
        // next smaller branch and shows there as 1 of the larger unit. Example: 90 minutes gives
        // hour = 1, which fails, then minute = 90, which is 60 or more, so the result is "1小时前".
        StringBuilder result = new StringBuilder();
        /**
         * 首先，先处理天、小时、分钟、秒
         */
        long spareTime = System.currentTimeMillis() - (time * 1000);


        //floor返回的是double型。
        long sec = (long) Math.floor(spareTime / 1000);
        long minute = (long) Math.floor((spareTime / 60) / 1000.0f);
        long hour = (long) Math.floor(((spareTime / 60) / 60) / 1000.0f);


        long day = (long) Math.floor((spareTime / 24 / 60 / 60) / 1000.0f);

        // Over 8 whole days returns yyyy-MM-dd directly, without the 前 suffix. 7 or 8 days gives
        // 1周, 2–6 days gives n天, and under 2 seconds, including every future time, gives 刚刚.
        if (day - 1 > 7) {
            SimpleDateFormat sf;
            sf = new SimpleDateFormat("yyyy-MM-dd");
            return sf.format((time * 1000));
        } else if (day - 1 > 0) {
            if (day >= 7) {
                result.append("1周");
            } else {
                result.append(day + "天");
            }

        } else if (hour - 1 > 0) {
            if (hour >= 24) {
                result.append("1天");
            } else {
                result.append(hour + "小时");
            }
        } else if (minute - 1 > 0) {
            if (minute >= 60) {
                result.append("1小时");
            } else {
                result.append(minute + "分" + "钟");
            }
        } else if (sec - 1 > 0) {
            if (sec >= 60) {
                result.append("1分" + "钟");
            } else {
                result.append(sec + "秒");
            }
        } else {
            result.append("刚刚");
        }
        if (!"刚刚".equals(result.toString())) {
            result.append("前");
        }

        return result.toString();
    }

    /**
     * Seconds input; gives zero-padded yyyy-MM-dd, or "" if formatting throws.
     */
    public static String getTime(long time) {
        String date = "";
        try {
            Date d = new Date(time * 1000);
            //设置时间显示格式
            SimpleDateFormat sf;
            sf = new SimpleDateFormat("yyyy-MM-dd");
            date = sf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Seconds input; gives MM-dd HH:mm in the default zone, or "" on any exception.
     */
    public static String getTimeDateHm(long time) {
        String date = "";
        try {
            //设置时间显示格式
            SimpleDateFormat sf;
            sf = new SimpleDateFormat("MM-dd HH:mm");
            date = sf.format(new Date(time * 1000));
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * timeStamp is epoch seconds as text. The year and month gaps are calendar differences with
     * borrowing, so only whole elapsed months count. Example: today is day 5 and the stamp is day
     * 20 two months back, so dayDistance = −15 and the month gap drops from 2 to 1, giving "1月前".
     * Non-numeric text throws NumberFormatException out of this method.
     */
    public static String getTimeDescribe(String timeStamp) {
        StringBuffer stringBuffer = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        //将传递过来的时间戳转换成Date类型的数据
        Date date = new Date(Long.valueOf(timeStamp) * 1000);
        //获取传递过来的时间戳对应的日历
        Calendar calendar2 = Calendar.getInstance();
        //将这一日历对应的数据设置为现在传递过来的时间戳
        calendar2.setTime(date);
        //获取年限差
        int yearDistance = calendar.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR);
        //获取月份差
        int monthDistance = calendar.get(Calendar.MONTH) - calendar2.get(Calendar.MONTH);
        //获取天数差
        int dayDistance = calendar.get(Calendar.DAY_OF_MONTH) - calendar2.get(Calendar.DAY_OF_MONTH);
        //根据当前的天数减去传过来的天数差，如果小于零说明距离此时的日期超出了当月，所以要在原有的月份差中减一
        if (dayDistance - 0 < 0) {
            monthDistance -= 1;
        }
        //如果月份差小于零，同理于上，需要年限差减一，且如果月份差小于0，这时候距离此时的日期应该超出了今年，所以月份差需要用当前的月份加回12，以此计算对应的月份差
        if (monthDistance < 0) {
            yearDistance -= 1;
            monthDistance += 12;
        }
        // Only the largest unit is shown: any positive year gap wins, so 1 year and 11 months
        // reads 1年前.
        if (yearDistance > 0) {
            stringBuffer.append(yearDistance);
            stringBuffer.append("年");
        } else if (monthDistance > 0) {
            stringBuffer.append(monthDistance);
            stringBuffer.append("月");
        } else {
            // Under one calendar month apart, or a future stamp, the same buffer goes to
            // getTimeDetailFromWeek, which appends a week, day, hour, minute or second count, or
            // 刚刚.
            stringBuffer = getTimeDetailFromWeek(stringBuffer, timeStamp);
        }
        if (!"刚刚".equals(stringBuffer.toString())) {
            stringBuffer.append("前");
        }


        return stringBuffer.toString();
    }

    /**
     * Millisecond input, unlike getTimeStr, which takes seconds.
     */
    public static String getTimeDetail(long time) {
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(new Date(time));
    }

    public static String getTimeDetailDay(int seconds) {
        // minute = seconds/60, hours = seconds/3600, days = seconds/86400, so 7200 gives "2小时".
        int totalMinutes = seconds / 60;
        long minute = (long) Math.floor(totalMinutes);
        long hours = (long) Math.floor(totalMinutes / 60);
        long days = (long) Math.floor((seconds / 24 / 60 / 60));
        // days - 1 >= 0 means at least one day. Input under 60 seconds ends as "0分钟", and so does
        // any negative input that truncates to zero minutes.
        if (days - 1 >= 0) {
            return days + "天";
        } else if (hours - 1 >= 0) {
            return hours + "小时";
        } else {
            return minute + "分钟";
        }
    }

    /**
     * Same ladder as getPreciseTime with a week step in front. 14 days or more gives n周, while
     * 7–13 days reach the day branch and give 1周. A single day, hour or minute shows as 1 of the
     * next unit up, and under 2 seconds, including every future stamp, gives 刚刚. The buffer it
     * receives is appended to and returned.
     */
    private static StringBuffer getTimeDetailFromWeek(StringBuffer stringBuffer, String time) {
        long questTime = Long.valueOf(time);
        /**
         * 首先，先处理天、小时、分钟、秒
         */
        long spareTime = System.currentTimeMillis() - questTime * 1000;

        //floor返回的是double型。
        long sec = (long) Math.floor(spareTime / 1000);
        long minute = (long) Math.floor((spareTime / 60) / 1000.0f);
        long hour = (long) Math.floor(((spareTime / 60) / 60) / 1000.0f);

        long day = (long) Math.floor((spareTime / 24 / 60 / 60) / 1000.0f);
        long week = (long) Math.floor((spareTime / 7 / 24 / 60 / 60) / 1000.0f);

        if (week - 1 > 0) {
            stringBuffer.append(week + "周");
            return stringBuffer;
        }
        if (day - 1 > 0) {
            if (day >= 7) {
                stringBuffer.append("1周");
                return stringBuffer;
            } else {
                stringBuffer.append(day + "天");
                return stringBuffer;
            }

        } else if (hour - 1 > 0) {
            if (hour >= 24) {
                stringBuffer.append("1天");
                return stringBuffer;
            } else {
                stringBuffer.append(hour + "小时");
                return stringBuffer;
            }
        } else if (minute - 1 > 0) {
            if (minute >= 60) {
                stringBuffer.append("1小时");
                return stringBuffer;
            } else {
                stringBuffer.append(minute + "分钟");
                return stringBuffer;
            }
        } else if (sec - 1 > 0) {
            if (sec >= 60) {
                stringBuffer.append("1分钟");
                return stringBuffer;
            } else {
                stringBuffer.append(sec + "秒");
                return stringBuffer;
            }
        } else {
            stringBuffer.append("刚刚");
            return stringBuffer;
        }
    }

    public static String getTimeDetailNoYear(long time) {
        long t = time;
        // Guesses the unit: an epoch-seconds value is about a thousandth of the current ms clock,
        // so ten times it is still smaller and it is scaled to ms. An ms value times ten exceeds
        // the clock and is used as is.
        if (time * 10 < System.currentTimeMillis()) {
            t = time * 1000;
        }
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("MM-dd HH:mm");
        return sf.format(new Date(t));
    }

    public static String getTimeDetailNoYear1(long time) {
        long t = time;
        // Same seconds-or-ms guess as getTimeDetailNoYear, with dots instead of dashes in the
        // output.
        if (time * 10 < System.currentTimeMillis()) {
            t = time * 1000;
        }
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("MM.dd HH:mm");
        return sf.format(new Date(t));
    }

    /**
     * Millisecond input; yy keeps only the last two digits of the year.
     */
    public static String getTimeDetailSimple(long time) {
        SimpleDateFormat sf;
        sf = new SimpleDateFormat("yy-MM-dd");
        return sf.format(new Date(time));
    }

    /**
     * date and time are joined as "yyyy-MM-dd HH:mm" and parsed in the default zone. The result is
     * start minus now in ms, positive while the start is still ahead. A parse failure returns -1.
     */
    public static long getTimeDifference(String date, String time) {
        String szStart = date + " " + time;

        long time1, time2;

        // HH is the 0–23 hour, as in the other patterns used elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date start = sdf.parse(szStart);

            Date end = new Date();

            time1 = start.getTime();

            time2 = end.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return time1 - time2;
    }

    public static String getTimeHourAndMinsStr(Date time) {
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        return sf.format(time);
    }

    /**
     * time is epoch seconds as text, and empty or null gives "". Elapsed spaceTime of 7 days or
     * more gives MM-dd HH:mm; otherwise the largest whole unit is used. Example: 200000 s gives
     * "2天前". Non-numeric text is caught and gives "".
     */
    public static String getTimeInterval(String time) {
        try {
            if (TextUtils.isEmpty(time))
                return "";
            long spaceTime = (System.currentTimeMillis() / 1000) - Long.valueOf(time);
            if (((spaceTime / 60 / 60 / 24) / 7) > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

                return sdf.format(Long.valueOf(time) * 1000);
            } else if (((spaceTime / 60 / 60) / 24) > 0) {
                return ((spaceTime / 60 / 60) / 24) + "天前";
            } else if (((spaceTime / 60) / 60) > 0) {
                return ((spaceTime / 60) / 60) + "小时前";
            } else if (spaceTime / 60 > 0) {
                return spaceTime / 60 + "分钟前";
            } else if ((spaceTime / 60) == 0) {
                return "刚刚";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

                return sdf.format(Long.valueOf(time) * 1000);
            }
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Seconds input; gives "" if formatting throws.
     */
    public static String getTimeStr(long time) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sf.format(new Date(time * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A lenient Calendar rolls HOUR_OF_DAY 24 over to 00:00 of the next day, so the result is the
     * ms of the coming midnight in the default zone.
     */
    public static long getTimesnight() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 24);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    public static long getTodayZero() {

        // Adding 8 hours before the modulo makes the remainder the ms since midnight in UTC+8.
        // Example: at 02:00 UTC it is 10:00 in UTC+8, the remainder is 10 hours, and startTime is
        // 16:00 UTC of the previous day, which is that UTC+8 midnight.
        Date date = new Date();
        //当前的时间戳
        long timeStamp = date.getTime();
        //当前天的开始时间
        long startTime = timeStamp - (timeStamp + (1000 * 60 * 60 * 8)) % (1000 * 60 * 60 * 24);

        return startTime;
    }

    /**
     * Millisecond duration. Hours are unpadded and shown only when non-zero, so 3725000 gives
     * "1:02:05" and 65000 gives "01:05".
     */
    public static String getVideoTime(long ms) {
        long totalSeconds = ms / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;


        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        if (hours > 0)
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * True only when the parsed "yyyy-MM-dd HH:mm" start lies 1 ms to 30 minutes in the future; a
     * start that has passed, a later start or a parse failure gives false.
     */
    public static boolean isNearStart(String date, String time) {
        String szStart = date + " " + time;

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date start = sdf.parse(szStart);

            long spaceTime = start.getTime() - cal.getTime().getTime();

            if (spaceTime > 0 && spaceTime <= 1800 * 1000) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The reverse of isNearStart: true only when the start passed between 1 ms and one hour ago.
     * Parse failures give false.
     */
    public static boolean isNearTime(String start) {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date startDate = sdf.parse(start);

            long spaceTime = cal.getTime().getTime() - startDate.getTime();

            if (spaceTime > 0 && spaceTime <= 3600 * 1000) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * kk parses hours on the 1–24 scale. The result is true only when the parsed moment is
     * strictly before now, and a parse failure gives false.
     */
    public static boolean isPriorTime(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm");

        try {
            Date start = sdf.parse(time);

            Date end = new Date();

            if (start.getTime() < end.getTime()) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Same calendar day in the default zone, checked by era, year and day-of-year. A null date is
     * logged and gives false.
     */
    public static boolean isSameDay(Date sourceDate) {
        if (sourceDate != null) {
            Calendar today = Calendar.getInstance();
            Calendar target = Calendar.getInstance();
            target.setTime(sourceDate);
            return today.get(Calendar.ERA) == target.get(Calendar.ERA) && today.get(Calendar.YEAR) == target
                    .get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
        } else {
            ErrorLogger.log("date is null");
            return false;
        }

    }

    /**
     * Only the third '-' part is compared with the current day of the month, and the year and
     * month parts are not read. Fewer than three parts give false, and a non-numeric day throws
     * NumberFormatException.
     */
    public static boolean isToday(String date) {
        String[] strings = date.split("-");
        if (strings.length > 2) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            return day == Integer.parseInt(strings[2]);
        } else {
            return false;
        }

    }

    /**
     * Seconds input; gives zero-padded yyyy.MM.dd.
     */
    public static String longToDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(date * 1000));
    }

    /**
     * start is "HH:mm" for today. The result is the difference of minutes-of-day, with seconds
     * ignored. Example: "20:30" at 19:45 gives 45, so "45分钟". Zero or negative gives null, as does
     * any shape other than two ':' parts; non-numeric parts throw NumberFormatException.
     */
    public static String remainingTime(String start) {

        Calendar cal = Calendar.getInstance();
        String[] strings = start.split(":");
        if (strings.length == 2) {
            int min = (Integer.parseInt(strings[0]) * 60 + Integer.parseInt(strings[1])) - (cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
            if (min <= 0) return null;
            return min + "分钟";
        } else {
            return null;
        }
    }

    /**
     * date is a duration in ms; minutes and seconds come from the formatter, and whole hours are
     * prefixed only when one hour or more, e.g. 3 725 000 gives "1:02:05".
     */
    public static String remainingTime(long date) {
        // hour is counted separately because the mm field of the formatter wraps at 60.
        String result = "";
        int hour = 0;
        if (date >= (60 * 60 * 1000)) {
            hour = (int) ((date / (1000 * 60 * 60)));
        }
        SimpleDateFormat sf = new SimpleDateFormat("mm:ss");
        Date date1 = new Date(date);

        if (hour > 0) {
            result = hour + ":" + sf.format(date1);
        } else {
            result = sf.format(date1);
        }
        return result;
    }

    /**
     * Seconds input. HOUR_OF_DAY 24 rolls to the next local midnight. MILLISECOND is not reset,
     * but it is already zero because the input is whole seconds scaled by 1000.
     */
    public static Date theEndOfDay(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timeStamp * 1000));
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    /**
     * Seconds input. The raw zone offset is added before flooring to whole days and subtracted
     * afterwards, giving local midnight. Example with UTC+8: 20:00 UTC becomes 04:00 of the next
     * day, floors to that day's 00:00 UTC, and minus 8 hours gives 16:00 UTC. Only the raw offset
     * is used, so daylight saving is not applied.
     */
    public static Date theStartOfDay(long timeStamp) {
        long res = ((timeStamp * 1000 + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24))
                * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset();
        return new Date(res);
    }

    public static boolean timeIn(@NonNull Date start, @NonNull Date end) {
        Date datetime = new Date(System.currentTimeMillis());
        // Both bounds are exclusive, so a current time equal to start or end gives false.
        if (datetime.after(start) && datetime.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Seconds input with a caller-supplied pattern. An invalid pattern makes the constructor throw
     * IllegalArgumentException, which is caught and gives "".
     */
    public static String getTimeStr(long time, String format) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat(format);
            return sf.format(new Date(time * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Millisecond bounds, wrapped in Dates and checked exclusively by timeIn(Date, Date).
     */
    public static boolean timeIn(long start, long end) {
        return timeIn(new Date(start), new Date(end));
    }

    /**
     * Compares a yyyy-MM-dd string with now minus 24 hours, now, and now plus 24 hours, formatted
     * in the default zone, to give 昨天, 今天 or 明天. Any other date, or a string not in that exact
     * form, gives null.
     */
    public static String getDateName(String date) {
        String DATEFORMAT = "yyyy-MM-dd";
        SimpleDateFormat sf = new SimpleDateFormat(DATEFORMAT);
        Calendar cal = Calendar.getInstance();
        long time = cal.getTime().getTime();
        cal.setTime(new Date(time - (1000 * 60 * 60 * 24)));
        if (TextUtils.equals(date, sf.format(cal.getTime()))) {
            return "昨天";
        }
        cal = Calendar.getInstance();
        if (TextUtils.equals(date, sf.format(cal.getTime()))) {
            return "今天";
        }
        cal = Calendar.getInstance();
        time = cal.getTime().getTime();
        cal.setTime(new Date(time + (1000 * 60 * 60 * 24)));
        if (TextUtils.equals(date, sf.format(cal.getTime()))) {
            return "明天";
        }
        return null;
    }


}
