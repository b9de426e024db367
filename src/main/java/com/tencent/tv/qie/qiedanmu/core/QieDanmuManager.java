/*
 * Keeps one socket connection per Activity to a live-comment server and turns the packets it
 * receives into toasts, stored user values and events posted to the Activity. connectRoom either
 * switches rooms on a live connection or starts one: it fetches the server node list over HTTP if
 * needed, picks a random "host:port" node and opens the socket. The listener authenticates after
 * connecting, starts heartbeats once login succeeds, and on failure drops the failed node and
 * tries another. Static fields share the node list, gift info and gift map across instances. The
 * expected call order is getInstance, then connectRoom, then send.
 */
package com.tencent.tv.qie.qiedanmu.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.assist.Network;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.NetClient;
import com.tencent.tv.qie.net.QieConnectChangedReceiver;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.oksocket.client.impl.client.ConnectionManagerImpl;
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
import com.tencent.tv.qie.qiedanmu.data.DanmuErrorBean;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftInfoBean;
import com.tencent.tv.qie.qiedanmu.data.rec.GiftBroadcastBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveBanUserBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftSendBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMessageRemoveBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMotorcadeBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendAuthBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendLocalDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendPulseBean;
import com.tencent.tv.qie.qiedanmu.util.BruteForceCoding;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.DialogManager;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * @desc  弹幕核心处理类注意里面的方法调用,最简单就四个,new、getInstance、connectRoom和send消息。
 * 不管是弹幕消息还是礼物消息都会分类发送以信息的方式发送到调用处
 */

public class QieDanmuManager extends BaseViewModel {

    /**
     * Socket connection manager. It is null until connect builds it and is set back to null by
     * disconnect, and most paths check it before use.
     */
    public IConnectionManager mManager;
    private SocketActionAdapter socketListener;
    private OkSocketOptions.Builder builder;
    private OkSocketOptions mOkOptions;
    private Handler handler;
    private FragmentActivity mActivity;
    private String roomId;
    private RoomBean roomBean;
    /**
     * Shared by every instance. switchServerReconncet removes failed nodes from it, so each
     * removal narrows the choices for all rooms until getDanmuIP replaces the list.
     */
    private static DanmuIpBean danmuIP;
    public static GiftInfoBean giftInfo;
    public static GiftBean fansCardGift;
    /**
     * Counts retries of the node-list request. After a first failure it goes 0, 1, 2, 3 across
     * three refetches; the fourth failure sees 3 > 2, shows the error and resets it to 0.
     */
    private int reTry = 0;
    /**
     * Node in use, as "host:port". A null value tells connect to pick a fresh random node before
     * connecting.
     */
    private String currentIP;
    private boolean isRoomChanged;
    /**
     * Gift and prop beans keyed by gift id, rebuilt by getGiftInfo. Incoming gift messages look up
     * their gfid here to attach display data.
     */
    public static Map<String,GiftBean > giftMap = new ArrayMap<>();

