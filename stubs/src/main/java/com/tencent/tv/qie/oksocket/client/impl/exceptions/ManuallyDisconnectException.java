package com.tencent.tv.qie.oksocket.client.impl.exceptions;

// Stand-in for the OkSocket TCP client library: the cause reported for a disconnect that the
// caller asked for.
public class ManuallyDisconnectException extends RuntimeException {
    public ManuallyDisconnectException() {
        super("manually disconnect");
    }
}
