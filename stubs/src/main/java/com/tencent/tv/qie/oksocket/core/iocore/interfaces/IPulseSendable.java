package com.tencent.tv.qie.oksocket.core.iocore.interfaces;

// Stand-in for the OkSocket TCP client library: the heartbeat frame the pulse manager writes.
public interface IPulseSendable extends ISendable {
}
