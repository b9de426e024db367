/*
 * Keeps one socket.io connection that subscribes to a single live room and turns each pushed
 * message into typed events for the rest of the app. connect stores the room id and opens or
 * restarts the socket; on connect, the listener subscribes to "live#" plus that id. The message
 * listener decodes each payload into a SocketIoBean and branches on its outer type code, then on
 * the inner data type. It posts the parsed beans on EventBus, or on LiveEventBus for battle info.
 * setData exposes connect and recycle through the router provider interface using numeric codes.
 */
package tv.douyu.control.manager;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.danmuku.event.RoomGiftMsgEvent;
import com.tencent.tv.qie.live.recorder.landscape.ScoreBean;
import com.tencent.qie.base.net.okhttp.HttpClient;

import de.greenrobot.event.EventBus;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import tv.douyu.control.api.APIHelper;
import tv.douyu.guess.mvc.bean.GuessCenterBean;
import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.model.bean.BattleInfoBean;
import tv.douyu.model.bean.ChristmasInfoBean;
import tv.douyu.model.bean.GoodsBean;
import tv.douyu.model.bean.HeavyBetBean;
import tv.douyu.model.bean.InviteNoticeBean;
import com.tencent.tv.qie.match.MatchSocketManager.SocketIoBean;
import tv.douyu.model.bean.TasksChestBean;
import tv.douyu.model.bean.TasksChestGetInfoBean;
import tv.douyu.roompart.news.NewsPushBean;
import tv.douyu.roompart.qa.event.AnswerGameWillStartEvent;
import tv.douyu.view.eventbus.AnchorTasksCompleteEvent;
import tv.douyu.view.eventbus.ChristmasEvent;
import tv.douyu.view.eventbus.GuessAnchorEvent;
import tv.douyu.view.eventbus.GuessChangeEvent;
import tv.douyu.view.eventbus.InviteNoticeEvent;
import tv.douyu.view.eventbus.UserGetChristmasGiftEvent;

/**
 * Registered as a router provider, so callers can reach connect and recycle through setData
 * without depending on this class directly.
 */
@Route(path = "/app/guess_socket")
public class GuessSocketManager extends BaseObjectProvider {
    /**
     * Created lazily on the first getInstance call and held in a static field for as long as the
     * class stays loaded.
     */
    private static GuessSocketManager instance;

    public static GuessSocketManager getInstance() {
        if (instance == null) {
            instance = new GuessSocketManager();
        }
        return instance;
    }

    /**
     * Built once and then reused; later connects only bounce this same socket.
     */
    private Socket socket;
    /**
     * Read by the listeners at callback time, so after a reconnect the subscription and room
     * filtering follow the most recent connect call.
     */
    private String roomId;

    /**
     * Calling this again with a different id moves the existing socket to the new room, because
     * connectSocket disconnects and reconnects it and the connect listener then subscribes using
     * the updated id.
     */
    public void connect(String roomId) {
        this.roomId = roomId;
        connectSocket();
    }

