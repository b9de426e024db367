/*
 * Keeps one danmaku socket client per FragmentActivity for a live room, as a ViewModel. Call
 * getInstance, then initJniConnect to create the client and attach the listener, then
 * setDanmakuConnect. That call picks a random server from the room's list, configures and starts
 * the client, and loads the gift map. Outgoing actions (chat, colored chat, gifts, chests, play
 * points, rank and task queries) check network, connection and login, then go through the client.
 * Incoming data goes out through static post helpers on EventBus and LiveEventBus. Room, gift map
 * and face list are static and shared by every instance, and release clears the room. A nested
 * cache stuffer draws a fading background and the chosen font for each on-screen danmaku.
 */
package com.tencent.tv.qie.danmuku;

import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.text.TextPaint;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeto.lib.xdanmuku.bean.AdminBean;
import com.evmeto.lib.xdanmuku.bean.BlackBean;
import com.evmeto.lib.xdanmuku.bean.ChestRoominBean;
import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.evmeto.lib.xdanmuku.bean.LevelUpBean;
import com.evmeto.lib.xdanmuku.bean.MemberInfoBean;
import com.evmeto.lib.xdanmuku.bean.RankUpBean;
import com.evmeto.lib.xdanmuku.bean.RoomWelcomeMsgBean;
import com.evmeto.lib.xdanmuku.bean.ShareAward;
import com.evmeto.lib.xdanmuku.bean.UserGiftTitleBean;
import com.evmeto.lib.xdanmuku.danmuku.DanmukuClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.koushikdutta.ion.Ion;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.bean.UserDanmuCardInfoBean;
import com.tencent.tv.qie.danmuku.event.AdminBeanEvent;
import com.tencent.tv.qie.danmuku.event.BlackBeanEvent;
import com.tencent.tv.qie.danmuku.event.DanmuSpeakEvent;
import com.tencent.tv.qie.danmuku.event.GiftNewBroadEvent;
import com.tencent.tv.qie.danmuku.event.LevelUpEvent;
import com.tencent.tv.qie.danmuku.event.MemberInfoEvent;
import com.tencent.tv.qie.danmuku.event.RankUpEvent;
import com.tencent.tv.qie.danmuku.event.RcvRoomWelcomeEvent;
import com.tencent.tv.qie.danmuku.event.ShareAwardEvent;
import com.tencent.tv.qie.danmuku.event.UserGiftTitleEvent;
import com.tencent.tv.qie.danmuku.font.FontManager;
import com.tencent.tv.qie.live.recorder.RoomManagerDialog;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.EncryptionUtil;
import tv.douyu.misc.util.ValidateUtils;
import tv.douyu.model.bean.BattleInfoBean;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.roompart.card_collection.Collection;
import tv.douyu.roompart.card_collection.CollectionViewModel;
import tv.douyu.roompart.card_collection.OnColllectionDanmuEvent;
import tv.douyu.roompart.raffle.RafViewModel;
import tv.douyu.roompart.raffle.bean.RafUnderwayBean;
import tv.douyu.roompart.raffle.event.OnDanmuSendEvent;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.eventbus.ChestMsgEvent;
import tv.douyu.view.eventbus.ShowGiftPoupEvent;
import tv.douyu.view.view.player.DanmuControl;

/**
 * Ties the client's lifetime to the activity's ViewModelStore: onCleared calls release, so the
 * socket is stopped and freed when the activity is finally destroyed.
 */
public class DanmuManager extends BaseViewModel {
    /**
     * The message code updateHandler reacts to; sending it triggers one reconnect attempt while
     * fewer than five retries have been made.
     */
    public static final int RECONNECT_DANMU = 1908;
    public static int danmuMaxLength = 20;
    public static int ROCKET_VIEW_ID = 5;
    private static final String TAG = "DanmukuManager";
    /**
     * 弹幕服务器ip
     */
    public String ip;
    /**
     * 弹幕服务器port
     */
    public int port;
    /**
     * 弹幕结束时间
     */
    public static long danmukuend;
    /**
     * 弹幕开始时间
     */
    public static long danmukuppt;
    /**
     * 房间信息
     */
    public static RoomBean mRoomBean;
    /**
     * 默认表情列表
     */
    public static List<String> mStaticFacesList;
    /**
     * 弹幕客户端对象
     */
    private DanmukuClient mDanmukuClient = null;
    /**
     * 弹幕监听
     */
    public DefaultDanmuListener mDanmuListener;

