/*
 * Holds one video item of the video category, with plain getters and setters over string fields.
 * The fields carry the id, owner id, titles, counts, timing, media address, icon and uploader
 * name. Number-like values such as click_num and barrage_num are kept as strings, so callers must
 * parse them before doing arithmetic.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 作用: 全部列表中视频类目中的item实体类
 */
public class SearchVideoListBean implements Serializable {

    private String id;
    private String user_id;
    private String title;
    private String video_desc;
    private String click_num;
    /**
     * videoTime and video_time are separate fields that the getters describe as a date-time and as
     * the video's time; setting one leaves the other null.
     */
    private String videoTime;
    private String video_time;
    private String barrage_num;
    /**
     * src is described as the video address and video_icon as its picture; both are stored exactly
     * as passed, with no checks.
     */
    private String src;
    private String video_icon;
    private String nickname;

    /**
     * id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 视频所属的人的id
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * 主播标题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 视频标题
     */
    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    /**
     * 点击数
     */
    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    /**
     * 日期时间
     */
    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * 视频时间
     */
    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    /**
     * 弹幕数
     */
    public String getBarrage_num() {
        return barrage_num;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    /**
     * 视频地址
     */
    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * 视频的图片
     */
    public String getVideo_icon() {
        return video_icon;
    }

    public void setVideo_icon(String video_icon) {
        this.video_icon = video_icon;
    }

    /**
     * 主播的名称
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