    /**
     * Any exception from creating or connecting the socket is caught and ignored, so nothing is
     * reported to the caller.
     */
    private void connectSocket() {
        try {
            if (socket == null) {
                IO.Options opts = new IO.Options();
                // This is a plain, non-TLS connection that tries the websocket transport first and
                // can fall back to HTTP long polling.
                opts.secure = false;
                opts.transports = new String[]{"websocket", "polling"};
                //确保socket复用同一个okhttp链接
                IO.setDefaultOkHttpCallFactory(HttpClient.INSTANCE.getHttpClient());
                IO.setDefaultOkHttpWebSocketFactory(HttpClient.INSTANCE.getHttpClient());
                Log.i("http_info", "2:::" + HttpClient.INSTANCE.getHttpClient());
                Log.i("guess_info", "skt:" + APIHelper.getSingleton().DEMAND_DANMU_SKT);
                socket = IO.socket(APIHelper.getSingleton().DEMAND_DANMU_SKT, opts);
                // Errors raised during connecting and errors on an open connection both go to the
                // same logging listener.
                socket.on(Socket.EVENT_CONNECT, connectListener)
                        .on(Socket.EVENT_MESSAGE, messageListener)
                        .on(Socket.EVENT_DISCONNECT, disconnectListener)
                        .on(Socket.EVENT_CONNECT_ERROR, errorListener)
                        .on(Socket.EVENT_ERROR, errorListener);
                socket.connect();
            } else {
                // An existing socket is disconnected and connected again rather than replaced, so
                // the listeners registered at creation stay in place.
                socket.disconnect();
                socket.connect();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 连接监听事件
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (socket != null) {
                Log.i("guess_info", "链接成功");
                // For roomId "123" the payload sent is {"subscribe":"live#123"}; the server tags
                // room messages with that same "live#" prefix.
                socket.emit("subscribe", "{\"subscribe\":\"live#" + roomId + "\"}");
            }
        }
    };

    //返回的消息 content
    private Emitter.Listener messageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // An event that arrives with no arguments is only logged.
                if (args.length == 0) {
                    Log.i("guess_info", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                } else {
                    Log.i("guess_info", "Massage：" + args[0].toString());
                    // The outer type chooses the feature and data.getType() chooses the
                    // sub-action. Any exception during parsing or dispatch, including one from a
                    // message without a data part, lands in the catch below and drops that
                    // message.
                    SocketIoBean data = JSON.parseObject(args[0].toString(), SocketIoBean.class);
                    // For type 102 the guess event goes out only when the message room "live#123"
                    // minus its prefix equals roomId "123". The change notification in the next
                    // check ignores the room, so inner types 1, 5 and 6 from any room trigger a
                    // refresh.
                    if (data.getType() == 102) {//竞猜信息
                        //当前房间的竞猜信息
                        if (TextUtils.equals(data.getData().getRoom().replace("live#", ""), roomId)) {
                            GuessInfoBean guessInfoBean = JSON.parseObject(data.getData().getContent(), GuessInfoBean.class);
                            EventBus.getDefault().post(new GuessAnchorEvent(guessInfoBean, data.getData().getType()));
                        }
                        //竞猜状态变化
                        if (data.getData().getType() == 1 || data.getData().getType() == 5
                                || data.getData().getType() == 6) {
                            // GuessChangeEvent carries no payload and simply tells listeners that
                            // guess state changed.
                            EventBus.getDefault().post(new GuessChangeEvent());
                        }
                    } else if (data.getType() == 104) {//重注信息
                        // Heavy-bet messages are filtered to the current room in the same way as
                        // type 102.
                        if (TextUtils.equals(data.getData().getRoom().replace("live#", ""), roomId)) {
                            HeavyBetBean heavyBetBean = JSON.parseObject(data.getData().getContent(), HeavyBetBean.class);
                            EventBus.getDefault().post(heavyBetBean);
                        }
                    } else if (data.getType() == 107) {//竞猜中心
                        // Guess-center updates are not filtered by room, and each one also posts a
                        // change event.
                        GuessCenterBean guessCenterBean = JSON.parseObject(data.getData().getContent(), GuessCenterBean.class);
                        EventBus.getDefault().post(guessCenterBean);
                        EventBus.getDefault().post(new GuessChangeEvent());
                    } else if (data.getType() == 106) {//比分
                        // Inner type 0 posts an empty ScoreBean, inner type 1 posts the parsed
                        // score, and any other inner type is ignored.
                        if (data.getData().getType() == 0) {
                            ScoreBean scoreBean = new ScoreBean();
                            EventBus.getDefault().post(scoreBean);
                        } else if (data.getData().getType() == 1) {
                            ScoreBean scoreBean = JSON.parseObject(data.getData().getContent(), ScoreBean.class);
                            EventBus.getDefault().post(scoreBean);
                        }
                    } else if (data.getType() == 108) {
                        GoodsBean goodsBean = JSON.parseObject(data.getData().getContent(), GoodsBean.class);
                        EventBus.getDefault().post(goodsBean);
                    } else if (data.getType() == 109) {//主播任务宝箱
                        // Inner type 7 posts the claim info and still falls through to the check
                        // below, because 7 is not 5, so its content is parsed a second time as a
                        // TasksChestBean.
                        if (data.getData().getType() == 7) {
                            TasksChestGetInfoBean bean = JSON.parseObject(data.getData().getContent(), TasksChestGetInfoBean.class);
                            EventBus.getDefault().post(bean);
                        }

                        // Only inner type 5 skips the chest parse entirely. Among the rest, just 2
                        // and 4 produce events.
                        if (data.getData().getType() != 5) {
                            TasksChestBean tasksChestBean = JSON.parseObject(data.getData().getContent(), TasksChestBean.class);
                            String mCurrentRoom = tasksChestBean.getRoom_id();
                            if (data.getData().getType() == 2 || data.getData().getType() == 4) {
                                RoomGiftMsgEvent roomGiftMsgEvent = new RoomGiftMsgEvent();
                                RoomGiftMsgBean roomGiftMsgBean = new RoomGiftMsgBean();
                                // The gift banner goes out for chests in every room, but it is
                                // flagged as current only when the chest's room id equals roomId.
                                roomGiftMsgBean.setCurrentRoom(TextUtils.equals(roomId, mCurrentRoom));
                                roomGiftMsgBean.setGiftType(1);
                                roomGiftMsgBean.setDrid(mCurrentRoom);
                                roomGiftMsgBean.setDn(tasksChestBean.getNickname());
                                roomGiftMsgBean.setTask_id(tasksChestBean.getTask_id());
                                roomGiftMsgEvent.roomGiftMsgBean = roomGiftMsgBean;
                                EventBus.getDefault().post(roomGiftMsgEvent);
                                AnchorTasksCompleteEvent tasksCompleteEvent = new AnchorTasksCompleteEvent();
                                tasksCompleteEvent.setBean(tasksChestBean);
                                EventBus.getDefault().post(tasksCompleteEvent);
                            }
                        }
                    } else if (data.getType() == 120) {
                        // 战况信息
                        BattleInfoBean battleInfo = JSON.parseObject(data.getData().getContent(), BattleInfoBean.class);
                        // The inner type is copied onto the bean because the battle bean is posted
                        // on its own, on the "event_battle_info" LiveEventBus channel.
                        battleInfo.setType(data.getData().getType());
                        LiveEventBus.get("event_battle_info").post(battleInfo);
                    } else if (data.getType() == 111) {
                        // 邀请通知
                        InviteNoticeBean inviteNoticeBean = JSON.parseObject(data.getData().getContent(), InviteNoticeBean.class);
                        InviteNoticeEvent inviteNoticeEvent = new InviteNoticeEvent();
                        inviteNoticeEvent.setInviteNoticeBean(inviteNoticeBean);
                        // The inner type travels on the event so that subscribers can tell the
                        // kinds of invite apart.
                        inviteNoticeEvent.setType(data.getData().getType());
                        EventBus.getDefault().post(inviteNoticeEvent);
                    } else if (data.getType() == 112) {
                        //圣诞活动
                        if (data.getData().getType() == 4) {
                            // Inner type 4 always posts a gift banner for any room, while
                            // ChristmasEvent is posted only for the current room.
                            ChristmasInfoBean infoBean = JSON.parseObject(data.getData().getContent(), ChristmasInfoBean.class);
                            RoomGiftMsgEvent roomGiftMsgEvent = new RoomGiftMsgEvent();
                            RoomGiftMsgBean roomGiftMsgBean = new RoomGiftMsgBean();
                            roomGiftMsgBean.setCurrentRoom(TextUtils.equals(roomId, infoBean.getRoom_id()));
                            roomGiftMsgBean.setGiftType(RoomGiftMsgBean.OTHER_GIFT);
                            roomGiftMsgBean.setDrid(infoBean.getRoom_id());
                            roomGiftMsgBean.setDn(infoBean.getNickname());
                            roomGiftMsgEvent.roomGiftMsgBean = roomGiftMsgBean;
                            EventBus.getDefault().post(roomGiftMsgEvent);

                            //仅当前房间发送活动事件
                            if (TextUtils.equals(roomId, infoBean.getRoom_id())) {
                                ChristmasEvent christmasEvent = new ChristmasEvent();
                                christmasEvent.setType(data.getData().getType());
                                christmasEvent.setBean(infoBean);
                                EventBus.getDefault().post(christmasEvent);
                            }
                        } else if (data.getData().getType() == 7) {
                            // Inner type 7 content is parsed straight into the event class and
                            // posted as it is.
                            UserGetChristmasGiftEvent event = JSON.parseObject(data.getData().getContent(), UserGetChristmasGiftEvent.class);
                            EventBus.getDefault().post(event);

                        } else {
                            // All other inner types post ChristmasEvent with no room check.
                            ChristmasInfoBean infoBean = JSON.parseObject(data.getData().getContent(), ChristmasInfoBean.class);
                            ChristmasEvent christmasEvent = new ChristmasEvent();
                            christmasEvent.setType(data.getData().getType());
                            christmasEvent.setBean(infoBean);
                            EventBus.getDefault().post(christmasEvent);
                        }
                    } else if (data.getType() == 115) {//新闻推送
                        NewsPushBean newsPushBean = JSON.parseObject(data.getData().getContent(), NewsPushBean.class);
                        EventBus.getDefault().post(newsPushBean);
                    } else if (data.getType() == 118 || data.getType() == 121) {//答题游戏即将开始
                        AnswerGameWillStartEvent event = JSON.parseObject(data.getData().getContent(), AnswerGameWillStartEvent.class);
                        EventBus.getDefault().post(event);
                    }
                }
            } catch (Exception e) {
                // The exception is logged and not rethrown, so one malformed message does not stop
                // later ones from being handled.
                Log.i("guess_info", "Socket Error! :" + e.toString());
            }
        }
    };
    /**
     * Socket 断开连接监听
     */
    private Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // No reconnect is attempted here; the listener only logs the disconnect.
            Log.i("guess_info", "Socket链接已断开");
        }
    };
    /**
     * Socket连接失败监听
     */
    private Emitter.Listener errorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Both connect errors and socket errors end up in this log.
            Log.i("guess_info", "Socket链接失败：" + args.toString());
        }
    };

    /**
     * Disconnects only when the id matches the last room passed to connect, so a page leaving an
     * older room does not close a newer room's socket. Once a socket exists, the listener fields
     * are nulled whatever the match, but the socket still holds the listeners it got from on(); nulling the fields does
     * not unregister them.
     */
    public void recycle(String roomId) {
        try {
            // Comparing against the stored id means a stale room id leaves the socket connected.
            if (TextUtils.equals(roomId, this.roomId)) {
                if (socket != null) {
                    socket.disconnect();
                }
            }
        } catch (Exception e) {
            // A failing disconnect is only printed, and the listener fields below are cleared
            // anyway.
            e.printStackTrace();
        }
        if (socket != null) {
            connectListener = null;
            messageListener = null;
            disconnectListener = null;
        }
    }

    @Nullable
    @Override
    public Object setData(int i, @Nullable Object... objects) {
        // Code 1 connects and code 2 recycles, each taking the room id as a String in objects[0];
        // any other code is ignored.
        switch (i) {
            case 1:
                connect((String) objects[0]);
                break;

            case 2:
                recycle((String) objects[0]);
                break;

            default:
                break;
        }
        // Every code returns null, so callers get no result back through this path.
        return null;
    }
}
