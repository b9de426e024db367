/*
 * Holds the parsed response of the recommendation request as three lists. fastjson fills each list
 * from the JSON key in its annotation. VideoRecoFragment takes this bean from the network result
 * and hands it whole to its recycler adapter. A list whose key is absent from the JSON stays null,
 * so readers must check for null before iterating.
 */
package com.tencent.tv.qie.demandvideo.index;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RecoVideoBean implements Serializable{
    @JSONField(name = "banner")
    public List<RecoVideoBinnerBean> banner = null;
    @JSONField(name = "type_menu")
    public List<RecoVideoMenuBean> type_menu = null;
    /**
     * Each element wraps one category; the videos themselves sit one level deeper, in the
     * category's own list.
     */
    @JSONField(name = "video_list")
    public List<RecoVideoListBean> video_list = null;

    public List<RecoVideoBinnerBean> getBanner() {
        return banner;
    }

    public List<RecoVideoMenuBean> getType_menu() {
        return type_menu;
    }

    public List<RecoVideoListBean> getVideo_list() {
        return video_list;
    }

    public void setBanner(List<RecoVideoBinnerBean> banner) {
        this.banner = banner;
    }

    public void setType_menu(List<RecoVideoMenuBean> type_menu) {
        this.type_menu = type_menu;
    }

    public void setVideo_list(List<RecoVideoListBean> video_list) {
        this.video_list = video_list;
    }


}
