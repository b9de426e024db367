/*
 * Serializable holder for the video detail response, keeping login state, category info and video
 * info behind plain getters and setters; the fragment reads video_info for the stream name and pay
 * list.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

public class VideoDetailbean implements Serializable {

    private int login_state;
    private CategoryInfoBean category_info;
    private VideoInfoBean video_info;

    public int getLogin_state() {
        return login_state;
    }

    public void setLogin_state(int login_state) {
        this.login_state = login_state;
    }

    public CategoryInfoBean getCategory_info() {
        return category_info;
    }

    public void setCategory_info(CategoryInfoBean category_info) {
        this.category_info = category_info;
    }

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }
}
