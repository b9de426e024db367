/*
 * Holds one video card as fastjson maps it. Every value stays a string, including counts and
 * times, so parse a value before doing arithmetic on it.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DynamicVideoBean implements Serializable {


    /**
     * video_id : 3030017
     * click_num :
     * review_num : 8
     * video_format_time : 42  秒前
     */

    @JSONField(name = "video_icon")
    public String videoIcon;
    public String title;
    @JSONField(name = "video_id")
    public String videoId;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "nickname")
    public String nickName;
    @JSONField(name = "click_num")
    public String clickNum;
    @JSONField(name = "review_num")
    public String reviewNum;
    /**
     * Holds text already formatted for display, such as a relative age like the sample's
     * seconds-ago value, rather than a raw timestamp.
     */
    @JSONField(name = "video_format_time")
    public String videoFormatTime;
}
