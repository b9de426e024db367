/*
 * Describes one followed anchor whose room is closed. NewFollowRecoBean parses a list of these and
 * wraps each one separately.
 */
package com.tencent.tv.qie.usercenter.follow.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FollowAnchorCloseBean implements Serializable {
    /**
     * show_time : -1662713309
     * room_id : 1010501
     */

    public String uid;
    public String nickname;
    /**
     * Parsed as a long. The sample value is negative, so code that reads it should not assume it
     * is positive.
     */
    @JSONField(name = "show_time")
    public long showTime;
    @JSONField(name = "room_id")
    public String roomId;
}