    /**
     * -1 means no danmu card; getUserDanmuCardInfo overwrites it, and the value is then reused by
     * later plain sends too.
     */
    private int pid = -1;//弹幕卡道具pid
    /**
     * Seconds of speaking cooldown left; isHasSendDanmuAuthority refuses to send while it is above
     * zero and startCDTimer counts it down.
     */
    int CDTime;//cd时间
    private Timer CDTimer;//定时器对象

    private static ToastUtils mToastUtils;//吐司提示类
    /**
     * Gift lookup keyed by gift id, static and shared by all instances; setGiftMap clears and
     * refills it per room, and props overwrite gifts that share an id.
     */
    public static Map<String, GiftBean> giftMap = new ArrayMap<>();

    /**
     * Reconnect attempt counter; handlerReconnectDanmu increments it, and only release or
     * setDanmuRetryTimes resets it.
     */
    private int mDanmuRetryTimes = 0;
    public int maxPersonNum;//最大在线人数
    /**
     * Compared with "5" in getShenFen; rg is checked before pg.
     */
    String pg;//平台权限
    String rg;//房间权限
    boolean hasVerificationMobile;//是否验证手机

    static {
        // Runs once when the class loads, so SoraApplication.getInstance() must already be
        // available at that point.
        initStaticFaces();
    }

    /**
     * A Handler built without a Looper argument binds to the constructing thread's Looper, so the
     * manager must be created on a thread that has one, such as the main thread.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECONNECT_DANMU:
                    // Once five attempts are counted, further RECONNECT_DANMU messages are ignored
                    // until the counter is reset.
                    if (mDanmuRetryTimes < 5) {
                        handlerReconnectDanmu();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Chooses the environment and client type values in initDanmakuConnect; setDanmakuConnect sets
     * it before any early return.
     */
    private boolean isRecorder = false;

    /**
     * 此构造方法已经被弃用
     */
    @Deprecated
    public DanmuManager() {
    }

    /**
     * Only the first activity is kept; later calls with the same ViewModel leave mActivity
     * unchanged, and the toast helper is shared statically.
     */
    private void init(Activity activity) {
        if (mActivity == null) {
            mActivity = activity;
        }
        if (mToastUtils == null) {
            mToastUtils = ToastUtils.getInstance();
        }
    }

    public static DanmuManager getInstance(FragmentActivity activity) {
        // ViewModelProviders returns the same instance for the same activity, so repeated calls
        // share one manager and one client.
        DanmuManager manager = ViewModelProviders.of(activity).get(DanmuManager.class);
        manager.init(activity);
        return manager;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }

    public int getDanmuRetryTimes() {
        return mDanmuRetryTimes;
    }

    public void setDanmuRetryTimes(int danmuRetryTimes) {
        mDanmuRetryTimes = danmuRetryTimes;
    }

