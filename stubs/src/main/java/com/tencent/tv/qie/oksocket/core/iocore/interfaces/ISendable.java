package com.tencent.tv.qie.oksocket.core.iocore.interfaces;

// Stand-in for the OkSocket TCP client library (repackaged under oksocket): something that can be
// written to the socket.
public interface ISendable {
    /** The bytes to write, a whole frame. */
    byte[] parse();
}
