/*
 * Red-packet broadcast with type, nick and roomId, the last read from room_id; absent keys stay 0
 * or null.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * function:红包广播
 */

public class RoomRedpacketBroadcastBean implements Serializable {
    /**
     * type : 1
     * room_id : 820613
     */

    public int type;
    @JSONField(name = "room_id")
    public String roomId;
    public String nick;
}
