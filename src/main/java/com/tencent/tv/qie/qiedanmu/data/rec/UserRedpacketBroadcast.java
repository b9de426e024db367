/*
 * Holds the anchor and user nicknames read from anchor_nick and user_nick, plus title and roomId
 * under their own names.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserRedpacketBroadcast implements Serializable {

    @JSONField(name = "anchor_nick")
    public String anchorNick;
    @JSONField(name = "user_nick")
    public String userNick;
    public String title;
    public String roomId;

}
