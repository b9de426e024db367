package com.tencent.tv.qie.room.lottery.bean;

import java.io.Serializable;

/**
 * 所有抽奖 bean
 */
public class AllLotteryBean implements Serializable {

    /**
     * Times are long while status and type are int codes. The class is Serializable, so new field
     * types must be serializable too.
     */
    public  long createTime;
    public int anchorId;
    public  String anchorName;// 主播名
    public int cateId;
    public  String prize;// 奖品名
    public int prizeAmount;// 奖品数量
    public  String rid;// 抽奖id
    public int status;// 抽奖状态
    public long completeTime;// 结束时间
    public long nowTime;
    public  String roomId;// 直播间id
    public long startTime;// 开始倒计时
    public int roomShowStyle;// 直播间样式
    public long interval;// 倒计时
    public int type;// 抽奖类型  1：会员体验卡 2：优惠券 3：幸运码
}
