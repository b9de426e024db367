/*
 * Groups the data for a video detail page: the video info, its category info and an integer
 * login_state. Both nested beans stay null until set, and login_state defaults to 0.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class VideoDetailbean implements Serializable {

    private VideoInfoBean video_info;// 视频信息
    private CategoryInfoBean category_info;
    private int login_state;// 是否登录

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public CategoryInfoBean getCategory_info() {
        return category_info;
    }

    public void setCategory_info(CategoryInfoBean category_info) {
        this.category_info = category_info;
    }

    public int getLogin_state() {
        return login_state;
    }

    public void setLogin_state(int login_state) {
        this.login_state = login_state;
    }

}
