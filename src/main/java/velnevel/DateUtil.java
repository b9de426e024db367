/*
 * Decides whether two millisecond timestamps fall on the same calendar day in the default time
 * zone by clearing the time-of-day fields of two calendars and comparing the resulting instants.
 */
package velnevel;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateUtil {
    /**
     * 根据时间戳创建时间，判断是否为同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        GregorianCalendar g1 = new GregorianCalendar();
        GregorianCalendar g2 = new GregorianCalendar();
        g1.setTimeInMillis(time1);
        g1 = clearTimeFields(g1);//去除时分秒
        g2.setTimeInMillis(time2);
        g2 = clearTimeFields(g2);//去除时分秒
        // Both calendars keep their year, month and day, so equal instants mean the same date.
        return (g1.getTimeInMillis() == g2.getTimeInMillis());

    }

    public static GregorianCalendar clearTimeFields(GregorianCalendar dt) {
        dt.clear(Calendar.HOUR_OF_DAY);
        dt.clear(Calendar.HOUR);
        // 上下午标记也需清除，否则下午的时间会被算作 12 点
        dt.clear(Calendar.AM_PM);
        dt.clear(Calendar.MINUTE);
        dt.clear(Calendar.SECOND);
        dt.clear(Calendar.MILLISECOND);
        return dt;
    }
}
