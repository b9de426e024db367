/*
 * Carries a gift broadcast event with short-named fields. atype is compared with the ACTIVITY_
 * constants, which run from 0 to 4.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

import java.io.Serializable;

public class GiftBroadcastBean implements Serializable {

    public int drid;
    public String dn;
    public int gfid;
    public String sn;
    public String gn;
    public int eid;
    public int es;
    public int sid;

    /**
     * gb :: bool 	是否为扭蛋机广播
     * gc :: bool   特效礼物广播类型 1.广播 2.短私屏
     */
    public int gb;
    public int gc;
    /**
     * gs :: 房间礼物的展示速度
     */
    public int gs;

    public int cnt;

    public int atype;

    public static final int ACTIVITY_TYPE_NORMAL = 0;//游戏普通消息
    public static final int ACTIVITY_TYPE_LUCKY_EGG = 1;//百人金蛋消息
    public static final int ACTIVITY_RAF_BANNER = 2;//抽奖活动横幅消息关注转发
    public static final int ACTIVITY_TYPE_NOBLE = 3;//开通贵族广播
    public static final int ACTIVITY_TYPE_MAGIC_BOX = 4;//大宝箱

    public String rafType;
    public String rafRoom;

    public String prizeNum;
    public String prize;

    /**
     * Excluded from JSON both ways, so fastjson never sets it and it never appears in serialized
     * output; only code assigns it.
     */
    @JSONField(deserialize = false, serialize = false)
    public GiftBean giftBean;
}
