/*
 * One entry of the banner list in RecoVideoBean: four string fields that fastjson fills from the
 * JSON keys named in their annotations, null when a key is missing.
 */
package com.tencent.tv.qie.demandvideo.index;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecoVideoBinnerBean implements Serializable{
    @JSONField(name = "id")
    public String id = null;
    /**
     * Kept as text like id; nothing here parses or checks it as a number.
     */
    @JSONField(name = "video_id")
    public String video_id = null;
    @JSONField(name = "title")
    public String title = null;
    /**
     * Image address exactly as the server sends it; no resize parameters are appended here, unlike
     * in VideoGridAdapter.
     */
    @JSONField(name = "app_icon")
    public String app_icon = null;

    public String getApp_icon() {
        return app_icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
