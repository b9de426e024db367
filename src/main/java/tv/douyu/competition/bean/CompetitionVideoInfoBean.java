/*
 * Holds one video entry's title, icon, id, formatted time and click count as mutable strings
 * behind plain accessors, with no checks or conversions. Being Serializable lets it be serialized
 * as an element of CompetitionBean's video list.
 */
package tv.douyu.competition.bean;

import java.io.Serializable;

public class CompetitionVideoInfoBean implements Serializable{

    private String title;
    private String video_icon;
    private String id;
    private String video_format_time;
    /**
     * The click count stays text, so it must be parsed before any arithmetic or sorting.
     */
    private String click_num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_icon() {
        return video_icon;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_format_time() {
        return video_format_time;
    }

    public void setVideo_format_time(String video_format_time) {
        this.video_format_time = video_format_time;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }
}
