/*
 * Holds one followed streamer's entry: identity strings, a live room in data, and a list of videos
 * in dianbo with a separate count. NewFollowLiveBean and NewFollowVideoBean both implement
 * Serializable, so a whole entry can go through Java serialization as long as the list
 * implementation can too.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的主播，带他的直播和视频
 */
public class NewFollowDataBean implements Serializable {

    private String user_id;
    private String user_img;
    private String user_name;
    private String own_page_url;
    private NewFollowLiveBean data;
    /**
     * Stays null until set, and nothing here ties its size to dianbo_count.
     */
    private List<NewFollowVideoBean> dianbo;
    /**
     * An int, so it reads 0 when never set; it is stored on its own and never recomputed from
     * dianbo.
     */
    private int dianbo_count;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOwn_page_url() {
        return own_page_url;
    }

    public void setOwn_page_url(String own_page_url) {
        this.own_page_url = own_page_url;
    }

    public NewFollowLiveBean getData() {
        return data;
    }

    public void setData(NewFollowLiveBean data) {
        this.data = data;
    }

    public List<NewFollowVideoBean> getDianbo() {
        return dianbo;
    }

    public void setDianbo(List<NewFollowVideoBean> dianbo) {
        this.dianbo = dianbo;
    }

    public int getDianbo_count() {
        return dianbo_count;
    }

    public void setDianbo_count(int dianbo_count) {
        this.dianbo_count = dianbo_count;
    }
}
