/*
 * Describes one red packet sent in a room. @JSONField renames the wire keys: pack_type to type,
 * pack_id to id, send_uid to uid, and c_ts, s_ts, e_ts to serverTime, startTime and endTime. nick,
 * title and sign keep their own names.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * function:发红包
 */

public class RoomRedPacketBean implements Serializable {

    /**
     * pack_type : 1
     * room_id : 820613
     * pack_id : 105
     * e_ts : 0
     * title : 测试
     * c_ts : 1527748128
     * s_ts : 0
     */
    @JSONField(name = "pack_type")
    public int type;
    @JSONField(name = "room_id")
    public String roomId;
    public String nick;
    @JSONField(name = "pack_id")
    public String id;
    @JSONField(name = "send_uid")
    public String uid;
    @JSONField(name = "e_ts")
    public long endTime;
    public String title;
    @JSONField(name = "c_ts")
    public long serverTime;
    @JSONField(name = "s_ts")
    public long startTime;
    public String sign;

}
