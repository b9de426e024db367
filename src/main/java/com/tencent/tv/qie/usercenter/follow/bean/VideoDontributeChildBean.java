/*
 * One contributed video entry. All values deserialize as strings, including ids, counts and times,
 * so parse them before doing arithmetic or comparisons.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoDontributeChildBean implements Serializable {

    @JSONField(name = "click_num")
    public String clickNum;
    @JSONField(name = "create_time")
    public String createTime;
    public String id;
    @JSONField(name = "is_top")
    public String isTop;
    @JSONField(name = "review_num")
    public String reviewNum;
    /**
     * The field name carries an m prefix, but the JSON key is room_id.
     */
    @JSONField(name = "room_id")
    public String mRoomId;
    public String title;
    @JSONField(name = "type_id")
    public String typeId;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "video_format_time")
    public String videoFormatTime;
    @JSONField(name = "video_icon")
    public String videoIcon;
    @JSONField(name = "video_time")
    public String videoTime;
}
