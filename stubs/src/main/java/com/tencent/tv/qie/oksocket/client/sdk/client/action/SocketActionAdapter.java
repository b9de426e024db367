package com.tencent.tv.qie.oksocket.client.sdk.client.action;

import com.tencent.tv.qie.oksocket.client.sdk.client.ConnectionInfo;
import com.tencent.tv.qie.oksocket.core.iocore.interfaces.IPulseSendable;
import com.tencent.tv.qie.oksocket.core.iocore.interfaces.ISendable;
import com.tencent.tv.qie.oksocket.core.pojo.OriginalData;

// Stand-in for the OkSocket TCP client library: the connection listener, every event empty by
// default.
public abstract class SocketActionAdapter {
    public void onSocketIOThreadStart(String action) {
    }

    public void onSocketIOThreadShutdown(String action, Exception e) {
    }

    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
    }

    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
    }

    /** e is null for a clean close by the server, a ManuallyDisconnectException for disconnect(). */
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
    }

    public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
    }

    public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
    }
}
