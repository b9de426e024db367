package com.tencent.tv.qie.oksocket.client.impl.client;

// Stand-in for the OkSocket TCP client library's connection manager: a plain TCP client (more in the class comment).

import com.tencent.tv.qie.oksocket.client.impl.client.action.ActionDispatcher;
import com.tencent.tv.qie.oksocket.client.impl.exceptions.ManuallyDisconnectException;
import com.tencent.tv.qie.oksocket.client.sdk.client.ConnectionInfo;
import com.tencent.tv.qie.oksocket.client.sdk.client.OkSocketOptions;
import com.tencent.tv.qie.oksocket.client.sdk.client.action.SocketActionAdapter;
import com.tencent.tv.qie.oksocket.client.sdk.client.connection.IConnectionManager;
import com.tencent.tv.qie.oksocket.core.iocore.interfaces.IPulseSendable;
import com.tencent.tv.qie.oksocket.core.iocore.interfaces.ISendable;
import com.tencent.tv.qie.oksocket.core.pojo.OriginalData;
import com.tencent.tv.qie.oksocket.core.protocol.IReaderProtocol;
import com.tencent.tv.qie.oksocket.core.utils.SLog;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stand-in for the OkSocket TCP client library: a plain TCP client. connect() opens the socket on
// a thread of its own; a reader thread then reads frames by the options' reader protocol and a
// writer thread writes what send() is given. Every event goes to the registered listeners.
public class ConnectionManagerImpl implements IConnectionManager {
    private static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    private static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    private static final String ACTION_DISCONNECTION = "action_disconnection";
    private static final String ACTION_READ_RESPONSE = "action_read_response";
    private static final String ACTION_WRITE_RESPONSE = "action_write_response";
    private static final String ACTION_READ_THREAD = "action_read_thread";

    private volatile ConnectionInfo info;
    private final ConnectionInfo localInfo;
    private volatile OkSocketOptions options = new OkSocketOptions.Builder().build();
    private final ActionDispatcher dispatcher = new ActionDispatcher();
    private final PulseManager pulseManager = new PulseManager(this);
    private Socket socket;
    private ExecutorService writer;
    private boolean connecting;
    private Exception cancelled;

    /** localInfo, when not null, is the local address the socket binds to. */
    public ConnectionManagerImpl(ConnectionInfo info, ConnectionInfo localInfo) {
        this.info = info;
        this.localInfo = localInfo;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        return this;
    }

    OkSocketOptions getOption() {
        return options;
    }

    @Override
    public synchronized void connect() {
        if (connecting || socket != null) {
            return;
        }
        connecting = true;
        ConnectionInfo target = info;
        new Thread(() -> open(target), "oksocket-connect").start();
    }

    private void open(ConnectionInfo target) {
        Socket s = new Socket();
        Exception cancel;
        try {
            if (localInfo != null) {
                s.bind(new InetSocketAddress(localInfo.getIp(), localInfo.getPort()));
            }
            s.connect(new InetSocketAddress(target.getIp(), target.getPort()), options.getConnectTimeoutSecond() * 1000);
            synchronized (this) {
                connecting = false;
                cancel = cancelled;
                cancelled = null;
                if (cancel == null) {
                    socket = s;
                    writer = Executors.newSingleThreadExecutor();
                }
            }
        } catch (Exception e) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
            synchronized (this) {
                connecting = false;
                cancelled = null;
            }
            SLog.i("connect " + target + " failed: " + e);
            // A failed connect is only reported and nothing retries it here, unlike OkSocket,
            // whose default reconnection manager tries again.
            dispatcher.dispatch(options, r -> r.onSocketConnectionFailed(target, ACTION_CONNECTION_FAILED, e));
            return;
        }
        if (cancel != null) {
            // disconnect() came while connecting
            try {
                s.close();
            } catch (Exception ignored) {
            }
            dispatcher.dispatch(options, r -> r.onSocketDisconnection(target, ACTION_DISCONNECTION, cancel));
            return;
        }
        SLog.i("connected " + target);
        dispatcher.dispatch(options, r -> r.onSocketConnectionSuccess(target, ACTION_CONNECTION_SUCCESS));
        new Thread(() -> read(s, target), "oksocket-read").start();
    }

    private void read(Socket s, ConnectionInfo target) {
        dispatcher.dispatch(options, r -> r.onSocketIOThreadStart(ACTION_READ_THREAD));
        Exception cause = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            // The protocol comes from the options as given, and this stub's options default to
            // null. Without setReaderProtocol, the read thread fails at once with a
            // NullPointerException and closes the socket; OkSocket falls back to its default
            // reader protocol.
            IReaderProtocol protocol = options.getReaderProtocol();
            while (true) {
                byte[] head = new byte[protocol.getHeaderLength()];
                in.readFully(head);
                // The body length is always decoded big-endian here and is not checked against any
                // maximum. OkSocket uses the options' read byte order and rejects bodies beyond
                // the options' maximum read size; here a negative length ends the read with an
                // exception.
                byte[] body = new byte[protocol.getBodyLength(head, ByteOrder.BIG_ENDIAN)];
                in.readFully(body);
                OriginalData data = new OriginalData();
                data.setHeadBytes(head);
                data.setBodyBytes(body);
                dispatcher.dispatch(options, r -> r.onSocketReadResponse(target, ACTION_READ_RESPONSE, data));
            }
        } catch (EOFException e) {
            // the server closed the connection
        } catch (Exception e) {
            cause = e;
        }
        Exception end = cause;
        // When the server closes the stream, end stays null here, so the shutdown and the
        // disconnection are reported with no cause. OkSocket reports such an end of stream as a
        // read exception.
        dispatcher.dispatch(options, r -> r.onSocketIOThreadShutdown(ACTION_READ_THREAD, end));
        close(s, end);
    }

    @Override
    public void disconnect() {
        disconnect(new ManuallyDisconnectException());
    }

    void disconnect(Exception cause) {
        Socket s;
        synchronized (this) {
            s = socket;
            if (s == null && connecting) {
                cancelled = cause;
            }
        }
        if (s != null) {
            close(s, cause);
        }
    }

    /** Closes s if it is still the current socket, and reports the disconnection once. */
    private void close(Socket s, Exception cause) {
        ConnectionInfo target = info;
        synchronized (this) {
            if (socket != s) {
                return;
            }
            socket = null;
            writer.shutdown();
            writer = null;
        }
        pulseManager.dead();
        try {
            s.close();
        } catch (Exception ignored) {
        }
        SLog.i("disconnected " + target + " " + cause);
        dispatcher.dispatch(options, r -> r.onSocketDisconnection(target, ACTION_DISCONNECTION, cause));
    }

    @Override
    public synchronized boolean isConnect() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public synchronized IConnectionManager send(ISendable sendable) {
        if (writer == null) {
            return this;
        }
        Socket s = socket;
        ConnectionInfo target = info;
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(sendable.parse());
                out.flush();
            } catch (Exception e) {
                close(s, e);
                return;
            }
            if (sendable instanceof IPulseSendable) {
                dispatcher.dispatch(options, r -> r.onPulseSend(target, (IPulseSendable) sendable));
            } else {
                dispatcher.dispatch(options, r -> r.onSocketWriteResponse(target, ACTION_WRITE_RESPONSE, sendable));
            }
        });
        return this;
    }

    @Override
    public synchronized void switchConnectionInfo(ConnectionInfo info) {
        if (socket == null && !connecting) {
            this.info = info;
        }
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter receiver) {
        dispatcher.register(receiver);
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter receiver) {
        dispatcher.unRegister(receiver);
        return this;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }
}
