/*
 * Heartbeat packet for the socket's pulse. It is encoded once in the constructor from operation
 * "DANMU_EVENT_2" with an empty body, and parse() returns that same array on every call.
 */
package com.tencent.tv.qie.qiedanmu.data.send;

import com.tencent.tv.qie.oksocket.core.iocore.interfaces.IPulseSendable;
import com.tencent.tv.qie.qiedanmu.core.DefaultSendBean;
import com.tencent.tv.qie.qiedanmu.core.SocketDataBuilder;

public class SendPulseBean implements IPulseSendable {

    private byte[] heartBeat;

    public SendPulseBean() {
        // Encoding here, not in parse(), means repeated heartbeats reuse one array instead of
        // rebuilding it each time.
        this.heartBeat = SocketDataBuilder.encode(DefaultSendBean.getOperation("DANMU_EVENT_2"), "");
    }

    // 返回要发送的心跳数据字节数组
    @Override
    public byte[] parse() {
        return heartBeat;
    }
}