    @Deprecated
    public QieDanmuManager() {
        socketListener = new SocketActionAdapter() {

            // Incremented by each server switch and reset to 0 on a successful connection. Once it
            // exceeds 2, that is after three switches, further failures only show a local message
            // and no longer switch.
            private int mConnectionFailedTimes;//连接失败次数
            /**
             * Socket连接成功回调
             * <p>
             *
             */
            @Override
            public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
                // Authentication is not sent inside this callback but scheduled through delayRun
                // against the Activity, with a delay argument of 15.
                QieBaseEventBus.delayRun(getActivity(QieDanmuManager.this), this::authAfterDelay, 15);
                this.mConnectionFailedTimes = 0;
                runLog(QieDanmuManager.this, "弹幕连接成功"+ action+info.getIp()+info.getPort());
            }

            /**
             * Socket连接失败回调
             * <p>
             *
             */
            @Override
            public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {//还可以通过判断e来分析产生异常的原因
                //强制刷新一下底部弹幕连接的状态
                DanmuPoster.postActivity(getActivity(QieDanmuManager.this), "DANMU_CONTROL2", 1);
                // A failure without an exception only refreshes the status. With one, the message
                // shows the exception's class name with "Exception" removed; for example
                // SocketTimeoutException becomes "SocketTimeout".
                if (e != null) {
                    if (this.mConnectionFailedTimes > 2) {
                        send(new SendLocalDanmuBean("弹幕连接失败" + e.getClass().getSimpleName().replace("Exception", "")));
                    } else {
                        switchServerReconncet();
                    }
                    runLog(QieDanmuManager.this, "弹幕连接失败"+ action+e.getMessage());
                }
            }

            /**
             * Socket连接断开回调
             * <p>
             *
             */
            @Override
            public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {

                //强制刷新一下底部弹幕连接的状态
                DanmuPoster.postActivity(getActivity(QieDanmuManager.this), "DANMU_CONTROL2", 2);
                // The "disconnected" notice is skipped whenever currentIP is null, which is the
                // state switchServerReconncet leaves before it disconnects.
                if (getCurrentIp(QieDanmuManager.this) != null) {
                    send(new SendLocalDanmuBean("弹幕连接断开"));
                }
                // A ManuallyDisconnectException is not retried, so a deliberate disconnect does
                // not start a server switch.
                if (e != null && isNeedReconnect(e)) {
                    if (this.mConnectionFailedTimes > 2) {
                        send(new SendLocalDanmuBean("弹幕连接失败" + e.getClass().getSimpleName().replace("Exception", "")));
                    } else {
                        switchServerReconncet();
                    }
                }
                if (e != null) {
                    runLog(QieDanmuManager.this, "弹幕断开连接"+action+e.getMessage());
                }else {
                    runLog(QieDanmuManager.this, "弹幕断开连接"+action);
                }
            }

            /**
             * Socket接收到消息回调
             */
            @Override
            public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
                // Packets still queued on the main handler after disconnect() has cleared mManager
                // are dropped here. Test data from postTestData also needs a live manager to get
                // past this check.
                if (mManager == null) {
                    return;
                }
                // SocketDataBuilder splits the packet into an operation name and a JSON body.
                // DanmuParser turns the body into the typed bean that the cases below cast to.
                DefaultReceiveBean parse = SocketDataBuilder.parse(data);
                runLog(QieDanmuManager.this, parse);
                Object parse1 = DanmuParser.parse(parse.operation, parse.body);
                switch (parse.operation) {
                    case "DANMU_EVENT_3"://心跳响应
                        if(mManager!=null){
                            // Feeding the pulse manager marks the heartbeat as answered.
                            mManager.getPulseManager().feed();
                        }

                        break;
                    case "DANMU_EVENT_8":
                        // Login reply: status 0 means success, and any other value takes the
                        // failure branch, including codes not listed below.
                        int status = JSON.parseObject(parse.body).getIntValue("status");
                        if (status != 0) {//登陆失败
                            switch (status) {
                                case 4001:
                                case 4000://帐号身份过期
                                    notice("帐号身份过期,请重新登录");
                                    LiveEventBus.get("token_useless").post(null);
                                    break;
                                case 4002:
                                case 4003:
                                    banUser();
                                    break;
                                case 4004://您已被禁言
                                    notice("您已被禁言");
                                    break;
                            }
                            // Every failed login, whatever its status, posts state 1, the same
                            // value a connection failure posts.
                            DanmuPoster.postActivity(getActivity(QieDanmuManager.this), "DANMU_CONTROL2", 1);
                            runLog(QieDanmuManager.this, "弹幕登录失败");
                        } else {
                            send(new SendLocalDanmuBean("欢迎来到" + getRoomBean2(QieDanmuManager.this).getRoomInfo().getNick() + "的直播间"));
                            sendAntiFraudSystemMsg();
                            DanmuPoster.postActivity(getActivity(QieDanmuManager.this), "DANMU_CONTROL2", 0);
                            runLog(QieDanmuManager.this, "弹幕登录成功");
                            // Heartbeats start only after a successful login, at the frequency
                            // connect set on the options (heartbeat seconds × 1000).
                            mManager.getPulseManager().setPulseSendable(new SendPulseBean()).pulse();
                        }
                        break;
                    // Reply to the DANMU_EVENT_12 that connectRoom sends when it changes rooms on
                    // a live connection.
                    case "DANMU_EVENT_13"://房间切换成功
                        send(new SendLocalDanmuBean("欢迎来到" + getRoomBean2(QieDanmuManager.this).getRoomInfo().getNick() + "的直播间"));
                        sendAntiFraudSystemMsg();
                        runLog(QieDanmuManager.this, "房间切换成功");
                        break;
                    case "DANMU_EVENT_2021"://贵族防禁言
                        notice("你的贵族防禁言特权为你抵挡1次禁言");
                        send(new SendLocalDanmuBean("你的贵族防禁言特权为你抵挡1次禁言"));
                        break;
                    case "DANMU_EVENT_2002"://送礼物回调
                        // A non-zero err shows the server's msg. Otherwise the new level and
                        // balances go into the user-info store; a negative egan or edan leaves the
                        // stored value unchanged. The result is posted in both cases.
                        ReceiveGiftSendBean giftSendBean = (ReceiveGiftSendBean) parse1;
                        if (giftSendBean.err != 0) {
                            notice(giftSendBean.msg);
                        } else {
                            //更新用户信息
                            getUserInfo().putInt("lv",giftSendBean.level);
                            if(giftSendBean.egan>=0){
                                getUserInfo().putString("egan",String.valueOf(giftSendBean.egan));
                            }
                            if(giftSendBean.edan>=0){
                                getUserInfo().putString("edan",String.valueOf(giftSendBean.edan));
                            }
                        }
                        DanmuPoster.postActivity(getActivity(QieDanmuManager.this), parse.operation, parse1);
                        break;
                    case "DANMU_EVENT_2001"://接收礼物
                        ReceiveGiftBean giftBean = (ReceiveGiftBean) parse1;
                         // Only gifts whose gfid is in giftMap are posted, so gifts arriving
                         // before getGiftInfo completes, or with unknown ids, are dropped.
                         GiftBean gift = giftMap.get(String.valueOf(giftBean.gfid));
                         if(gift!=null){
                             giftBean.giftBean = gift;
                             DanmuPoster.postActivity(getActivity(QieDanmuManager.this), parse.operation, parse1);
                         }
                        break;
                    case "DANMU_EVENT_20000"://收到礼物广播
                        GiftBroadcastBean giftBroadcast = (GiftBroadcastBean) parse1;
                        // Unlike received gifts, broadcasts are posted even when the gift id is
                        // unknown; giftBean then stays unset.
                        GiftBean gift1 = giftMap.get(String.valueOf(giftBroadcast.gfid));
                        if(gift1!=null){
                            giftBroadcast.giftBean = gift1;
                        }
                        DanmuPoster.postActivity(getActivity(QieDanmuManager.this), parse.operation, parse1);
                        break;
                    case "DANMU_EVENT_2050"://车队弹幕广播
                        ReceiveMotorcadeBean motorcade = (ReceiveMotorcadeBean) parse1;
                        // The local notice is built from the user name (unm) and the team name
                        // (fnm) in the bean.
                        String  content = "车队召集："+motorcade.getUnm()+"响应车队召集，【"+motorcade.getFnm()+"】车队即将降临，快来一起响应吧~";
                        send(new SendLocalDanmuBean(content));
                        DanmuPoster.postActivity(getActivity(QieDanmuManager.this), parse.operation, parse1);
                        break;
                    case "DANMU_EVENT_20004"://广播禁言
                        ReceiveBanUserBean banUserBean = (ReceiveBanUserBean) parse1;
                        // uid is turned into a string so it can be compared with the stored uid
                        // string.
                        if (TextUtils.equals(getUid(),banUserBean.uid+"")) {
                            banUser();
                        }
                        DanmuPoster.postActivity(getActivity(QieDanmuManager.this), parse.operation, parse1);
                        break;

                    case "DANMU_EVENT_2099"://弹幕违规
                        notice("弹幕中有违规内容，发送失败");
                        break;
                    case "DANMU_EVENT_3002"://消息内容移除
                        ReceiveMessageRemoveBean messageRemoveBean = (ReceiveMessageRemoveBean) parse1;
                        if (messageRemoveBean != null) {
                            DanmuPoster.postActivity(getActivity(QieDanmuManager.this), parse.operation, parse1);
                        }
                        break;
                    case "DANMU_EVENT_5"://弹幕发送结果
                        // Result of a send. Codes not listed, 0 included, fall to default, which
                        // shows the server's msg; notice ignores an empty msg.
                        JSONObject jsonObject = JSON.parseObject(parse.body);
                        int error = jsonObject.getIntValue("error");
                        String msg = jsonObject.getString("msg");
                        switch (error) {
                            case 4000:
                            case 4001://帐号身份过期
                                notice("帐号身份过期,请重新登录");
                                break;
                            case 4008://鹅肝或道具不足
                                notice("发送失败,鹅肝或道具不足");
                                DanmuPoster.postActivity(getActivity(QieDanmuManager.this), "DANMU_EVENT_-2001", new DanmuErrorBean(error, "发送失败,鹅肝或道具不足"));
                                break;
                            case 4009://服务异常
                                notice("发送失败,道具服务异常");
                                break;
                            case 4012://道具失效
                                notice("贵族气泡失效");
                                // Resets the per-user bubble setting (key "Danmu_Bubble" plus uid)
                                // to 0, then tells the player through PLAYER_CONTROL_39.
                                MmkvManager.Companion.getInstance().getMMKV().putInt("Danmu_Bubble" + getUid(), 0);
                                PlayerActivityControl.post("PLAYER_CONTROL_39");
                                break;
                            case 4011://道具过期
                                notice("贵族气泡过期");
                                MmkvManager.Companion.getInstance().getMMKV().putInt("Danmu_Bubble" + getUid(), 0);
                                PlayerActivityControl.post("PLAYER_CONTROL_39");
                                break;
                            case 4002://账户被封禁
                            case 4003://账户被封禁
                                banUser();
                                break;
                            case 4004://您已被禁言
                                notice("您已被禁言");
                                break;
                            case 4101://发送弹幕 间隔 错误
                                // The cooldown comes from the "cd" field; for example cd 5 gives
                                // "您的发言间隔还有5秒".
                                notice(String.format("您的发言间隔还有%d秒", jsonObject.getIntValue("cd")));
                                break;
                            case 4103://等级未达到
                                notice("您的等级未达到当前房间发言要求");
                                break;
                            case 4104://没绑定手机
                                DialogManager.getInstance().showBindPhoneDialog("绑定手机才能发送弹幕哦！");
                                break;
                            case 4105://粉丝团等级未达到
                                notice("您的粉丝团等级未达到当前房间发言要求");
                                break;
                            case 4106://注册时间未达到
                                notice("您的注册时间未达到当前房间发言要求");
                                break;
                            case 4107://当前房间全员禁言
                                notice("当前房间全员禁言");
                                break;
                            default:
                                notice(msg);
                                break;
                        }
                        break;
                    default:
                        // All other operations are forwarded to the Activity unchanged, with their
                        // parsed bean.
                        DanmuPoster.postActivity(getActivity(QieDanmuManager.this), parse.operation, parse1);
                        break;
                }
            }

