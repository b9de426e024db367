/*
 * Extends the live room card with video fields, so a parsed room_list entry can carry room data
 * and video data together.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NewVideoRecoBean extends NewRecoLiveBean implements Serializable {
    @JSONField(name = "id")
    public String videoId;
    @JSONField(name = "video_format_time")
    public String videoTime;
    @JSONField(name = "video_icon")
    public String videoSrc;
    /**
     * Filled from the JSON "title" key, while the room name comes from "room_name" in the parent.
     */
    @JSONField(name = "title")
    public String videoName;
    @JSONField(name = "click_num")
    public int videoNum;
}
