package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

import java.io.Serializable;

/**
 * @description:礼物相关信息
 */
public class ReceiveGiftBean implements Serializable {
    public int uid;
    public String nn;
    public String vp;
    public String vpn;
    public int rt; //	01：私密 02：公屏坐骑礼物 03：公屏礼物 04：公屏蓝豆 05:画像坐骑 06：公屏画像 07:通告 08:普通赠送贵族礼物（飞屏） 09：跑车议价成功	10：广播房间礼物
    public int cnt; //数量
    /**
     * Stored as int, so these timestamps must fit in 32 bits.
     */
    public int slt; //第二阶段起始时间戳
    public int elt; //第二阶段结束时间戳
    public int level; // 贵族用户等级
    public int dw; // 贵族礼物展示管控
    public int rid;
    public int gs; // 房间礼物的展示速度注
    public int nb; // 用户贵族等级. 0非贵族
    public int r; // 用户角色
    public int atype; // 0游戏普通消息 1百人金蛋消息 2抽奖活动横幅消息关注转发
    /**
     * Multiplied by atype for games; bcnt 3 with atype 2 gives a combo of 6.
     */
    public int bcnt;//本次礼物第一阶段影响连击数，游戏礼物表示游戏附加连击数（再*atype 就是真正的游戏连击数)
    public int bst;//本次礼物第一阶段开始时间戳，其中不同的atype连击需要前端控制要是？
    /**
     * Never read from or written to JSON; stays null until code sets it.
     */
    @JSONField(deserialize = false, serialize = false)
    public GiftBean giftBean;
    public int gfid;
    public String rpid;

    public ReceiveGiftBean() {
    }
}
