package com.tencent.tv.qie.oksocket.client.sdk.client.connection;

import com.tencent.tv.qie.oksocket.client.impl.client.PulseManager;
import com.tencent.tv.qie.oksocket.client.sdk.client.ConnectionInfo;
import com.tencent.tv.qie.oksocket.client.sdk.client.OkSocketOptions;
import com.tencent.tv.qie.oksocket.client.sdk.client.action.SocketActionAdapter;
import com.tencent.tv.qie.oksocket.core.iocore.interfaces.ISendable;

// Stand-in for the OkSocket TCP client library: one TCP connection to a server node.
public interface IConnectionManager {
    IConnectionManager option(OkSocketOptions options);

    void connect();

    void disconnect();

    boolean isConnect();

    IConnectionManager send(ISendable sendable);

    /** Points a manager that is not connected at another node. */
    void switchConnectionInfo(ConnectionInfo info);

    IConnectionManager registerReceiver(SocketActionAdapter receiver);

    IConnectionManager unRegisterReceiver(SocketActionAdapter receiver);

    PulseManager getPulseManager();
}
