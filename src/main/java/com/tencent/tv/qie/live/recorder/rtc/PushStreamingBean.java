/*
 * Holds a push type and a channel name as plain public fields, with no behaviour of its own.
 */
package com.tencent.tv.qie.live.recorder.rtc;

public class PushStreamingBean {
    public int pushType;
    public String channelName;
}
