/*
 * Holds a push type and a channel name as plain public fields.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

public class PushStreamingBean {
    public int pushType;//推流类型
    public String channelName;//频道名
}
