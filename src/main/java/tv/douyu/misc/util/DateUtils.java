/*
 * Static helpers turn timestamps and date strings into display text: relative phrases such as 刚刚
 * or X分钟前, day names such as 今天 or 明天, clock formats, countdowns and durations. Units vary by
 * method: some take epoch seconds, some milliseconds, and getTimeDetailNoYear guesses the unit.
 * Any method that formats or parses creates a new SimpleDateFormat on each call, so no formatter
 * state is shared. Patterns without an explicit locale or zone use the device defaults. Many
 * methods read the clock themselves, so their result depends on when they run; getDateName(Long)
 * and getLaterOrNearDate measure from getCurrentDateMillisecond, getDate relies on isDaysAfter,
 * and getTimeDescribe hands gaps under a month to appendPrecise.
 */
package tv.douyu.misc.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tv.douyu.competition.bean.CompetitionBean;

public class DateUtils {

    /**
     * 24-hour pattern with hours 00–23, used by getTimeHourAndMinsStr.
     */
    private static final String HOUR_MINUTE_FORMAT = "HH:mm";

    public static String getCurentDate() {
        // Today's date in the device zone, with zero-padded month and day.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.format(new Date());
    }

    /**
     * desc:  获取时间字符串(小时:分钟)
     */
    public static String getTimeHourAndMinsStr(Date date) {
        //用来解析日期对象
        SimpleDateFormat sdf = new SimpleDateFormat(HOUR_MINUTE_FORMAT);
        return sdf.format(date);
    }

