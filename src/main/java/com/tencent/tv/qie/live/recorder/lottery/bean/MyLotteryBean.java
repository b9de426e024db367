/*
 * The summary form of a lottery, shown by LotteryListAdapter. Its shared fields use the same JSON
 * keys as LotteryDetailsBean. status is expected in 1 to 6 and raffleType 1 marks the danmu type.
 */
package com.tencent.tv.qie.live.recorder.lottery.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyLotteryBean implements Serializable {
    @JSONField(name = "rid")
    public String raffleId;
    @JSONField(name = "type")
    public int raffleType;
    public String roomId;
    public String anchorId;
    @JSONField(name = "matchGift")
    public String giftId;
    @JSONField(name = "matchGiftAmount")
    public int giftNum;
    @JSONField(name = "matchWords")
    public String danmuStr;
    @JSONField(name = "matchPrice")
    public int giftPrice;
    /**
     * As a primitive, a missing completeTime gives 0 rather than null.
     */
    @JSONField(name = "completeTime")
    public long endTs;
    @JSONField(name = "startTime")
    public long startTs;
    @JSONField(name = "createTime")
    public long createTs;
    public int status;
    @JSONField(name = "reason")
    public String rejectDesc;
    public String prize;
    @JSONField(name = "prizeAmount")
    public int prizeNum;
    /**
     * Declared int here, while LotteryDetailsBean declares interval as long and nowTime as long.
     */
    public int interval;

    public String nowTime;

    @JSONField(name = "matchGiftIcon")
    public String giftIcon;
    @JSONField(name = "matchGiftName")
    public String giftName;
}
