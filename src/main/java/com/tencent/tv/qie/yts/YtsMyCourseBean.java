/*
 * Holds seven text values for one course entry, each read and written through a plain getter and
 * setter pair with no checks or conversion.
 */
package com.tencent.tv.qie.yts;

public class YtsMyCourseBean {
    /**
     * Every field is a String, so nothing here parses or range-checks a value, and each stays null
     * until its setter is called.
     */
    private String video_id;
    private String title;
    private String click_num;
    private String video_icon;
    private String create_time;
    private String video_count;
    private String video_time;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVideo_count() {
        return video_count;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        // Stores the given reference as is, null included, and leaves the other fields unchanged.
        this.video_time = video_time;
    }
}
