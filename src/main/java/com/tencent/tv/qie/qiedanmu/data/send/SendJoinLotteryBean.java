/*
 * Sends the join-lottery request under "DANMU_EVENT_1006". The body is a fastjson object with two
 * keys: "s" holds showStyle and "t" holds lotteryType, both fixed at construction.
 */
package com.tencent.tv.qie.qiedanmu.data.send;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.qiedanmu.core.DefaultSendBean;

/**
 * 发送加入抽奖发
 */
public class SendJoinLotteryBean extends DefaultSendBean {

    //显示样式
    private int showStyle;
    //抽奖类型
    private int lotteryType;

    public SendJoinLotteryBean(int style, int lotteryType) {
        this.showStyle = style;
        this.lotteryType = lotteryType;
    }

    @Override
    public byte[] parse() {
        setOperation("DANMU_EVENT_1006");
        JSONObject json = new JSONObject();
        // Example: style 2 and type 1 produce a body whose "s" is 2 and whose "t" is 1.
        json.put("s", showStyle);
        json.put("t", lotteryType);
        setBody(json.toJSONString());
        return super.parse();
    }

    @Override
    public String toString() {
        return "SendJoinLotteryBean{" +
                "showStyle=" + showStyle +
                ", lotteryType=" + lotteryType +
                '}';
    }
}