    /**
     * 将秒转换为分钟返回
     */
    public static String getMinsStr(String seconds) {
        // Stays null when the text is not an integer, because the NumberFormatException is caught.
        // Examples: "125" gives 2分钟5秒, "120" gives 2分钟, "45" gives 45秒.
        String minsStr = null;
        try {
            int secs = Integer.valueOf(seconds);
            int minutes = secs / 60;
            if (minutes > 0) {
                int secondsLength = secs % 60;
                minsStr = secondsLength == 0 ? minutes + "分钟" : minutes + "分钟" + secondsLength + "秒";
            } else {
                minsStr = secs + "秒";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return minsStr;
    }

    /**
     * The argument is epoch seconds as text; an empty, null or unparseable value returns "".
     * Integer division truncates, so 90000 s ago gives 1天前 and 7200 s gives 2小时前. Anything from 59
     * s in the future to 59 s in the past gives 刚刚. A time more than a minute ahead, such as −100
     * s (−100/60 = −1), falls through to the MM-dd HH:mm branch.
     */
    public static String getTimeInterval(String time) {
        String timeInterval = "";
        try {
            if(!TextUtils.isEmpty(time)){
                long nowTime = System.currentTimeMillis() / 1000;
                long preTime = Long.valueOf(time);
                long delTime = nowTime - preTime;
                if (delTime / 3600 / 24 > 0) {
                    timeInterval = delTime / 3600 / 24 + "天" + "前";
                } else if (delTime / 3600 > 0) {
                    timeInterval = delTime / 3600 + "小时" + "前";
                } else if (delTime / 60 > 0) {
                    timeInterval = delTime / 60 + "分钟" + "前";
                } else if (delTime / 60 == 0) {
                    timeInterval = "刚刚";
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                    timeInterval = sdf.format(Long.valueOf(time) * 1000L);
                }
            }

        } catch (Exception e) {

        }
        return timeInterval;
    }

    /**
     * 沟通消息 时间码
     */
    public static String formatTimeForNews(long time) {
        return formatTimeForNews(time, true);
    }

    /**
     * time is epoch seconds. A gap under 480 s (8 minutes) gives 刚刚, under an hour gives minutes,
     * and under 6 hours gives hours; anything older is printed as a date. Example: a 500 s gap
     * gives 500/60/8 = 1, which is not 0, and 500/3600 = 0, so the result is 8分钟前.
     */
    public static String formatTimeForNews(long time, boolean formatDate) {
        String timeInterval = "";
        try {
            long nowTime = System.currentTimeMillis() / 1000;
            long delTime = nowTime - time;
            if (delTime / 60 / 8 == 0) {
                timeInterval = "刚刚";
            } else if (delTime / 3600 == 0) {
                timeInterval = delTime / 60 + "分钟前";
            } else if (delTime / 3600 / 6 == 0) {
                timeInterval = delTime / 3600 + "小时" + "前";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("M-dd HH:mm");
                timeInterval = sdf.format(time * 1000L);
            }
        } catch (Exception e) {

        }
        return timeInterval;
    }
    /**
     * 24hour
     */
    public static String formatTimeInOneDay(long time) {
        String timeInterval = "";
        try {
            long nowTime = System.currentTimeMillis() / 1000;
            long delTime = nowTime - time;
            if (delTime < 60) {
                timeInterval = "刚刚";
            } else if (delTime / 60 < 60) {
                timeInterval = delTime / 60 + "分钟前";
            } else if (delTime / 3600 < 24) {
                timeInterval = delTime / 3600 + "小时" + "前";
            } else if (delTime / 3600 < 24 * 10) {
                timeInterval = delTime / 3600 / 24 + "天" + "前";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("M-dd HH:mm");
                timeInterval = sdf.format(time * 1000L);
            }
        } catch (Exception e) {

        }
        return timeInterval;
    }

    /**
     * 将毫秒数转换成"00:00:00"的格式返回
     */
    public static String formatTimeString(long i) {
        String time;
        long second;
        if ((i / 1000) < 60) {
            second = i / 1000;
            time = "00:00:" + (second < 10 ? "0" + second : second);
        } else if ((i / 1000) < 3600) {
            long minute = (i / 1000) / 60;
            second = (i / 1000) % 60;
            if (second == 0) {
                time = "00:" + (minute < 10 ? "0" + minute : minute) + ":00";
            } else {
                time = "00:" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
            }
        } else {
            long hour = ((i / 1000) / 60) / 60;
            second = (i / 1000) % 3600;
            long minute;
            if (second == 0) {//整小时
                time = (hour < 10 ? "0" + hour : hour) + ":00:00";
            } else if (second < 60) {//小于一分钟
                second = second % 60;
                time = (hour < 10 ? "0" + hour : hour) + ":00:" + (second < 10 ? "0" + second : second);

            } else {
                second = ((i / 1000) % 3600) % 60;
                minute = (((i / 1000) % 3600)) / 60;
                if (second == 0) {
                    time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":00";
                } else {
                    time = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                }
            }
        }
        return time;
    }

    /**
     * @desc 时间显示规则：刚刚、X秒钟前、X分钟前、X小时前、昨天、X天前，超过一周显示X年X月X日
     */
    public static String getDateStr(long time) {
        // Unlike its neighbours, time is milliseconds. A time now or in the future gives 刚刚. 昨天
        // means 24–48 hours elapsed, not the previous calendar day: 30 h is 108000 s, which is
        // below 172800, so 昨天. Gaps of 8 days or more print a date in the device zone.
        long curDate = System.currentTimeMillis();
        long longTime = (curDate - time) / 1000;
        String ret = "";
        if (longTime <= 0) {
            ret = "刚刚";
        } else if (longTime < 60) {
            ret = longTime + "秒钟前";
        } else if (longTime < 3600) {
            ret = longTime / 60 + "分钟前";
        } else if (longTime < 3600 * 24) {
            ret = longTime / 3600 + "小时前";
        } else if (longTime < 3600 * 24 * 2) {
            ret = "昨天";
        } else if (longTime < 3600 * 24 * 8) { //一周之内显示，X天前
            ret = longTime / 3600 / 24 + "天前";
        } else {                                //大于一周显示，X年X月X日
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            ret = sdf.format(new Date(time));
        }
        return ret;
    }

    /**
     * @desc 时间显示规则，格式为 2015-09-10 14:20
     */
    public static String getTimeStr(long time) {
        // time is epoch seconds, scaled to milliseconds; any exception leaves "".
        String timeInterval = "";
        try {
            time = time * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeInterval = sdf.format(new Date(time));
        } catch (Exception e) {
        }
        return timeInterval;
    }

    /**
     * @desc 时间显示规则， 长度 根据format指定
     */
    public static String getTimeStr(long time, String format) {
        // A null or invalid pattern makes the SimpleDateFormat constructor throw, and the catch
        // turns that into "".
        String timeInterval = "";
        try {
            time = time * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            timeInterval = sdf.format(new Date(time));
        } catch (Exception e) {
        }
        return timeInterval;
    }

    /**
     * 根据时间戳获取今天 明天 后天 时间
     *
     * @param time 秒为单位
     */
    public static String getDateName(Long time) {
        // time is epoch seconds. days is the milliseconds since 00:00 today in UTC+8, as given by
        // getCurrentDateMillisecond. Each 24 h block maps to 今天, 明天 or 后天; 3 or more days gives
        // dd日HH:mm, and any time before that midnight gives "". The bucket uses UTC+8, but the
        // printed HH:mm uses the device zone. Example: 14:00 tomorrow is 38 h past the midnight,
        // so the result is 明天14:00.
        long days = time * 1000 - DateUtils.getCurrentDateMillisecond();
        Long DAY = (long) (1000 * 60 * 60 * 24);
        java.util.Date date = new java.util.Date(time * 1000);
        if (days >= DAY * 3) {
            return new SimpleDateFormat("dd日HH:mm").format(date);
        } else if (days >= DAY * 2 && days < DAY * 3) {
            return "后天" + new SimpleDateFormat("HH:mm").format(date);
        } else if (days >= DAY && days < DAY * 2) {
            return "明天" + new SimpleDateFormat("HH:mm").format(date);
        } else if (days >= 0 && days < DAY) {
            return "今天" + new SimpleDateFormat("HH:mm").format(date);
        }
        return "";
    }

    /**
     * Compares a yyyy-MM-dd string with the device-zone dates exactly 24 h before and after now.
     * Returns null when it matches none of yesterday, today or tomorrow.
     */
    public static String getDateName(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(new Date(calendar.getTime().getTime() - 1000 * 60 * 60
                * 24));

        if (TextUtils.equals(time, formatter.format(calendar.getTime()))) {
            // "昨天";
            return "昨天";
        } else if (TextUtils.equals(time, formatter.format(Calendar
                .getInstance().getTime()))) {
            // "今天";
            return "今天";
        }

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(new Date(toCalendar.getTime().getTime() + 1000 * 60
                * 60 * 24));

        if (TextUtils.equals(time, formatter.format(toCalendar.getTime()))) {
            // "明天";
            return "明天";
        }
        return null;
    }
    public static String getDate(long yesData, long nowData) {

        String whichDay = "";
        Calendar TodayCale = Calendar.getInstance();
        TodayCale.setTime(new Date(yesData));
        Calendar otherCale = Calendar.getInstance();
        otherCale.setTime(new Date(nowData));
        // Whole calendar days are compared, so the 31st and the following 1st give 明天. Both
        // arguments are milliseconds.
        if (isDaysAfter(TodayCale, otherCale, 0)) {
            whichDay = "今天";
        } else if (isDaysAfter(TodayCale, otherCale, 1)) {
            whichDay = "明天";
        } else if (isDaysAfter(TodayCale, otherCale, 2)) {
            whichDay = "后天";
        } else {
            // Calendar.MONTH counts from 0, hence the +1. Neither field is padded, so the output
            // looks like 3-5.
            whichDay = (otherCale.get(Calendar.MONTH) + 1) + "-" + otherCale.get(Calendar.DAY_OF_MONTH);
        }
        return whichDay;
    }

    /**
     * Cloning keeps the caller's Calendar unchanged. add() carries across month and year ends, so
     * one day after the last day of a year lands on day 1 of the next year, and the YEAR plus
     * DAY_OF_YEAR check still matches.
     */
    private static boolean isDaysAfter(Calendar base, Calendar target, int days) {
        Calendar c = (Calendar) base.clone();
        c.add(Calendar.DATE, days);
        return c.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }
    public static String getVideoTime(long time) {
        // time is milliseconds. The result is H:mm:ss from one hour up, otherwise mm:ss; for
        // example 3725000 gives 1:02:05 and 65000 gives 01:05. Hours are not wrapped at 24.
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.setLength(0);
        //Locale.getDefault()关键语句
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


    public static boolean isNearTime(String timeStr) {
        // Returns true only when the parsed time lies in the past by more than 0 ms and at most
        // one hour. A ParseException gives false.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(timeStr);
            long compare = calendar.getTime().getTime() - date.getTime();
            long hour = 1000 * 60 * 60;
            if (compare > 0 && compare <= hour) {
                //1小时之内
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取当前时间或接近的时间
     */
    public static int getLaterOrNearDate(List<CompetitionBean> list) {
        // Returns the index of the first bean whose start_date, read as device-zone midnight, is
        // at or after getCurrentDateMillisecond. If no bean qualifies, or a parse fails, it
        // returns the last index, which is −1 for an empty list.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            for (int i = 0; i < list.size(); i++) {
                //取未来或当前最近一个时间
                if (sdf.parse(list.get(i).getStart_date()).getTime() >= getCurrentDateMillisecond()) {
                    return i;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list.size() - 1;
    }

    /**
     * 判断时间在当前时间之前
     */
    public static boolean isPriorTime(String timeStr) {
        // The kk pattern reads hours on a 1–24 scale. A ParseException leaves false, and both
        // millisecond values are logged under the tag date_info.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm");
        boolean isPriorTime = false;
        try {
            Date t = sdf.parse(timeStr);
            Date now = new Date();
            Log.i("date_info", t.getTime() + " " + now.getTime());
            if (t.getTime() < now.getTime()) {
                isPriorTime = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isPriorTime;
    }

    /**
     * 转换为格式 2010-11-25 11:23
     *
     */
    public static String getTimeDetail(long time) {
        // time is milliseconds here, unlike getTimeStr(long).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 转换为格式 10-11-25
     *
     */
    public static String getTimeDetailSimple(long time) {
        // yy keeps only the last two digits of the year.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        return sdf.format(new Date(time));
    }

    /**
     * 转换为格式 11-25 11:23
     */
    public static String getTimeDetailNoYear(long time) {
        // Guesses the unit. A seconds value is about a thousandth of the millisecond clock, so ten
        // times it still lies before now and it is scaled to milliseconds. A millisecond value for
        // a recent time is larger than now once multiplied by ten, so it is left as is.
        if (time * 10 < System.currentTimeMillis()) {
            time = time * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }
    /**
     * 转换为格式 11.25 11:23
     */
    public static String getTimeDetailNoYear1(long time) {
        // Uses the same seconds-or-milliseconds guess as getTimeDetailNoYear, with a dot between
        // month and day.
        if (time * 10 < System.currentTimeMillis()) {
            time = time * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 获取当天日期的毫秒数
     */
    public static long getCurrentDateMillisecond() {
        // Serves as the "start of today" reference for getDateName(Long) and getLaterOrNearDate.
        Date timeNow = new Date();
        // Truncates to 00:00 of the current day in UTC+8, whatever the device zone. E.g. now =
        // 86400000·N + 5000 gives 86400000·N − 28800000.
        timeNow = new Date(timeNow.getTime() - (timeNow.getTime() + 1000 * 60 * 60 * 8) % (1000 * 60 * 60 * 24));
        return timeNow.getTime();
    }

    /**
     * 根据日期和时间获取距离现在的时间差
     */
    public static long getTimeDifference(String date, String time) {
        // Returns the milliseconds from now until date + " " + time in the device zone, which are
        // negative once that moment has passed. A parse failure returns −1, the same value a
        // moment 1 ms in the past would give.
        long result = -1;
        String dateTime = date + " " + time;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = format.parse(dateTime);
            Date d2 = new Date();
            result = d1.getTime() - d2.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据毫秒数计算时分秒  小时:分钟：秒
     */
    public static String remainingTime(long time) {
        // time is a duration in milliseconds. Hours are computed separately and printed unpadded,
        // while mm:ss is read from the Date; the minute and second fields do not depend on a
        // whole-hour zone offset. Example: 3725000 gives hh 1 and "02:05", so 1:02:05.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        int hh = 0;
        if (time >= 60 * 60 * 1000) {
            hh = (int) (time / (1000 * 60 * 60));
        }
        Date date = new Date(time);
        if (hh > 0) {
            return hh + ":" + formatter.format(date);
        } else {
            return formatter.format(date);
        }
    }

    /**
     * 根据时间计算距离现在时间还有多少分钟  小时:分钟
     */
    public static String remainingTime(String timeStr) {
        // timeStr is HH:mm for today. The result is null when the text does not split into exactly
        // two parts, or when the time is not later than now; there is no rollover to tomorrow.
        // Example: "20:30" at 19:45 gives 1230 − 1185 = 45, so 45分钟. A non-numeric part throws
        // NumberFormatException.
        String result = null;
        Calendar calendar = Calendar.getInstance();
        String[] times = timeStr.split(":");
        if (times.length == 2) {
            int targetMinute = Integer.parseInt(times[0]) * 60 + Integer.parseInt(times[1]);
            int nowMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            if (targetMinute - nowMinute > 0) {
                result = (targetMinute - nowMinute) + "分钟";
            }
        }
        return result;
    }

    /**
     * 判断比赛开场时间是否在30分钟之内
     */
    public static boolean isNearStart(String date, String time) {
        // Returns true only when the start is after now by at most 30 minutes. A ParseException
        // gives false.
        String dateTime = date + " " + time;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d = sdf.parse(dateTime);
            long compare = d.getTime() - calendar.getTime().getTime();
            long half = 30 * 60 * 1000;
            if (compare > 0 && compare <= half) {
                //30分钟之内
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String formatDate(String dateStr) {
        // The parts are kept as they are, so zero padding such as 09 survives. Input without
        // exactly three dash-separated parts gives "".
        String[] date = dateStr.split("-");
        return date.length == 3 ? date[1] + "月" + date[2] + "日" : "";
    }
    /**
     * 将时间戳转成：月.日 例如：JUN.4
     */
    public static String formatDateToEN(long timeStr) {
        // timeStr is milliseconds, formatted in the device zone with a US month abbreviation and
        // an unpadded day.
        String dateStr = "";
        try {
            Date tran = new Date(timeStr);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM.d", Locale.US);
            dateStr = dateFormat.format(tran).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    public static String formatDateWithYear(String dateStr) {
        // Follows the same rule as formatDate, with the year part in front.
        String[] date = dateStr.split("-");
        return date.length == 3 ? date[0] + "年" + date[1] + "月" + date[2] + "日" : "";
    }

    public static String generateTime(long time) {
        // time is milliseconds. Hours are folded back into minutes, so the minutes equal
        // totalSeconds/60. The width grows to three digits above 99: 6000000 ms is 6000 s, which
        // gives 100 min and "100:00".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            minutes = minutes + hours * 60;
        }

        return minutes > 99 ? String.format("%03d:%02d", minutes, seconds) : String
                .format("%02d:%02d", minutes, seconds);
    }

    public static String getTime(long timeStr) {
        String time = "";
        try {
            // Both getTime and getMiddleTime take epoch seconds and scale them to milliseconds.
            long time3 = timeStr * 1000;
            Date str = new Date(time3);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            time = dateFormat.format(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getMiddleTime(long timeStr) {
        String time = "";
        try {
            long time3 = timeStr * 1000;
            Date str = new Date(time3);
            // 24-hour time of day in the device zone; any exception leaves "".
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            time = dateFormat.format(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    public static String getTimeDescribe(String publish) {

        // publish is epoch seconds as text, and a non-numeric value throws NumberFormatException.
        // Calendar months are counted back by one when today's day of month is earlier than the
        // publish day. Example: publish on the 20th and now on the 5th two months later gives
        // monthInterval 2, then 1, so 1月前.
        StringBuffer str = new StringBuffer();

        Calendar now = Calendar.getInstance();//当前时间
        Calendar last = Calendar.getInstance();//输入时间

        last.setTime(new Date(Long.valueOf(publish) * 1000));

        int yearInterval = now.get(Calendar.YEAR) - last.get(Calendar.YEAR);
        int monthInterval = now.get(Calendar.MONTH) - last.get(Calendar.MONTH);

        if (now.get(Calendar.DATE) - last.get(Calendar.DATE) < 0) {
            monthInterval--;
        }

        // A negative month gap borrows a year, so the year count falls by one and 12 months are
        // added.
        if (monthInterval < 0) {
            yearInterval--;
            monthInterval += 12;
        }

        if (yearInterval > 0) {
            str.append(yearInterval).append("年");
        } else if (monthInterval > 0) {
            str.append(monthInterval).append("月");
        } else {
            str = appendPrecise(str, publish);
        }

        // 刚刚 is a complete phrase and gets no 前 suffix.
        if (!str.toString().equals("刚刚")) {
            str.append("前");
        }

        return str.toString();
    }

    private static StringBuffer appendPrecise(StringBuffer str, String publish) {

        // Floors of the elapsed units, from seconds up to weeks. A unit is used only when its
        // count is at least 2 (count − 1 > 0); a count of exactly 1 drops to the next smaller
        // unit, which caps at one of the larger unit. Example: 90 minutes gives hoursC 1, which
        // fails, and minutesC 90 ≥ 60, so 1小时. 7–13 days gives weeksC 1, then daysC ≥ 7, so 1周. A
        // gap of 1 s or less, or a negative gap, gives 刚刚.
        long publishTime = Long.valueOf(publish);
        long diffInterval = System.currentTimeMillis() - publishTime * 1000;

        long secondsC = (long) Math.floor(diffInterval / 1000L);
        long minutesC = (long) Math.floor(diffInterval / 60L / 1000.0f);
        long hoursC = (long) Math.floor(diffInterval / 60L / 60L / 1000.0f);
        long daysC = (long) Math.floor(diffInterval / 24L / 60L / 60L / 1000.0f);
        long weeksC = (long) Math.floor(diffInterval / 7L / 24L / 60L / 60L / 1000.0f);
        if (weeksC - 1 > 0) {
            str.append(weeksC + "周");
        } else if (daysC - 1 > 0) {
            if (daysC >= 7) str.append("1周");
            else str.append(daysC + "天");
        } else if (hoursC - 1 > 0) {
            if (hoursC >= 24) str.append("1天");
            else str.append(hoursC + "小时");
        } else if (minutesC - 1 > 0) {
            if (minutesC >= 60) str.append("1小时");
            else str.append(minutesC + "分钟");
        } else if (secondsC - 1 > 0) {
            if (secondsC >= 60) str.append("1分钟");
            else str.append(secondsC + "秒");
        } else str.append("刚刚");

        return str;
    }

    /**
     * 根据时间是否是今天来显示日期
     *
     * @param time time的格式为yyyy-MM-dd
     */
    public static boolean isToday(String time) {
        // Only the third dash-separated part is compared, with today's day of month; year and
        // month are ignored. Fewer than three parts gives false, and a non-numeric day throws
        // NumberFormatException.
        String[] dates = time.split("-");
        if (dates.length <= 2) {
            return false;
        } else {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return day == Integer.parseInt(dates[2]);
        }

    }

    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // Calendar.getInstance() is lenient, so hour 24 rolls over to 00:00 of the next day. The
        // result is the milliseconds of the coming midnight in the device zone.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 将时间戳转换为时间
     */
    public static String longToDate(long epochSeconds) {
        // epochSeconds is scaled to milliseconds, then formatted in the device zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(new Date(epochSeconds * 1000));
    }

    /**
     * @return 当前日期，小时按 hour / 12 * 4 取整后的时间（秒）
     */
    public static long fourPercentTime() {
        // hour/12*4 is 0 for hours 0–11 and 4 for hours 12–23. At 15:xx, 15/12 = 1 and 1 × 4 = 4,
        // so today at 04:00. The result is epoch seconds. On a ParseException it falls back to the
        // current time in seconds.
        long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH");
        String realTime = formatter.format(time);
        String[] dateStr = realTime.split(":");
        int hour = Integer.valueOf(dateStr[3]) / 12 * 4;
        try {
            Date date = formatter.parse(realTime);
            date.setHours(hour);
            time = date.getTime() / 1000;
        } catch (ParseException e) {
            time = time / 1000;
        }
        return time;
    }

    public static long getDurationTime(String str) {
        long time = 0L;
        try {
            // Parsing in UTC counts from epoch 0, so getTime() is the duration itself; "02:05"
            // gives 125 seconds. A null or bad string leaves 0.
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = formatter.parse(str);
            time = date.getTime() / 1000;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return time;
    }


    /**
     * @param timestamp 秒为单位
     */
    public static String getPreciseTime(Long timestamp) {
        StringBuffer buffer = new StringBuffer();

        long publishTime = timestamp;
        // timestamp is epoch seconds. The tiers are those of appendPrecise without weeks. When
        // daysC − 1 > 7, meaning 9 days or more, a plain yyyy-MM-dd is returned with no 前. daysC 8
        // still gives 1周前.
        long diffInterval = System.currentTimeMillis() - publishTime * 1000;

        long secondsC = (long) Math.floor(diffInterval / 1000L);
        long minutesC = (long) Math.floor(diffInterval / 60L / 1000.0f);
        long hoursC = (long) Math.floor(diffInterval / 60L / 60L / 1000.0f);
        long daysC = (long) Math.floor(diffInterval / 24L / 60L / 60L / 1000.0f);
        if (daysC - 1 > 7) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(new Date(timestamp * 1000));
        } else {
            if (daysC - 1 > 0) {
                if (daysC >= 7) buffer.append("1周");
                else buffer.append(daysC + "天");
            } else if (hoursC - 1 > 0) {
                if (hoursC >= 24) buffer.append("1天");
                else buffer.append(hoursC + "小时");
            } else if (minutesC - 1 > 0) {
                if (minutesC >= 60) buffer.append("1小时");
                else buffer.append(minutesC + "分钟");
            } else if (secondsC - 1 > 0) {
                if (secondsC >= 60) buffer.append("1分钟");
                else buffer.append(secondsC + "秒");
            } else buffer.append("刚刚");

            if (!buffer.toString().equals("刚刚")) {
                buffer.append("前");
            }
            return buffer.toString();
        }
    }

    public static boolean IsToday(String day) {
        // An exact string match against today's yyyy-MM-dd in the device zone, unlike isToday,
        // which compares only the day number.
        Calendar pre = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return TextUtils.equals(day, formatter.format(pre.getTime()));
    }

    public static String getTimeDateHm(long timeStr) {
        String timeInterval = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            // timeStr is epoch seconds; any exception leaves "".
            timeInterval = sdf.format(timeStr * 1000);
        } catch (Exception e) {
        }
        return timeInterval;
    }
}