            /**
             * Socket写回调
             * <p>
             */
            @Override
            public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
                runLog(QieDanmuManager.this, data);
            }

            /**
             * 发送心跳包回调
             * <p>
             *
             */
            @Override
            public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
                runLog(QieDanmuManager.this, "发送弹幕心跳");
            }

            @Override
            public void onSocketIOThreadStart(String action) {

            }

            @Override
            public void onSocketIOThreadShutdown(String action, Exception e) {

            }

            // Any exception except a manual disconnect counts as grounds to reconnect.
            private boolean isNeedReconnect(Exception e) {//手动断开不重连
                return e != null && !(e instanceof ManuallyDisconnectException);
            }

            private void connectAfterDelay() {
                connect();
            }

            private void authAfterDelay() {
                auth();
            }

            // Does nothing while the device has no network; the network-change observer registered
            // in getInstance reconnects later instead. The failed node is removed from the shared
            // list and currentIP is cleared so connect picks another node. When no node is left, a
            // fresh list is fetched, and its success handler calls connect.
            private void switchServerReconncet() {
                if (Network.isConnected(getActivity(QieDanmuManager.this))) {
                    mConnectionFailedTimes++;
                    send(new SendLocalDanmuBean("弹幕正在重连中..."));
                    getDanmuIp().nodes.remove(getCurrentIp(QieDanmuManager.this));//切换服务器
                    setCurrentIp(QieDanmuManager.this, null);//切换服务器
                    mManager.disconnect();
                    if (getDanmuIp().nodes.size() == 0) {//当用完了当前房间的所有ip地址再更新ip地址
                        runGetDanmuIp(QieDanmuManager.this);
                    } else {
                        QieBaseEventBus.delayRun(getActivity(QieDanmuManager.this), this::connectAfterDelay, 50);
                    }
                    runLog(QieDanmuManager.this, "弹幕重连中" +this.mConnectionFailedTimes);
                }

            }
        };

        // Main-looper handler. The thread-mode tokens post every socket callback through it, so
        // the listener runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        builder = new OkSocketOptions.Builder();

        SLog.setIsDebug(true);
        // The library's reconnection manager is turned off; reconnection is handled by the
        // listener's own switching logic.
        builder.setReconnectionManager(null);
        builder.setCallbackThreadModeToken(new OkSocketOptions.ThreadModeToken() {
            @Override
            public void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable) {
                handler.post(runnable);
            }
        });
        builder.setReaderProtocol(new IReaderProtocol() {

            //包头固定为16个字节
            @Override
            public int getHeaderLength() {
                //返回自定义包头的长度
                return 16;
            }

            @Override
            public int getBodyLength(byte[] bytes, ByteOrder byteOrder) {
                //包头前四个字节为整包长度，减去包头长度即为包体长度
                return (int) BruteForceCoding.decodeIntBigEndian(bytes, 0, 4) - bytes.length;
            }

        }).setCallbackThreadModeToken(new OkSocketOptions.ThreadModeToken() {
            @Override
            public void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable) {
                handler.post(runnable);
            }
        });
    }

    /**
     * @desc 获取Activity作用域内的实例
     */
    public static QieDanmuManager getInstance(FragmentActivity activity) {
        // ViewModelProviders returns the same instance for the same Activity. mActivity is null on
        // the first call, and again after disconnect clears it, so the observer is registered on
        // each of those calls.
        QieDanmuManager userViewModel = ViewModelProviders.of(activity).get(QieDanmuManager.class);
        if (userViewModel.mActivity == null) {
            QieBaseEventBus.observe(activity, new EventObserver() {

                // Starts false, so the first network event only arms it. It is never reset, so
                // every later "connected" event reconnects the stored room; connectRoom returns
                // early if that room is already connected.
                private boolean needReconnect = false;

                @Override
                @EventObserve({"PLAYER_CONTROL_11", "QIE_EVENT_0", "event_user_login_change"})
                public void onReceive(String event, @Nullable Object object) {
                    switch (event) {
                        case "PLAYER_CONTROL_11":
                            // PLAYER_CONTROL_11 drops the socket and the Activity reference.
                            userViewModel.disconnect();
                            break;
                        case "QIE_EVENT_0":
                            QieConnectChangedReceiver.NetChangeBean netChangeBean = (QieConnectChangedReceiver.NetChangeBean) object;
                            if (netChangeBean.isConnect && needReconnect) {
                                if(!TextUtils.isEmpty(getRoomId(userViewModel))){
                                    userViewModel.send(new SendLocalDanmuBean("弹幕正在重连中..."));
                                    userViewModel.connectRoom(getRoomId(userViewModel));
                                }
                            } else {
                                needReconnect = true;
                            }
                            break;
                        case "event_user_login_change":
                            // A login change reconnects, so authentication is sent again with the
                            // new uid and token.
                            userViewModel.reconnect();
                            break;
                    }
                }
            });
            userViewModel.mActivity = activity;
        }
        return userViewModel;
    }

    public static String getRoomId(QieDanmuManager userViewModel){
        return userViewModel.roomId;
    }
    public RoomBean getRoomBean(){
        return roomBean;
    }
    public static RoomBean getRoomBean2(QieDanmuManager userViewModel){
        return userViewModel.roomBean;
    }
    public static int getReTry(QieDanmuManager userViewModel){
        return userViewModel.reTry;
    }
    /**
     * @desc 获取用户信息和uid tokenId
     */
    public static String getToken() {
        return getUserInfo().getString("token", "");
    }

    public static String getTokenId() {
        return getUserInfo().getString("tokenId", "");
    }

    public static String getUid() {
        return getUserInfo().getString("uid", "");
    }
    public static String getUserInfo(String keyName) {
        return getUserInfo().getString(keyName, "");
    }
    public static int getUserInfoInt(String keyName) {
        return getUserInfo().getInt(keyName, 0);
    }

    private String scheme() {
        return  (QieNetClient.isTest?"test://":"online://")+roomId;
    }
    public static MMKV getUserInfo() {
        return MmkvManager.Companion.getInstance().getUserInfoMMKV();
    }

    /**
     * @desc 连接弹幕服务器
     */
    private IConnectionManager connect() {
        // Without a non-empty node list, nothing happens and the current manager (possibly null)
        // is returned.
        if( danmuIP != null && danmuIP.nodes != null && danmuIP.nodes.size()>0){
            if (mManager == null) {  //没有就创建新的
                // The heartbeat is given in seconds and the builder takes milliseconds; for
                // example 30 becomes 30000. The connect timeout is 3 seconds.
                mOkOptions = builder.setPulseFrequency(danmuIP.heartbeat * 1000).setConnectTimeoutSecond(3).build();
                try {
                List<String> nodes = danmuIP.nodes;
                if (nodes.size()>0) {
                        // A random node is split on ":". An entry without a port or a numeric port
                        // throws inside the try, which leaves mManager null.
                        String ip = nodes.get(new Random().nextInt(nodes.size()));
                        currentIP = ip;
                        String[] split = currentIP.split(":");
                        log(currentIP);
                        mManager = createNewManager(new ConnectionInfo(split[0], Integer.parseInt(split[1])), mOkOptions);
                        mManager.registerReceiver(socketListener);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            //连接或者重连
            if (mManager != null && !mManager.isConnect()) {
                // Once a manager exists, a cleared currentIP (after a server switch) picks a new
                // node and retargets the existing manager instead of building a new one. This step
                // is not inside a try.
                if (currentIP == null && danmuIP.nodes.size()>0) {
                    List<String> nodes = danmuIP.nodes;
                    String ip = nodes.get(new Random().nextInt(nodes.size()));
                    currentIP = ip;
                    String[] split = currentIP.split(":");
                    log(currentIP);
                    ConnectionInfo info = new ConnectionInfo(split[0], Integer.parseInt(split[1]));
                    //切换连接服务器地址
                    mManager.switchConnectionInfo(info);
                }
                mManager.connect();
            }

        }
        return mManager;
    }

    private IConnectionManager createNewManager(ConnectionInfo info, OkSocketOptions okOptions) {
        IConnectionManager manager = new ConnectionManagerImpl(info, null);
        manager.option(okOptions);
        return manager;
    }

    /**
     * 获取弹幕服务地址
     */
    private void getDanmuIP() {
        log("获取弹幕服务器地址");

        // Requests the node list with client_type "android". Success stores it and connects;
        // failure retries through reTry.
        QieNetClient2.getIns().put("client_type","android").GET("v1/comet/list", new QieEasyListener2<DanmuIpBean>() {

            @Override
            public void onFailure(@NotNull QieResult<DanmuIpBean> response) {
                super.onFailure(response);
                if (reTry > 2) {
                    notice(response.getMsg());
                    reTry = 0;
                } else {
                    runGetDanmuIp(QieDanmuManager.this);
                    reTry++;
                }
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<DanmuIpBean> response) {
                // A success with null data keeps the old list and does not connect, but reTry is
                // still reset.
                if(response.getData()!=null){
                    setDanmuIp(response.getData());
                    connect();
                }
                reTry = 0;

            }

        });
    }

    private void log(Object s) {
        if (NetClient.HttpLogEnable) {
            s.toString();
        }
    }

    private void connectCurrentRoom() {
        connectRoom(roomId);
    }


    /**
     * 重连弹幕服务
     */
    private void reconnect() {
        // Without a manager there is nothing to reconnect. Otherwise the socket is dropped and
        // connectRoom(roomId) runs 300 ms later; because the room is unchanged and now
        // disconnected, that reaches connect() on the existing manager. new Handler() uses the
        // calling thread's looper.
        if (mManager != null) {
            mManager.disconnect();
            Handler handler = new Handler();
            handler.postDelayed(this::connectCurrentRoom, 300);
        }

    }

    /**
     * @desc 连接弹幕房间，未连接弹幕服务器时先连接服务器
     */
    public void connectRoom(String rid) {
        // 判断断还是新房间
        isRoomChanged = !TextUtils.equals(rid, roomId);
        // Gift info is fetched for every room change, even before the socket is connected.
        if (isRoomChanged) {
            getGiftInfo(rid);
        }
        if (isConnect()) { //已经连接过弹幕服务器
            if (TextUtils.equals(rid, roomId)) {//新的房间号跟以前一样 不作处理
                return;
            }
            roomId = rid;
            // On a live socket, changing rooms sends DANMU_EVENT_12 with the new scheme instead of
            // reconnecting; DANMU_EVENT_13 confirms it.
            mManager.send(new DefaultSendBean("DANMU_EVENT_12", scheme()));
        } else {//没连接过弹幕服务器
            // roomId is stored before connecting because auth builds the room address from it once
            // the connection succeeds.
            roomId = rid;
            if (danmuIP != null && danmuIP.nodes != null && danmuIP.nodes.size()>0) {
                //不为空
                connect();
            } else {
                getDanmuIP();
            }
        }

    }

    /**
     * @desc 断开弹幕服务器并释放Activity引用
     */
    public void disconnect() {
        if (mManager != null) {
            // The listener is removed before disconnecting, so this disconnection does not run its
            // reconnect logic. Clearing mManager makes the next connect build a new manager.
            mManager.unRegisterReceiver(socketListener);
            mManager.disconnect();
        }
        mActivity = null;
        mManager = null;
    }


    /**
     * @desc ViewModel销毁时断开弹幕服务器
     */
    @Override
    public void onCleared() {
        // The socket is closed when the ViewModel is cleared.
        super.onCleared();
        disconnect();
    }

    /**
     * @desc 判断弹幕服务是否连接
     */
    public boolean isConnect() {
        if (mManager != null) {
            return mManager.isConnect();
        }
        return false;
    }

    /**
     * @desc 给弹幕服务器发送弹幕
     */
    public boolean send(ISendable iSendable) {
        // Local messages never reach the socket: they are posted to the Activity as
        // DANMU_EVENT_-2000 and count as sent, even when there is no Activity.
        if (iSendable instanceof SendLocalDanmuBean) {
            DanmuPoster.postActivity(mActivity, "DANMU_EVENT_-2000", iSendable);
            return true;
        }
        if (isConnect()) {
            if(!TextUtils.isEmpty(getUid())){
                if (iSendable instanceof SendDanmuBean) {//发送弹幕消息如果是超级弹幕 而且钱不够 就不处理
                    SendDanmuBean danmuBean = (SendDanmuBean) iSendable;
                    // A super danmu that cannot be paid for returns false with no message.
                    if (danmuBean.isSuperDanmu() && !danmuBean.canSendSuperDanmu()) {
                        return false;
                    }
                }
                mManager.send(iSendable);
                return true;
            }else {
                // Without a uid, the send is refused and the quick-login screen opens.
                ARouter.getInstance().build("/user/quick_login").withString("entryName", "发送弹幕").navigation();
            }
        } else {
            notice("弹幕服务器未连接");
        }
        return false;
    }

    /**
     * @desc 显示错误信息
     */
    public void notice(String message) {
        // Without an Activity, for example after disconnect, errors are not shown.
        if(mActivity==null){
            return;
        }
        if (StringUtils.isNotEmpty(message)) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @desc 弹幕服务器登录认证
     */
    private void auth() {
        if (null == mManager) return;
        if(!TextUtils.isEmpty(getUid())){
            // A logged-in user authenticates with the numeric uid and tokenId; otherwise uid 0 and
            // a null token are sent, for anonymous viewing.
            mManager.send(new SendAuthBean(Integer.parseInt(getUid()), getTokenId(), scheme()));
        }else {
            mManager.send(new SendAuthBean(0, null, scheme()));
        }

    }

    /**
     * @desc 模拟收到服务器数据，用于测试
     */
    public void postTestData(String operation, String jsonBody) {
        OriginalData originalData = new OriginalData();
        // The operation number is read from the name; for example "DANMU_EVENT_2001" gives 2001.
        // That number is encoded into a header and the packet is fed to the listener with null
        // info and action.
        int i = Integer.parseInt(operation.replace("DANMU_EVENT_", ""));
        byte[] bytes = jsonBody.getBytes();
        byte[] head = SocketDataBuilder.encodeHead(i, bytes);
        originalData.setHeadBytes(head);
        originalData.setBodyBytes(bytes);
        socketListener.onSocketReadResponse(null, null, originalData);
    }

    public void postTestData(String operation, Object object) {
        postTestData(operation, JSON.toJSONString(object));
    }

    public void connectRoom(RoomBean roomBean){
        // Skipped while the Activity is finishing, or when the same RoomBean object is passed
        // again. The check uses reference identity, not equals.
        if((mActivity!=null && mActivity.isFinishing()) || this.roomBean == roomBean){
            return;
        }
        this.roomBean = roomBean;
        connectRoom(roomBean.getRoomInfo().getId());
    }

    private void banUser(){
        // Failures in reaching the login provider, such as a null or wrong-typed navigation
        // result, are caught so the token invalidation and reconnect below still run.
        try {
            ((BaseObjectProvider) ARouter.getInstance().build("/user/login_provider").navigation()).setData(1,mActivity,"账户被封禁，请联系客服处理");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        LiveEventBus.get("token_useless").post(null);
        // Reconnecting makes auth run again with whatever identity remains after the token is
        // invalidated.
        reconnect();
    }

    /**
     * 获取房间的礼物信息
     * @param roomId
     */
    public void getGiftInfo(String roomId){
        // On failure only a log is written, and the previous giftInfo and giftMap stay in place.
        QieNetClient2.getIns().put().GET("v1/gift/get_gift_prop/"+roomId, new QieEasyListener2<GiftInfoBean>(this) {
            @Override
            public void onFailure(@NotNull QieResult<GiftInfoBean> response) {
                Log.e("yd","礼物列表解析出错 "+response.toString());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<GiftInfoBean> response) {
                giftInfo = response.getData();
                if(giftInfo!=null){
                    giftInfo.roomId = roomId;
                }
                // The map and fan-card gift are cleared even when the response has no data.
                giftMap.clear();
                fansCardGift = null;
                if(giftInfo!=null && giftInfo.giftInfo!=null){
                    DanmuPoster.postActivity(QieDanmuManager.getActivity(QieDanmuManager.this), "DANMU_CONTROL1", response.getData());//通知更新礼物列表
                    // Props are only processed when the gift list is non-null. Props go in first,
                    // so a gift sharing a prop's id replaces it in the map.
                    if(giftInfo.propInfo!=null){//道具
                    for (GiftBean bean:giftInfo.propInfo){
                        bean.isProp = true;
                        giftMap.put(bean.giftId,bean);
                    }
                    }
                    for (GiftBean bean:giftInfo.giftInfo){
                        if(bean.joinFansMark == 1){//粉丝卡
                            // If several gifts carry joinFansMark 1, the last one becomes
                            // fansCardGift, and each of them posts DANMU_CONTROL3.
                            fansCardGift = bean;
                            DanmuPoster.postActivity(QieDanmuManager.getActivity(QieDanmuManager.this), "DANMU_CONTROL3", bean);
                        }
                        giftMap.put(bean.giftId,bean);
                    }
                }

            }
        });
    }

    /**
     * These static accessors let the anonymous listener and other callers reach this instance's
     * private state and methods.
     */
    public static FragmentActivity getActivity(QieDanmuManager danmuManager){
        return danmuManager.mActivity;
    }
    public static DanmuIpBean getDanmuIp(){
        return danmuIP;
    }
    public static void setDanmuIp(DanmuIpBean danmuIp){
        danmuIP = danmuIp;
    }
    public static void setReTry(QieDanmuManager danmuManager, int i){
        danmuManager.reTry = i;
    }
    public static String getCurrentIp(QieDanmuManager danmuManager){
        return danmuManager.currentIP;
    }
    public static void setCurrentIp(QieDanmuManager danmuManager,String currentIP){
        danmuManager.currentIP =  currentIP;
    }
    public static void runGetDanmuIp(QieDanmuManager danmuManager){
        danmuManager.getDanmuIP();
    }
    private void  sendAntiFraudSystemMsg(){
        // Each system message configured for the room is shown as a local message, in list order;
        // nothing is shown when roomBean is unset.
        if(roomBean!=null){
            List<String> dmSysMsg = roomBean.getDmSysMsg();
            if(dmSysMsg!=null){
                for (int i=0;i<dmSysMsg.size();i++){
                    String s = dmSysMsg.get(i);
                    send(new SendLocalDanmuBean(s));
                }
            }
        }
    }
    public static void runBanUser(QieDanmuManager danmuManager){
       danmuManager.banUser();
    }
    public static void runReconnect(QieDanmuManager danmuManager){
        danmuManager.reconnect();
    }
    public static void runAuth(QieDanmuManager danmuManager){
        danmuManager.auth();
    }
    public static void runSendAntiFraudSystemMsg(QieDanmuManager danmuManager){
        danmuManager.sendAntiFraudSystemMsg();
    }
    public static IConnectionManager runConnect(QieDanmuManager danmuManager){
        return danmuManager.connect();
    }
    public static Handler getHandler(QieDanmuManager danmuManager){
        return danmuManager.handler;
    }
    public static void runLog(QieDanmuManager danmuManager, Object o){
        danmuManager.log(o);
    }
}
