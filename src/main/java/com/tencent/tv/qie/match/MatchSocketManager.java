/*
 * Keeps one shared Socket.IO connection that subscribes to a live room and turns its match score
 * pushes into UpdateMatchScoreEvent posts on the default EventBus. connect stores the room id and
 * then opens the socket. On first use it builds the socket and binds handlers for connect,
 * message, disconnect and errors; later calls reconnect that same socket. Each connect emits a
 * subscribe message for the stored room, so roomId must be set before connecting, which connect
 * does. recycle disconnects only for the current room.
 */
package com.tencent.tv.qie.match;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.match.detail.UpdateMatchScoreEvent;
import com.tencent.tv.qie.net.NetClient;

import de.greenrobot.event.EventBus;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.Polling;
import io.socket.engineio.client.transports.WebSocket;

import java.io.Serializable;

public class MatchSocketManager {
    public static String DEMAND_DANMU_SKT = "https://danmaku.example";
    private static MatchSocketManager manager;
    /**
     * Push type that marks a score update; pushes of any other type are ignored.
     */
    private final static int MATCH_TYPE = 500;
    private Socket mSocket;

    /**
     * Runs on every connect or reconnect, so the subscription follows whatever roomId is current
     * then. For room 123 it sends {"subscribe":"live#123"}.
     */
    private Emitter.Listener mConnectListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            if (mSocket != null){
                String sendData = "{\"subscribe\":\"live#" + roomId + "\"}";
                mSocket.emit("subscribe", sendData);
            }
        }
    };

    private Emitter.Listener mMassageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // The payload is an envelope whose data.content is itself JSON text for the score
                // event, so it is parsed twice.
                if (args.length == 0){
                    return;
                }
                Object object = args[0];
                object.toString();
                SocketIoBean socketIoBean = JSON.parseObject(args[0].toString(), SocketIoBean.class);
                if (socketIoBean.getType() == MATCH_TYPE){
                    SocketIoMassageBean bean =socketIoBean.getData();
                    UpdateMatchScoreEvent event = JSON.parseObject(bean.getContent(),UpdateMatchScoreEvent.class);
                    EventBus.getDefault().post(event);
                }
            } catch (Exception e) {
                // A malformed payload or missing data or content ends here and is dropped.
                e.toString();
            }

        }
    };

    private Emitter.Listener mDisonnectedListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
        }
    };

    private Emitter.Listener mErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            args.toString();
        }
    };

    /**
     * Creates the shared instance on first call; every caller then shares one socket and one
     * roomId.
     */
    public static MatchSocketManager getInstance(){
        if (manager == null){
            manager = new MatchSocketManager();
        }
        return manager;
    }

    private void socketConnect() {
        try {
            // The first call builds and wires the socket. Later calls disconnect and reconnect it,
            // which fires the connect handler again and resubscribes with the new roomId.
            if (null == mSocket) {
                IO.Options options = new IO.Options();
                options.secure = false;
                // WebSocket is tried before long polling. The OkHttp factories are static defaults
                // on IO, so they apply to every socket this library creates afterwards.
                options.transports = new String[]{WebSocket.NAME, Polling.NAME};
                IO.setDefaultOkHttpCallFactory(NetClient.getOkHttpCLient());
                IO.setDefaultOkHttpWebSocketFactory(NetClient.getOkHttpCLient());

                Socket socket = IO.socket(DEMAND_DANMU_SKT, options);
                socket.on(Socket.EVENT_CONNECT, mConnectListener)
                        .on(Socket.EVENT_MESSAGE, mMassageListener)
                        .on(Socket.EVENT_DISCONNECT, mDisonnectedListener)
                        .on(Socket.EVENT_CONNECT_ERROR, mErrorListener)
                        .on(Socket.EVENT_ERROR, mErrorListener);
                mSocket = socket;
                mSocket.connect();
            } else {
                mSocket.disconnect();
                mSocket.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The room sent in the subscribe message and compared against in recycle.
     */
    private String roomId;

    public void connect(String roomId){
        this.roomId = roomId;
        socketConnect();
    }

    /**
     * Disconnects only if aid matches the current room, so a caller holding an earlier room id
     * does not close a newer subscription. Once a socket exists, the connect, message and
     * disconnect listener fields are cleared either way; the socket keeps the listener objects it
     * was given when they were registered.
     */
    public void recycle(String aid){
        try {
            if (TextUtils.equals(aid, roomId)){
                if (mSocket != null) {
                    mSocket.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSocket != null) {
            mConnectListener = null;
            mMassageListener = null;
            mDisonnectedListener = null;
        }
    }


    /**
     * Outer push envelope; type decides whether data holds a score update.
     */
    public static class SocketIoBean implements Serializable {
        private SocketIoMassageBean data;
        private int type;

        public SocketIoMassageBean getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        public void setData(SocketIoMassageBean data) {
            this.data = data;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Inner message; content carries the score event as JSON text.
     */
    public static class SocketIoMassageBean implements Serializable {
        private String content;
        private String room;
        private int type;

        public String getContent() {
            return content;
        }

        public String getRoom() {
            return room;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
