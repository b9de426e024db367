/*
 * Describes one lottery in full. fastjson's JSONField maps server keys such as rid, matchGift and
 * completeTime onto the fields. The three helper methods look up the match gift in the shared
 * QieDanmuManager.giftMap by giftId, so the results depend on that map already holding the gift.
 */
package com.tencent.tv.qie.live.recorder.lottery.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

import java.io.Serializable;
import java.util.List;

public class LotteryDetailsBean implements Serializable {
    @JSONField(name = "rid")
    public String raffleId;
    @JSONField(name = "type")
    public int raffleType;
    public String roomId;
    public String anchorId;
    public String anchorName;
    @JSONField(name = "matchGift")
    public String giftId;
    @JSONField(name = "matchGiftAmount")
    public int giftNum;
    @JSONField(name = "matchWords")
    public String danmuStr;
    @JSONField(name = "matchPrice")
    public int giftPrice;
    /**
     * This is a boxed Long, so it stays null when completeTime is absent. MyLotteryBean's endTs is
     * a primitive long and reads 0 instead.
     */
    @JSONField(name = "completeTime")
    public Long endTs;
    @JSONField(name = "startTime")
    public long startTs;
    @JSONField(name = "createTime")
    public long createTs;
    public int status;
    @JSONField(name = "reason")
    public String rejectDesc;
    public String prize;
    @JSONField(name = "prizeAmount")
    public int prize_num;
    @JSONField(name = "interval")
    public long interval;
    @JSONField(name = "raffle_timeout")
    public int rafTimeout;
    @JSONField(name = "winners")
    public List<LotteryLuckyBean> luckyList;
    public int eganAmount;
    public int prizeType;
    public int matchTimes;
    public int particpatesCount;
    public int targetUser;
    public int targetUserLevel;
    public long nowTime;
    public int ruleType;
    @JSONField(name = "matchGiftIcon")
    public String giftIcon;
    @JSONField(name = "matchGiftName")
    public String giftName;

    /**
     * Returns null when giftId is not a key. Because it uses containsKey then get, a key mapped to
     * null also gives null.
     */
    private GiftBean getMatchGiftBean() {
        if (QieDanmuManager.giftMap.containsKey(giftId)) {
            return QieDanmuManager.giftMap.get(giftId);
        } else {
            return null;
        }
    }

    /**
     * Each call may do up to four map lookups. The result is null whenever the gift is not in
     * giftMap.
     */
    public String getMatchGiftIcon() {
        if (getMatchGiftBean() != null) {
            return getMatchGiftBean().mimg;
        } else {
            return null;
        }
    }

    /**
     * Returns the GiftBean's pc string unparsed. LotteryGiftSelectAdapter divides this same field
     * by 100 before showing it.
     */
    public String getMatchPrice() {
        if (getMatchGiftBean() != null) {
            return getMatchGiftBean().pc;
        } else {
            return null;
        }
    }
}
