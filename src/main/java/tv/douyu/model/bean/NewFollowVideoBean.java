/*
 * Carries one video as six string values with getters and setters; NewFollowDataBean holds a list
 * of these in dianbo. No field is parsed or checked here, so video_time, click_num and barrage_num
 * stay text and are null when unset.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 关注的主播上传的视频
 */
public class NewFollowVideoBean implements Serializable {

    private String id;
    private String title;
    private String video_icon;
    private String video_time;
    /**
     * Kept as text: sorting or summing these counts needs an explicit parse that copes with null
     * or non-numeric values.
     */
    private String click_num;
    private String barrage_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getBarrage_num() {
        return barrage_num;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }
}
