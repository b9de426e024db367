/*
 * Serializable holder for one media item or a group of them, filled through its public fields or
 * one of the constructors. Helpers turn a millisecond duration string and a byte count into
 * display text. The list field lets one instance carry other MediaBean items.
 */
package tv.douyu.misc.util;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class MediaBean implements Serializable {

    /**
     * Bytes in one mebibyte; the threshold between "K" and "M" output in getSizeByUnit.
     */
    private static final long MB = 1024 * 1024;

    public enum TYPE {
        IMAGE, VIDEO
    }

    public MediaBean() {
    }

    public Boolean isSelected = false;

    public String path;

    public long size;

    public String displayName;

    public String dir, title, type;

    public String id;

    public int width;

    public int height;

    public String url;
    public String fistImgPath;
    public String name;
    public String duration;
    public String dateTaken;
    public int bucketId;
    public String imageUri;
    public String imageId;
    public File file;
    public int count;
    public int mediaCount;
    public String mineType;
    public int coverMediaId;
    public long modifyTime;
    /**
     * Child items when this instance stands for a group; null unless assigned.
     */
    public List<MediaBean> list;
    public boolean isGif;

    public MediaBean(String path, int size, String displayName) {
        this.path = path;
        this.size = size;
        this.displayName = displayName;
    }

    public MediaBean(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public MediaBean(String path, int w, int h) {
        this.path = path;
        this.width = w;
        this.height = h;
    }

    /**
     * Zero size makes getSizeByUnit return "0K", and the path doubles as the display name.
     */
    public MediaBean(String path) {
        this.path = path;
        this.size = 0;
        this.displayName = path;

    }

    /**
     * Folds hours into minutes, so output is always minutes:seconds; zero or negative input gives
     * "00:00". Example: 3,725,000 ms is 3725 s, giving sec 5, min 2, hour 1, so "62:05".
     */
    public String formatTimeWithMin(long time) {
        Integer mTotalTime = 0;
        if (time <= 0) {
            return String.format(Locale.US, "%02d:%02d", mTotalTime,
                    mTotalTime);
        }
        long totlesec = time / 1000;
        long sec = totlesec % 60;
        long min = totlesec / 60 % 60;
        long hour = totlesec / 3600;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d", hour * 60 + min, sec);
        }
        return String.format(Locale.US, "%02d:%02d", min, sec);
    }

    public String getDuration() {
        try {
            // duration is read as milliseconds; a null or non-numeric value falls to "0:00", while
            // a zero value gives "00:00".
            return formatTimeWithMin(Long.parseLong(duration));
        } catch (NumberFormatException e) {
        }
        return "0:00";
    }

    public long getLongTime() {
        // Unlike getDuration, throws NumberFormatException when duration is null or not numeric.
        return Long.parseLong(duration);
    }

    /**
     * Example: 1,572,864 bytes gives "1.5M"; 512 gives "0.5K". The default locale may print a
     * comma as the decimal mark.
     */
    public String getSizeByUnit() {
        if (size == 0) {
            return "0K";
        }
        if (size >= MB) {
            return String.format(Locale.getDefault(), "%.1f", size / (double) MB)
                    + "M";
        } else {
            return String.format(Locale.getDefault(), "%.1f",
                    size / (double) 1024) + "K";
        }
    }
}
