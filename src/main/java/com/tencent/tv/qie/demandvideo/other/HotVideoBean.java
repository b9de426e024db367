/*
 * Serializable data holder for one hot video, with public fields plus plain getters and setters.
 * Counts such as click_num, review_num and thumb_up are strings that HotVideoGridAdapter passes
 * through NumberUtils.formatLargeNum.
 */
package com.tencent.tv.qie.demandvideo.other;

import java.io.Serializable;

public class HotVideoBean implements Serializable {

    public String title;
    public String thumb_up;
    /**
     * Numeric duration; HotVideoGridAdapter treats 0 as no duration and formats any other value
     * with DateUtils.getVideoTime.
     */
    public long video_time;
    public String click_num;
    /**
     * HotVideoGridAdapter reads only video_time, not this field, for its duration text.
     */
    public String video_format_time;
    public String review_num;
    public String id;
    public String video_icon;

    public String getClick_num() {
        return click_num;
    }

    public String getId() {
        return id;
    }

    public String getReview_num() {
        return review_num;
    }

    public String getThumb_up() {
        return thumb_up;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_format_time() {
        return video_format_time;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public long getVideo_time() {
        return video_time;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReview_num(String review_num) {
        this.review_num = review_num;
    }

    public void setThumb_up(String thumb_up) {
        this.thumb_up = thumb_up;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_format_time(String video_format_time) {
        this.video_format_time = video_format_time;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public void setVideo_time(long video_time) {
        this.video_time = video_time;
    }
}