    /**
     * The list is assigned before the asset listing, so if listing throws, mStaticFacesList stays
     * an empty list rather than null.
     */
    private static void initStaticFaces() {
        try {
            mStaticFacesList = new ArrayList();
            String[] listFile = SoraApplication.getInstance().getAssets().list(DisPlayUtil.getFaceAssetsByDensity());
            LogUtil.i("cici", "faces length: "+listFile.length);
            for (int i = 0; i < listFile.length; i++) {
                mStaticFacesList.add(listFile[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getConnectDanmakuStatus() {
        return DanmuState.isConnectDanmaku();
    }

    /**
     * Wraps the same client for callers of getaDanmukuClient; release empties the reference before
     * dropping it, so holders of the wrapper then see null.
     */
    private AtomicReference aDanmukuClient;

    /**
     * Must run before setDanmakuConnect: without a client, initDanmakuConnect and
     * startDanmakuConnect do nothing. The client is fetched only once, and later calls just swap
     * the listener.
     */
    public void initJniConnect(DefaultDanmuListener danmuListener) {

        danmukuppt = System.currentTimeMillis();

        mDanmuListener = danmuListener;
        if (mDanmukuClient == null) {
            mDanmukuClient = DanmukuClient.getInstance(SoraApplication.getInstance());
            aDanmukuClient = new AtomicReference(mDanmukuClient);
        }

        mDanmukuClient.setListener(danmuListener);
    }

    public Activity mActivity;

    /**
     * 设置弹幕站对应信息，用于连接弹幕服务器
     *
     * @param bean
     */
    public void setDanmakuConnect(RoomBean bean, boolean isRecord) {
        // Room and mode are stored before the early returns, so handlerReconnectDanmu can retry
        // with this room even when this call bails out.
        mRoomBean = bean;
        this.isRecorder = isRecord;//判断是否是录屏

        // Does nothing offline or when already connected; this also stops a retry from
        // reconnecting an open connection.
        if (!SoraApplication.getInstance().isNetworkAvailable() || DanmuState.isConnectDanmaku()) return;
        if (bean == null || TextUtils.isEmpty(bean.getServerArray())) {
            return;
        }

        // The welcome line is posted before the server list is parsed, so it shows even when the
        // list turns out empty.
        postDanmuConnectMsg("欢迎来到" + mRoomBean.getName() + "的直播间", "欢迎来到" + mRoomBean.getName() + "的直播间");//添加直播间欢迎词

        JSONArray array = JSON.parseArray(bean.getServerArray());
        if (array == null || array.size() == 0) {
            return;
        }
        // The index is size * random, truncated toward zero. With a single server it is
        // always 0.
        JSONObject server = array.getJSONObject((int) (array.size() * Math.random()));
        ip = server.getString("ip");
        // Integer.parseInt throws NumberFormatException on a non-numeric port, and that exception
        // is not caught here.
        port = Integer.parseInt(server.getString("port"));
        // Parameters must be set on the client before start opens the socket.
        initDanmakuConnect(mRoomBean.getId());
        startDanmakuConnect(ip, port);
        //加载礼物列表
        setGiftMap(bean);
    }

    public void initDanmakuConnect(String rid) {

        // Anonymous users connect with empty name and password.
        String username = "";
        String pwd = "";
        if (UserInfoManger.getInstance().hasLogin()) {
            username = UserInfoManger.getInstance().getUserInfoElemS("username");
            pwd = UserInfoManger.getInstance().getUserInfoElemS("pwd");
        }
        if (mDanmukuClient != null) {
            int envi;
            int clientType;
            if (isRecorder) {
                envi = APIBase.isRelease ? 1 : 2;//1:正式参数2:开发参数
                clientType = 3;//屏幕录制弹幕
            } else {
                envi = APIBase.isRelease ? 0 : 1;//0:正式参数1:开发参数
                clientType = 1;//移动直播弹幕
            }
            // A positional array: device id, user name, password, room id, then three empty slots.
            mDanmukuClient.setParaments(clientType, envi, SoraApplication.getVersionInt(), new String[]{SoraApplication.getDeviceID(), username, pwd, rid, "", "", ""});//设置直播间初始参数

        }
    }

    /**
     * 加载礼物列表
     *
     * @param bean
     */
    private void setGiftMap(RoomBean bean) {
        // Cleared first so gifts of a previous room don't linger; props are only merged when the
        // gift list itself is non-null.
        giftMap.clear();
        if (bean != null && bean.getGifts() != null) {
            for (GiftBean gift : bean.getGifts()) {
                giftMap.put(gift.getId(), gift);
            }
            if (bean.getProps() != null) {
                for (GiftBean gift : bean.getProps()) {
                    giftMap.put(gift.getId(), gift);
                }
            }
        }
    }

    public void startDanmakuConnect(String ip, int port) { //开启socket
        if (mDanmukuClient != null) {
            mDanmukuClient.start(SoraApplication.getInstance(), ip, port, 0);
        }
    }

    /**
     * 获取宝箱，如果没登录会跳转登录页
     */
    public void getChest(String id, String rid) {
        // Checks run in order: network, then connection, then login timeout, which opens the login
        // page instead of claiming.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            toastOnUiThread("网络已断开");
            return;
        }
        if (!DanmuState.isConnectDanmaku()) {
            toastOnUiThread("服务器没有连接成功");
            return;
        }

        if (UserInfoManger.getInstance().isTimeOut()) {
            ARouter.getInstance().build("/user/login").withString("entryName", "宝箱").navigation();//登录
            return;
        }
        try {
            if (mDanmukuClient != null) {
                MobclickAgent.onEvent(mActivity,"giftlist_sent_video__success");
                mDanmukuClient.getChest(id, rid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送鱼丸弹幕
     *
     * @param bean
     */
    public int sendYuWan(GiftBean bean, boolean isSelfRoom) {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            toastOnUiThread("网络已断开");
            return -1;
        }
        if (!DanmuState.isConnectDanmaku()) {
            toastOnUiThread("弹幕服务器没有连接成功");
            return -2;
        }

        if (UserInfoManger.getInstance().isTimeOut()) {
            ARouter.getInstance().build("/user/login").withString("entryName", "送鹅蛋").navigation();//登录
            return -3;
        }
        if (isSelfRoom) {
            toastOnUiThread("自己的房间不能送鹅蛋");
            return -4;
        }

        // For example, a balance of 50 and a price of 100 returns -5 without any toast.
        if (NumberUtils.parseInt(UserInfoManger.getInstance().getYuwanCountStr()) < NumberUtils.parseInt(bean.getPC()))
            return -5;//礼物价格大于用户拥有的鹅蛋
        try {
            if (mDanmukuClient != null) {
                MobclickAgent.onEvent(mActivity,"giftlist_sent_video__success",bean.getName());
                mDanmukuClient.sendYuWan(bean.getId());
                // The gift popup event is posted only on KitKat and later; the gift itself is sent
                // on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    EventBus.getDefault().post(new ShowGiftPoupEvent());
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -6;
    }

    /**
     * 发送聊天弹幕
     *
     * @param text
     * @param colorType
     */
    public boolean sendDanmu(String text, int colorType) {

        try {
            if (!isHasSendDanmuAuthority()) {//弹幕发送权限判断

                return false;
            }

            // Text made only of spaces, such as "   ", becomes empty and is refused; a null text
            // throws and is caught, giving false.
            if (TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                toastOnUiThread("请输入弹幕");
                return false;
            }
            //判断表情内容是否不符合规则
            if (ValidateUtils.isInput("\\[emot:\\w+\\]", text) > 0) {
                if (TextUtils.isEmpty(ValidateUtils.intInput("\\[emot:\\w+\\]", text)))
                    colorType = 0;
            }

            // The colored path is asynchronous: true only means the card lookup started, and the
            // actual send happens in its callback.
            if (colorType == 0) {
                //普通弹幕
                return sendDanmu(text, colorType, pid);
            } else {
                //彩色弹幕
                getUserDanmuCardInfo(text, colorType);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 发送弹幕
     *
     * @param text
     * @param colorType
     */
    private boolean sendDanmu(String text, int colorType, int pid) {

        try {
            if (mDanmukuClient != null) {

                // The team comes from SUPPORT_TEAM by game id only while battle info exists, and
                // can be null if the id is not mapped.
                String team = "";
                if (BattleInfoBean.battleInfoBean != null) {
                    team = Constants.SUPPORT_TEAM.get(BattleInfoBean.battleInfoBean.getGame_id());
                }

                mDanmukuClient.sendDanmu(text, colorType, pid, FontManager.getCurrentFontId(), team);
            }
            // Also returns true when no client exists and nothing was sent.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 播放状态上传
     *
     * @param info
     */
    public void sendPlayPoint(String[] info) {

        try {
            if (mDanmukuClient != null) {
                mDanmukuClient.sendPlayPoint(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询排行榜
     */
    public void queryRankList(String rid) {
        try {
            if (mDanmukuClient != null) {

                mDanmukuClient.queryRankList(rid, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询任务时间，未登录时不查询
     */
    public void queryTaskTime() {
        try {
            if (mDanmukuClient != null) {
                // Skipped when the login has timed out, so anonymous users never query.
                if (!UserInfoManger.getInstance().isTimeOut()) {
                    mDanmukuClient.queryTaskTime(UserInfoManger.getInstance().getUserInfoElemS("uid"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止弹幕连接
     */
    public void stop() {
        // The control message is posted even when there is no client; state 12 is set only after
        // the client stopped.
        DanmuControl.post(5, 2);
        try {
            if (mDanmukuClient != null) {
                mDanmukuClient.stop();
                DanmuState.setCurrentState(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放弹幕
     */
    public void release() {
        // Stops first, then frees the client and clears the static room, so static helpers such as
        // postGiftMsg stop seeing a room for every instance.
        stop();
        mDanmuRetryTimes = 0;
        if (rafViewModel != null) {
            rafViewModel = null;
        }
        try {
            if (mDanmukuClient != null) {
                mDanmukuClient.release(false);
                mDanmukuClient = null;
               aDanmukuClient.set(null);
               aDanmukuClient=null;
            }
            mRoomBean = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新登录弹幕服务器
     */
    public void relogin() {
        try {
            if (mDanmukuClient != null) {
                // Reuses the ip and port last picked by setDanmakuConnect; before any pick these
                // are null and 0.
                mDanmukuClient.relogin(ip, port, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean hasShowReconnect = false;

    /**
     * Each attempt with a room counts a retry and reruns setDanmakuConnect, which may pick a
     * different random server, and then calls relogin with the stored ip and port.
     */
    private void handlerReconnectDanmu() {

        if (!DanmuState.isConnectDanmaku() && SoraApplication.getInstance().isNetworkAvailable()) {

            if (mRoomBean != null) {
                mDanmuRetryTimes++;
                setDanmakuConnect(mRoomBean, isRecorder);
            }

            if (!hasShowReconnect) {
                hasShowReconnect = true;
            }
            relogin();
        }
    }

    /**
     * 弹幕发送权限
     */
    private boolean isHasSendDanmuAuthority() {

        // Login redirect comes before the cooldown check; the cooldown toast appears only for
        // logged-in users.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            toastOnUiThread("网络已断开");
            return false;
        }
        if (!DanmuState.isConnectDanmaku()) {
            toastOnUiThread("弹幕服务器没有连接成功");
            return false;
        }

        if (!UserInfoManger.getInstance().hasLogin()) {
            //登录
            ARouter.getInstance().build("/user/login").withString("entryName", "发弹幕").navigation();
            return false;
        }
        if (CDTime > 0) {
            // For example, CDTime 3 shows "您的发言CD还有3秒".
            toastOnUiThread(String.format("您的发言CD还有%d秒", CDTime));
            return false;
        }
        return true;
    }


    public static void postDanmu(DanmukuBean message) {// 把这个事件实例对象发送出去
        EventBus.getDefault().post(new DanmuSpeakEvent(message));
    }

    public static void postUserGiftTitle(UserGiftTitleBean message) {
        EventBus.getDefault().post(new UserGiftTitleEvent(message));
    }

    public static void postLevelUp(LevelUpBean message) {
        EventBus.getDefault().post(new LevelUpEvent(message));
    }

    public static void postRankUp(RankUpBean message) {
        EventBus.getDefault().post(new RankUpEvent(message));
    }


    public static void postmemberInfo(MemberInfoBean message) {
        EventBus.getDefault().post(new MemberInfoEvent(message));
    }

    public static void postAdminInfo(AdminBean message) {
        EventBus.getDefault().post(new AdminBeanEvent(message));
    }

    /**
     * An instance method, unlike the other static post helpers.
     */
    public void postBlackInfo(BlackBean message) {
        EventBus.getDefault().post(new BlackBeanEvent(message));
    }

    public static void postDanmuConnectMsg(String roomId, String senders) {// 把这个事件实例对象发送出去
        Timber.d("postDanmuConnectMsg--->%s   %s", roomId, senders);
        // The arguments reach DanmuControl.post swapped: senders second, roomId third.
        DanmuControl.post(8, senders, roomId);
    }

    public void postShareAward(ShareAward award) {// 把这个事件实例对象发送出去
        EventBus.getDefault().post(new ShareAwardEvent(award));
    }

    /**
     * 欢迎进入房间提示广播
     *
     * @param bean .
     */
    public static void postRoomWelcomeMsg(RoomWelcomeMsgBean bean) {// 把这个事件实例对象发送出去

        EventBus.getDefault().post(new RcvRoomWelcomeEvent(bean));
    }

    /**
     * 礼物发送广播（使用eventbus）
     *
     * @param message .
     */
    public static void postGiftMsg(GiftNewBroadcastBean message, boolean isDouble) {
        // Calls message.toString() before any check, so message must be non-null.
        LogUtil.i("DanmukuManager", "GiftNewBroadEvent GET IS : " + message.toString());
        // Drops gifts from senders whose nickname maps to a non-empty entry in ignoreUserList.
        if (!TextUtils.isEmpty(RoomManagerDialog.ignoreUserList.get(message.getSrc_ncnm())))
            return;
        if (mRoomBean != null) {
            // A gift whose id equals any entry of the room's hide list is dropped before either
            // event is posted.
            if (mRoomBean.getHide_gifts() != null && mRoomBean.getHide_gifts().size() > 0) {
                for (Integer i : mRoomBean.getHide_gifts()) {
                    if (message.getGfid() != null && message.getGfid().equals(i)) {
                        return;
                    }
                }
            }
        }

        // Two separate event objects go out: one to EventBus and one to the LiveEventBus channel
        // that updates the anchor weight.
        EventBus.getDefault().post(new GiftNewBroadEvent(message, isDouble));
        LiveEventBus.get("event_update_anthor_weight").post(new GiftNewBroadEvent(message, isDouble));

        // Integer.valueOf throws on a non-numeric rpid; a positive value also announces a chest
        // built from the gift's time fields.
        if (message.getRpid() != null && Integer.valueOf(message.getRpid()) > 0) {
            ChestRoominBean chestBean = new ChestRoominBean();
            chestBean.setRpid(message.getRpid());
            chestBean.setStl(message.getSlt());
            chestBean.setEtl(message.getElt());
            EventBus.getDefault().post(new ChestMsgEvent(chestBean));
        }

    }

    /**
     * rg "5" wins over pg "5": rg=5 and pg=5 gives 主播, rg=1 and pg=5 gives 超管, anything else 普通.
     */
    public String getShenFen() {
        String shenFen = "普通";
        if (!TextUtils.isEmpty(rg) && rg.equals("5")) {
            shenFen = "主播";
        } else if (!TextUtils.isEmpty(pg) && pg.equals("5")) {
            shenFen = "超管";
        }
        return shenFen;
    }

    /**
     * Set CDTime before calling; the Timer ticks on its own thread every second after a one-second
     * delay and cancels itself at zero, so CDTime 3 ends after about three seconds.
     */
    void startCDTimer() {
        if (CDTimer == null) {
            CDTimer = new Timer();
            CDTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CDTime--;
                    if (CDTime <= 0) {
                        CDTime = 0;
                        CDTimer.cancel();
                        CDTimer = null;
                    }

                }
            }, 1000, 1000);
        }
    }

    /**
     * Needs init to have run so that mToastUtils is set.
     */
    void toastOnUiThread(String content) {
        mToastUtils.toastOnUiThread(content);
    }

    public AtomicReference getaDanmukuClient() {
        return aDanmukuClient;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * 抽奖信息
     */
    private RafViewModel rafViewModel;

    public void onRafStart(MemberInfoBean bean) {
        RafUnderwayBean rafBean = new RafUnderwayBean();
        rafBean.setRaffle_id(bean.getRafid());
        rafBean.setRaffle_type(bean.getRaft());
        rafBean.setNow_time(bean.getRafnt());
        rafBean.setEnd_time(bean.getRafet());
        rafBean.setGift_id(bean.getRafgid());
        rafBean.setSend_gift_num(bean.getRafdgc());

        // The raffle ViewModel is created once and only while the activity and its fragment
        // manager are alive; the data is delivered on the UI thread.
        if (rafViewModel == null && mActivity instanceof FragmentActivity && !mActivity.isFinishing() && !(((FragmentActivity) mActivity).getSupportFragmentManager().isDestroyed())) {
            rafViewModel = ViewModelProviders.of((FragmentActivity) mActivity).get(RafViewModel.class);
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rafViewModel != null) {
                    rafViewModel.setRafStartInfo(rafBean);
                }
            }
        });
    }

    // 集卡抽奖
    private CollectionViewModel mCollectionViewModel;

    public void onCollectionCardStart(MemberInfoBean bean) {
        Collection rafBean = new Collection();
        rafBean.setRaffle_id(bean.getRafid());
        rafBean.setRaffle_type(bean.getRaft());
        rafBean.setNow_time(bean.getRafnt());
        rafBean.setEnd_time(bean.getRafet());
        rafBean.setGift_id(bean.getRafgid());
        rafBean.setSend_gift_num(bean.getRafdgc());

        // Unlike the raffle path, this does not check the fragment manager and delivers on the
        // calling thread.
        if (mCollectionViewModel == null && mActivity instanceof FragmentActivity && !mActivity.isFinishing()) {
            mCollectionViewModel = ViewModelProviders.of((FragmentActivity) mActivity).get(CollectionViewModel.class);
        }
        if (mCollectionViewModel != null) {
            mCollectionViewModel.setCollectionData(rafBean);
        }
    }

    /**
     * 弹幕发送成功
     *
     * @param content
     * @param uid
     */
    public void onDanmuSendSuccessed(String content, String uid) {
        // Raffle content takes precedence: the collection branch runs only when no raffle danmu
        // text is pending. In either case the message must come from the logged-in user and match
        // the pending text.
        if (!mActivity.isDestroyed()) {
            RafViewModel rafViewModel = ViewModelProviders.of((FragmentActivity) mActivity).get(RafViewModel.class);
            CollectionViewModel collectionViewModel = ViewModelProviders.of((FragmentActivity) mActivity).get(CollectionViewModel.class);
            String sendDanmuContent = rafViewModel.getSendDanmuContent();
            String sendContent = collectionViewModel.getSendContent();
            if (sendDanmuContent != null) {
                if (UserInfoManger.getInstance().hasLogin() && TextUtils.equals(UserInfoManger.getInstance().getUid(),uid) && TextUtils.equals(sendDanmuContent,content)) {
                    // Appends the raffle id to the user's list, creating the list the first time;
                    // without raffle info an empty list is stored, but the event is still posted.
                    if (Constants.RAF_STATUS.containsKey(UserInfoManger.getInstance().getUid())) {
                        if (rafViewModel.getRafStartInfo().getValue() != null) {
                            Constants.RAF_STATUS.get(UserInfoManger.getInstance().getUid()).add(rafViewModel.getRafStartInfo().getValue().getRaffle_id());
                        }
                    } else {
                        List<String> status = new ArrayList<>();
                        if (rafViewModel.getRafStartInfo().getValue() != null) {
                            status.add(rafViewModel.getRafStartInfo().getValue().getRaffle_id());
                        }
                        Constants.RAF_STATUS.put(UserInfoManger.getInstance().getUid(), status);
                    }
                    EventBus.getDefault().post(new OnDanmuSendEvent());

                }
            }else if(sendContent!=null) {
                // The collection branch checks the collection data before reading the
                // collection id.
                if (UserInfoManger.getInstance().hasLogin() && TextUtils.equals(UserInfoManger.getInstance().getUid(),uid) && TextUtils.equals(sendContent,content)) {
                    if (Constants.COLLECTION_STATUS.containsKey(UserInfoManger.getInstance().getUid())) {
                        if (collectionViewModel.collectionData().getValue() != null) {
                            Constants.COLLECTION_STATUS.get(UserInfoManger.getInstance().getUid()).add(collectionViewModel.collectionData().getValue().getRaffle_id());
                        }
                    } else {
                        List<String> status = new ArrayList<>();
                        if (collectionViewModel.collectionData().getValue() != null) {
                            status.add(collectionViewModel.collectionData().getValue().getRaffle_id());
                        }
                        Constants.COLLECTION_STATUS.put(UserInfoManger.getInstance().getUid(), status);
                    }
                    EventBus.getDefault().post(new OnColllectionDanmuEvent());
                }
                }
            }
        }


    /**
     * 弹幕卡状态获取
     */
    public void getUserDanmuCardInfo(final String content,final int colorType) {
        // Without a room nothing happens and the text is silently dropped.
        if (mRoomBean != null) {
            String method = "/app_api/prop_app/get_danmu_num?";
            String call_url = EncryptionUtil.getEncryptionString(method, new ArrayList<>(), null, false);

            Ion.with(SoraApplication.getInstance())
                    .load("POST", APIBase.HOST_URL + call_url)
                    .setBodyParameter("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                    .setBodyParameter("rid", mRoomBean.getId())
                    .group(APIBase.getTag(this))
                    .asString()
                    .setCallback(new DefaultCallback<UserDanmuCardInfoBean>() {
                        @Override
                        public void onSuccess(UserDanmuCardInfoBean bean) {
                            super.onSuccess(bean);
                            // A count of "0" clears the card so the message goes out as a normal
                            // colored send; any other count sends it with the card's pid.
                            if ("0".equals(bean.cnt)) {
                                //没有弹幕卡
                                pid = -1;
                            } else {
                                pid = bean.pid;
                            }
                            sendDanmu(content,colorType,pid);
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                            // On failure the message is not sent, and pid is reset so later plain
                            // sends carry no card.
                            pid = -1;
                            mToastUtils.toast("弹幕卡状态获取失败，请重新发送");
                        }
                    });
        }
    }

    /**
     * 重写背景，覆盖下列其中的一个方法即可
     */
    public static class BackgroundCacheStuffer extends SpannedCacheStuffer {
        /**
         * One Paint is reused for every background draw; its shader is replaced on each call.
         */
        final Paint paint = new Paint();
        /**
         * Zero inset, so the background rectangle matches the danmaku's painted bounds.
         */
        private static float DANMU_PADDING_INNER = 0;

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromWorkerThread) {

            // The typeface is set per draw from the danmaku's font id, because the shared
            // TextPaint may hold another danmaku's font.
            if (danmaku.tag instanceof DanmukuBean) {
                String fz_fontid = ((DanmukuBean) danmaku.tag).getFz_fontid();
                Typeface mTypeface = FontManager.getInstance().getFontFromDisk(fz_fontid,true);
                paint.setTypeface(mTypeface);
            }
            super.drawText(danmaku, lineText, canvas, left, top, paint, fromWorkerThread);
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {

            paint.setAntiAlias(true);
            if (danmaku.tag instanceof DanmukuBean) {
                DanmukuBean mDanmukuData = (DanmukuBean) danmaku.tag;
                int color = DanmukuListView.getColor(mDanmukuData.getCol());
                // Colour 0 means no background is drawn for that danmaku.
                if (color != 0) {
                    // For 0xFFFF0000 this gives 0xFF0000; the seven evenly spaced stops then run
                    // 0xFFFF0000, 0xBBFF0000 down to 0x22FF0000 and end fully transparent across
                    // the canvas width.
                    int pureColor = color & 0xFFFFFF;
                    LinearGradient lg = new LinearGradient(0, 0, canvas.getWidth(), 0, new int[]{0xFF000000 + pureColor, 0xBB000000 + pureColor, 0x99000000 + pureColor, 0x77000000 + pureColor, 0x44000000 + pureColor, 0x22000000 + pureColor, 0x00000000}, null, Shader.TileMode.CLAMP);
                    paint.setShader(lg);

                    // The corner radius is twice the canvas height, for example 80 for a 40-pixel
                    // canvas.
                    int radio = canvas.getHeight() * 2;
                    canvas.drawRoundRect(new RectF(left + DANMU_PADDING_INNER, top + DANMU_PADDING_INNER, left + danmaku.paintWidth - DANMU_PADDING_INNER, top + danmaku.paintHeight - DANMU_PADDING_INNER), radio, radio, paint);
                }
            }
        }
    }

}
