/*
 * Holds a card list response: the card_list entries parsed as MyLotteryBean, plus the card_num
 * count.
 */
package com.tencent.tv.qie.live.recorder.lottery.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CollectCardListBean implements Serializable {
    @JSONField(name = "card_list")
    public List<MyLotteryBean> cardList;
    @JSONField(name = "card_num")
    public int cardNum;
}
