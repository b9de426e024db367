/*
 * Serializable theme record holding a time window, links and an Android icon set. toString and
 * parseString write and read a four-part string of starttime, endtime, name and modifytime.
 */
package com.tencent.tv.qie.theme;

import android.text.TextUtils;

import java.io.Serializable;

public class ThemeData implements Serializable {
    public long starttime;
    public long endtime;
    public String ios_link;
    public String android_link;
    public IconSet icon_set_android;
    public String name;
    public long modifytime;
    public boolean is_null;

    @Override
    public String toString() {
        // For starttime 255, endtime 4096, name "x" and modifytime 7, this gives "ff__1000__x__7".
        // Only the two times are written in hex.
        return Long.toHexString(starttime) + "__" + Long.toHexString(endtime) + "__" + name + "__" + modifytime;
    }

    public boolean isExpired() {
        // The times are in seconds, so they are scaled by 1000 before being compared with
        // milliseconds.
        return System.currentTimeMillis() > endtime * 1000L;
    }

    public boolean isStarted() {
        return System.currentTimeMillis() >= starttime * 1000L;
    }

    public static ThemeData parseString(String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] v = str.split("__");
            // A name that contains "__" splits into more than four parts, so null is returned.
            if (v != null && v.length == 4) {
                ThemeData d = new ThemeData();
                try {
                    d.starttime = Long.parseLong(v[0], 16);
                    d.endtime = Long.parseLong(v[1], 16);
                    d.name = v[2];
                    d.modifytime = Long.parseLong(v[3]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return d;
            }
        }
        return null;
    }
}
