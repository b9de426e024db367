/*
 * Receives each callback of the danmu socket and turns it into app-side effects. Most messages are
 * wrapped in an event and posted on the greenrobot EventBus or on a named LiveEventBus channel. A
 * few also update state held on the shared DanmuManager, such as the room bean, CD time, maximum
 * length, verification flag and peak online count, or the global DanmuState. Connection callbacks
 * set DanmuState codes; onError also queues message 1908 on the manager's update handler for some
 * error codes, and onConnect resets the retry count and reports the load time. onRoomSendResponse
 * stores the cooldown that the cooldown toast in onRoomSendDanmuRetrun later reads.
 */
package com.tencent.tv.qie.danmuku;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evmeto.lib.xdanmuku.bean.AdminBean;
import com.evmeto.lib.xdanmuku.bean.BlackBean;
import com.evmeto.lib.xdanmuku.bean.ChestGetBackBean;
import com.evmeto.lib.xdanmuku.bean.CollectCardEndBean;
import com.evmeto.lib.xdanmuku.bean.CollectionCardStartBean;
import com.evmeto.lib.xdanmuku.bean.DanmuSendResponseBean;
import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.evmeto.lib.xdanmuku.bean.EGanChangeBean;
import com.evmeto.lib.xdanmuku.bean.EggBean;
import com.evmeto.lib.xdanmuku.bean.ErrorBean;
import com.evmeto.lib.xdanmuku.bean.Gbmres;
import com.evmeto.lib.xdanmuku.bean.GiftChest2018GetBean;
import com.evmeto.lib.xdanmuku.bean.GiftChest2018StartBean;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.evmeto.lib.xdanmuku.bean.GiftSendBackMsgBean;
import com.evmeto.lib.xdanmuku.bean.KeepLiveBean;
import com.evmeto.lib.xdanmuku.bean.LevelUpBean;
import com.evmeto.lib.xdanmuku.bean.LiveStatusBean;
import com.evmeto.lib.xdanmuku.bean.MemberInfoBean;
import com.evmeto.lib.xdanmuku.bean.NbpkStatusBean;
import com.evmeto.lib.xdanmuku.bean.PingFenSocBean;
import com.evmeto.lib.xdanmuku.bean.PkStatusBean;
import com.evmeto.lib.xdanmuku.bean.QieToolsBean;
import com.evmeto.lib.xdanmuku.bean.RafStartBean;
import com.evmeto.lib.xdanmuku.bean.RaffEndBean;
import com.evmeto.lib.xdanmuku.bean.RaffOwnerInfoBean;
import com.evmeto.lib.xdanmuku.bean.RaffStatusChangeBean;
import com.evmeto.lib.xdanmuku.bean.RankBean;
import com.evmeto.lib.xdanmuku.bean.RankUpBean;
import com.evmeto.lib.xdanmuku.bean.RedPacketRainBean;
import com.evmeto.lib.xdanmuku.bean.RoomBean;
import com.evmeto.lib.xdanmuku.bean.RoomChestBean;
import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;
import com.evmeto.lib.xdanmuku.bean.RoomIllegalNotifyBean;
import com.evmeto.lib.xdanmuku.bean.RoomWelcomeMsgBean;
import com.evmeto.lib.xdanmuku.bean.ShareAward;
import com.evmeto.lib.xdanmuku.bean.ToolsRewardBean;
import com.evmeto.lib.xdanmuku.bean.UpdateHotV;
import com.evmeto.lib.xdanmuku.bean.UserGiftTitleBean;
import com.evmeto.lib.xdanmuku.danmuku.DanmuListener;
import com.evmeto.lib.xdanmuku.utils.Response;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.wxg.giftchest2018.GiftChest2018GetEvent;
import com.torvevia.wxg.giftchest2018.GiftChest2018StartEvent;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.event.DanmuConnectSuccessEvent;
import com.tencent.tv.qie.danmuku.event.OnEggResponseEvent;
import com.tencent.tv.qie.danmuku.event.RankListEvent;
import com.tencent.tv.qie.danmuku.event.RoomGiftMsgEvent;
import com.tencent.tv.qie.live.recorder.RoomManagerDialog;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.WeightUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import timber.log.Timber;

import tv.douyu.base.event.PlayerEvent;
import tv.douyu.misc.util.ValidateUtils;
import tv.douyu.roompart.card_collection.CollectCardStartEvent;
import tv.douyu.roompart.raffle.event.RafStartEvent;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.BroadcastToolsReceivedEvent;
import tv.douyu.view.eventbus.ChestGetBackEvent;
import tv.douyu.view.eventbus.ChestRoominEvent;
import tv.douyu.view.eventbus.CollectCardEndEvent;
import tv.douyu.view.eventbus.RaffEndEvent;
import tv.douyu.view.eventbus.RaffOwnerInfoEvent;
import tv.douyu.view.eventbus.RaffStatusChangeEvent;
import tv.douyu.view.eventbus.RoomChestEvent;
import tv.douyu.view.eventbus.UserReceivedToolsRewardEvent;
import tv.douyu.view.view.player.DanmuControl;

/**
 * Description：默认弹幕监听
 */
public class DefaultDanmuListener implements DanmuListener {

    private static final String TAG = "DefaultDanmuListener";

    /**
     * Shared with the manager: callbacks read and overwrite its public fields (mRoomBean, CDTime,
     * pg, rg, maxPersonNum and others), so every change made here is visible to the manager and to
     * other users of it.
     */
    protected DanmuManager manager;
    protected Handler updateHandler;


    /**
     * Caches the manager's updateHandler at construction, so the manager must have created that
     * handler before this listener is built; a handler replaced later on the manager is not seen
     * here.
     */
    public DefaultDanmuListener(DanmuManager manager) {
        this.manager = manager;
        this.updateHandler = manager.updateHandler;
    }
    @Override
    public void onDanmakuReceived(DanmukuBean danmakuBean) {
        LogUtil.d(TAG,"danmakuBean:"+danmakuBean.toString());
        // Only danmu with result code "0" are shown, and only when the sender's nickname has no
        // non-empty entry in the room's ignore list.
        if (TextUtils.equals("0",danmakuBean.getResCode()) && TextUtils.isEmpty (RoomManagerDialog.ignoreUserList.get (danmakuBean.getNickName()))) {

            // Content containing emoticon tokens of the form [emot:word] is rewritten against the
            // static faces list; if the rewrite yields null or an empty string, the whole danmu is
            // dropped and nothing is posted.
            if ( 0 < ValidateUtils.isInput("\\[emot:\\w+\\]",danmakuBean.getContent())){
                String danmunContent = ValidateUtils.listInputWithStr("\\[emot:\\w+\\]",danmakuBean.getContent(), DanmuManager.mStaticFacesList);
                if (null != danmunContent && 0 < danmunContent.length ()) {
                    danmakuBean.setContent(danmunContent);
                }
                else return;
            }
            DanmuManager.postDanmu(danmakuBean);
            Timber.d("onDanmuReceived------>%s", danmakuBean);
            // In landscape the same bean is also posted on the DANMU_LANDSCAPE_POST channel, in
            // addition to the normal postDanmu path.
            if (DeviceUtils.isScreenLandscape()) {
                LiveEventBus.get("DANMU_LANDSCAPE_POST", DanmukuBean.class).post(danmakuBean);
            }
        }
    }

    @Override
    public void onError(ErrorBean error) {
        LogUtil.d(TAG,"onError"+error.getCode());
        LogUtil.d(TAG, "onError:PID:" + android.os.Process.myPid());

        // Removing any pending 1908 message first means the branches below leave at most one such
        // message queued per error.
        DanmuState.setCurrentState (-2); //弹幕连接失败
        updateHandler.removeMessages(1908);

        // With no network the manager is stopped and no 1908 message is queued, so nothing further
        // happens here until something outside this callback acts.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            DanmuManager.postDanmuConnectMsg("您的网络已经断开","您的网络已经断开");
            manager.stop();
            MobclickAgent.onEvent (manager.getContext(),"player_damaku_loading_reecode", "NO_NetWork");
        } else {
            if(!TextUtils.isEmpty(error.getMessage())){
                // Code "443" queues 1908 after 5 seconds. An empty code, or "51", "52" or "53",
                // queues it at once. "59" and any other code only show the message to the user.
                if ("443".equals(error.getCode())) {
                    updateHandler.sendEmptyMessageDelayed(1908, 5000);
                    MobclickAgent.onEvent (manager.getContext(), "player_damaku_loading_reecode", "NetWork_Error");
                } else if(TextUtils.isEmpty(error.getCode())){
                    updateHandler.sendEmptyMessageDelayed(1908, 0);
                } else if ("51".equals(error.getCode())) {
                    updateHandler.sendEmptyMessageDelayed(1908, 0);
                } else if ("52".equals(error.getCode())) {
                    updateHandler.sendEmptyMessageDelayed(1908, 0);
                } else if ("53".equals(error.getCode())) {
                    updateHandler.sendEmptyMessageDelayed(1908, 0);
                } else if ("59".equals(error.getCode())) {
                    // Code "59" sets state -10 instead of the -2 set above and queues nothing.
                    DanmuState.setCurrentState (-10);
                    DanmuManager.postDanmuConnectMsg(error.getMessage(),error.getMessage());
                } else {
                    // Unrecognised codes show the server's message and are counted as unknown
                    // errors, with no 1908 message queued.
                    DanmuManager.postDanmuConnectMsg(error.getMessage(),error.getMessage());
                    MobclickAgent.onEvent (manager.getContext(), "player_damaku_loading_reecode", "Unknow_Error");
                }
            } else{
                // A blank message is treated as a client-side error and queues 1908 at once,
                // whatever the code.
                updateHandler.sendEmptyMessageDelayed(1908, 0);
                MobclickAgent.onEvent (manager.getContext(), "player_damaku_loading_reecode", "Clent_Error");
            }
            // A message containing 封禁 (ban) opens the login provider found through ARouter with
            // the message and clears the stored user info. This runs after the code dispatch
            // above, so a 1908 message may already be queued.
            if(!TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("封禁")){
                try {
                    BaseObjectProvider provider = (BaseObjectProvider) ARouter.getInstance().build("/user/login_provider").navigation();
                    provider.setData(1, manager.mActivity,error.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the provider lookup or setData throws, because the exception is
                // caught and only printed.
                UserInfoManger.getInstance().cleanUserInfo();
                return;
            }
        }

    }

    @Override
    public void onConnect(int icon, RoomBean Roombean) {
        // Icon 100 only records room details from the RoomBean; every other icon value takes the
        // else branch that marks the connection as established.
        if (icon == 100) { //弹幕成功 开始获取当前用户角色
            this.manager.pg = Roombean.getPg();
            this.manager.rg = Roombean.getRoomGroup();

            // 手机验证
            if("1".equals(Roombean.getNpv())){
                // Npv "1" means the user still needs phone verification; any other value, null
                // included, sets hasVerificationMobile to true.
                this.manager.hasVerificationMobile=false;
            }else{
                this.manager.hasVerificationMobile=true;
            }
        } else {
            // Resets the retry count, sets state 11, and re-queries the rank list when the room
            // has an id.
            this.manager.setDanmuRetryTimes (0);
            DanmuState.setCurrentState (11);
            // With no room bean this returns early, so the load-time report and
            // DanmuConnectSuccessEvent below are skipped; the icon 100 branch always reaches them.
            if (manager.mRoomBean == null) return;

            if (!TextUtils.isEmpty(manager.mRoomBean.getId())) {
                this.manager.queryRankList(manager.mRoomBean.getId());

            }
            manager.hasShowReconnect = false;
            DanmuControl.post(5,0);
        }
        manager.danmukuend = System.currentTimeMillis();
        // Elapsed time is reported in half-second buckets, rounded down and plus one. For example,
        // 1200 ms gives 1200/500 = 2, plus 1 = 3, sent as "3*0.5s", and 0 ms gives "1*0.5s".
        long time = ((manager.danmukuend - manager.danmukuppt) / 500) + 1;
        MobclickAgent.onEvent (manager.getContext(), "player_damaku_loading", time + "*0.5s");
        EventBus.getDefault().post(new DanmuConnectSuccessEvent());
    }

    @Override
    public void onDisconnect() {
        LogUtil.d(TAG,"onDisconnect");
        DanmuState.setCurrentState (12);
    }

    /**
     * 主播开播状态信息
     */
    @Override
    public void onLiveStatusReceived(LiveStatusBean liveStatusBean) {
        LogUtil.i(TAG, "[onLiveStatusReceived] code:" + liveStatusBean.getLiveStatus());
        String liveStatus = liveStatusBean.getLiveStatus();
        String roomID = liveStatusBean.getRoomID();
        // Status updates for any room other than the one loaded in the manager are ignored. Status
        // "0" also shows a stopped-live toast, and any other status is copied into the room bean
        // as is.
        if (manager.mRoomBean != null && roomID.equals(manager.mRoomBean.getId())) {
            if ("0".equals(liveStatus)) {
                manager.mRoomBean.setState("0");//未开播
                manager.toastOnUiThread("该房间已停止直播！");
                if ("2".equals(liveStatusBean.getCode())) {
                } else if ("1".equals(liveStatusBean.getCode())) {
                }
            } else {
                manager.mRoomBean.setState(liveStatus);
            }
        }
    }

    @Override
    public void onRoomSendDanmuRetrun(DanmukuBean danmakuBean) {
        LogUtil.i("DefaultDanmuListener1", "[onRoomDanmuReceived] code:" + danmakuBean.getResCode()) ;
        // Switches on the server's result for a danmu this user sent. Success hands the content
        // and sender uid to the manager, most failure codes only show a toast, and codes not
        // listed here are ignored.
        switch (danmakuBean.getResCode()) {
            case "0"://发送成功
                if(manager!=null) {
                    manager.onDanmuSendSuccessed(danmakuBean.getContent(), danmakuBean.getUserInfo().getUid());
                }
                break;
            case "2":{//被禁言
                manager.toastOnUiThread ("您已经被房间禁止发言");
                break;
            }
            case "5": {
                manager.toastOnUiThread("您已经被全站禁言");
                DanmuManager.postDanmuConnectMsg("您已经被全站禁言","您已经被全站禁言");
                break;
            }
            case "218":
                manager.toastOnUiThread ("请先去绑定手机");
                break;
            case "208":
                manager.toastOnUiThread ("用户未找到");
                break;
            case "289":
                manager.toastOnUiThread ("聊天内容重复");
                break;
            case "290":
                // CDTime is the remaining cooldown stored by onRoomSendResponse and counted by the
                // manager's CD timer; for example, 7 is shown as 7 seconds.
                manager.toastOnUiThread(String.format ("您的发言CD还有%d秒", manager.CDTime));
                break;
            case "294":
                break;
            // Codes "288" and "356" only rewrite the bean's result code to "0" on this object; no
            // toast or manager call is made.
            case "288":
            case "356":
                danmakuBean.setResCode("0");
                break;
        }
    }

    @Override
    public void onRoomSendResponse(DanmuSendResponseBean danmuSendResponseBean) {
        LogUtil.i("cici", "getMaxlength: " + danmuSendResponseBean.getMaxlength());
        // A blank maxlength falls back to 20 characters; a non-numeric value makes
        // Integer.parseInt throw out of this callback.
        if (danmuSendResponseBean != null && !TextUtils.isEmpty(danmuSendResponseBean.getMaxlength())) {
            DanmuManager.danmuMaxLength = Integer.parseInt(danmuSendResponseBean.getMaxlength());
        } else {
            DanmuManager.danmuMaxLength = 20;
        }
        // Cdtime must be numeric; any value above 0 starts the manager's cooldown timer, and 0 or
        // less leaves it stopped.
        manager.CDTime = Integer.parseInt(danmuSendResponseBean.getCdtime());
        if (manager.CDTime > 0) manager.startCDTimer();
    }

    @Override
    public void onGiftSendBackMsgBean(GiftSendBackMsgBean giftSendBackMsgBean) {

    }

    @Override
    public void onUserGiftTitle(UserGiftTitleBean titleBean) {
        if (null != titleBean) {
            DanmuManager.postUserGiftTitle(titleBean);
        }
    }

    @Override
    public void onGiftNewBroadcast(GiftNewBroadcastBean noblePushBean) {
        if (null != noblePushBean) {
            DanmuManager.postGiftMsg(noblePushBean, true);
        }
    }

    @Override
    public void onLevelUpBean(LevelUpBean levelUpBean) {
        if (null != levelUpBean) {
            DanmuManager.postLevelUp(levelUpBean);
        }
    }

    @Override
    public void onRankUpBean(RankUpBean rankUpBean) {
        if (null != rankUpBean) {
            DanmuManager.postRankUp(rankUpBean);
        }

    }

    /**
     * 体重、粉丝缘等基本信息
     */
    @Override
    public void onMemberInfo(MemberInfoBean memberInfo) {
        LogUtil.d(TAG,"onMemberInfo is : "+memberInfo.toString());

        if (null != memberInfo) {
            //粉丝缘更新
            if (null != manager.mRoomBean) {
                // Weight arrives as a string and is parsed to int before WeightUtil formats it, so
                // a non-numeric weight throws here before the fan count or any event is updated.
                String weight = WeightUtil.getWight(Integer.parseInt(memberInfo.getWeight()));
                manager.mRoomBean.setOwerWeight(weight);
                manager.mRoomBean.setFans(memberInfo.getFans_count());
            }
            DanmuManager.postmemberInfo(memberInfo);
            // The chest event is posted only for a non-empty list, so an empty list leaves earlier
            // chest state as it was.
            if (memberInfo.getList()!=null && memberInfo.getList().size()>0){
                // 设置房间内当前宝箱抽奖信息
                EventBus.getDefault().post(new ChestRoominEvent(memberInfo.getList()));
            }

            // Each flag is compared to "1" independently, so one member-info message can start
            // both the raffle and card collection on the manager.
            if(TextUtils.equals(memberInfo.getRafst(),"1")){
                manager.onRafStart(memberInfo);
            }
            if(TextUtils.equals(memberInfo.getRafst_v2(),"1")){
                //集卡
                manager.onCollectionCardStart(memberInfo);
            }
        }
    }
    @Override
    public void onRankListReceived(RankBean rankBean) {
        EventBus.getDefault().post(new RankListEvent(rankBean));
    }

    @Override
    public void onRoomGiftMsgRecevied(RoomGiftMsgBean roomGiftMsgBean) {
        EventBus.getDefault().post(new RoomGiftMsgEvent(roomGiftMsgBean));
    }

    @Override
    public void onAdminBean(AdminBean adminBean) {
        LogUtil.d(TAG,"AdminBean is : "+adminBean.toString());

        if (null != adminBean) {
            DanmuManager.postAdminInfo(adminBean);
        }
    }

    @Override
    public void onBlackBean(BlackBean blackBean) {
        LogUtil.d(TAG,"BlackBean is : "+blackBean.toString());

        if (null != blackBean) {
            manager.postBlackInfo(blackBean);
        }
    }

    @Override
    public void onShareAward(ShareAward shareAward) {
        LogUtil.d(TAG,"ShareAward is : "+shareAward.toString());
        if(shareAward != null){
            manager.postShareAward(shareAward);
        }
    }

    @Override
    public void onEGanChange(EGanChangeBean eGanChangeBean) {
        // The bean's contents are not used; a null payload on event_refresh_user only asks
        // listeners to refresh the user.
        LiveEventBus.get("event_refresh_user").post(null);
    }

    @Override
    public void onGbmres(Gbmres gbmres) {
        EventBus.getDefault().post(gbmres);
    }

    /**保持房间连接*/
    @Override
    public void onRcvRoomKeepLiveReceived(KeepLiveBean keepLiveBean) {
        // The tick is forwarded as a string on the keep_live channel.
        LiveEventBus.get("keep_live").post(String.valueOf(keepLiveBean.getTick()));

    }

    @Override
    public void onRoomHotvReceived(UpdateHotV updateHotV) {
        // maxPersonNum keeps the highest count seen, while the room's online value follows the
        // latest one. For example, counts 120 then 90 leave the maximum at 120 and the online
        // value at 90.
        if (updateHotV.getUc() > manager.maxPersonNum) {
            manager.maxPersonNum = updateHotV.getUc();
        }
        if (manager.mRoomBean != null) {
            // The online count is stored and broadcast only when a room bean exists.
            manager.mRoomBean.setOnline(String.valueOf(updateHotV.getUc()));
            LiveEventBus.get("event_refresh_online_people").post(String.valueOf(updateHotV.getUc()));
        }
    }

    @Override
    public void onRcvRiiReceived(RoomIllegalNotifyBean illegalNotifyBean, boolean isShowInRoom) {
    }

    @Override
    public void onRcvRoomWelcomeMsgReceived(RoomWelcomeMsgBean roomWelcomeMsgBean) {
        DanmuManager.postRoomWelcomeMsg(roomWelcomeMsgBean);
        LogUtil.d(TAG,"RoomWelcomeMsgBean:"+roomWelcomeMsgBean.toString());
    }

    @Override
    public void onEggResponse(EggBean eggBean) {
        LogUtil.i(TAG, eggBean.toString());
        EventBus.getDefault().post(new OnEggResponseEvent(eggBean));
    }

    @Override
    public void onRoomChestBean(RoomChestBean roomChestBean) {
        LogUtil.i(TAG,roomChestBean.toString());
        EventBus.getDefault().post(new RoomChestEvent(roomChestBean));
    }

    @Override
    public void ChestGetBackBean(ChestGetBackBean chestGetBackBean) {
        LogUtil.i(TAG,chestGetBackBean.toString());
        EventBus.getDefault().post(new ChestGetBackEvent(chestGetBackBean));
    }

    @Override
    public void brodcastUserReceivedTools(QieToolsBean qieToolsBean) {
        EventBus.getDefault().post(new BroadcastToolsReceivedEvent(qieToolsBean));
    }

    @Override
    public void onReceivedToolsReward(ToolsRewardBean toolsRewardBean) {
        EventBus.getDefault().post(new UserReceivedToolsRewardEvent(toolsRewardBean));
    }

    @Override
    public void onRaffOwnerInfoReceive(RaffOwnerInfoBean raffOwnerInfoBean) {
        EventBus.getDefault().post(new RaffOwnerInfoEvent(raffOwnerInfoBean));
    }

    @Override
    public void onRaffStatusChagneReceive(RaffStatusChangeBean raffStatusChangeBean) {
        // The flag passed with the event is true only when a room is loaded and its id equals the
        // raffle's rid.
        EventBus.getDefault().post(new RaffStatusChangeEvent(raffStatusChangeBean,
                manager.mRoomBean!=null&&manager.mRoomBean.getId().equals(raffStatusChangeBean.getRid())));
    }

    @Override
    public void onRaffEndReceive(RaffEndBean raffEndBean) {
        EventBus.getDefault().post(new RaffEndEvent(raffEndBean));
    }

    @Override
    public void onRafStart(RafStartBean rafStartBean) {
        EventBus.getDefault().post(new RafStartEvent(rafStartBean));
    }

    @Override
    public void onCollectCardStartReceive(CollectionCardStartBean collectionCardStartBean) {
        EventBus.getDefault().post(new CollectCardStartEvent(collectionCardStartBean));
    }

    @Override
    public void onCollectCardEndReceive(CollectCardEndBean collectCardEndBean) {
        EventBus.getDefault().post(new CollectCardEndEvent(collectCardEndBean));
    }

    /**
     * 收到红包雨socket信息
     */
    @Override
    public void onRedPacketStart(RedPacketRainBean redPacketRainBean) {
        LiveEventBus.get("RED_PACKET_BEAN", RedPacketRainBean.class).post(redPacketRainBean);
    }

    @Override
    public void onPingFenBean(PingFenSocBean pingFenSocBean) {
        // Sets the static AUTO_SHOW_PINGFEN flag before the rating bean is posted.
        PlayerEvent.AUTO_SHOW_PINGFEN = true;
        // The rating panels read the qiedanmu bean: the fields are copied over, and the identity
        // stays unresolved for the panels to work out.
        com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean bean = JSON.parseObject(JSON.toJSONString(pingFenSocBean),
                com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean.class);
        // After the JSON round trip, user_ident is assigned straight from the socket bean, so the
        // posted bean carries that same value instead of depending on the JSON mapping for that
        // field.
        bean.user_ident = pingFenSocBean.user_ident;
        LiveEventBus.get("PING_FEN_BEAN", com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean.class).post(bean);
    }

    /**
     * 宝箱开始
     */
    @Override
    public void onGiftChest2018Start(GiftChest2018StartBean giftChest2018StartBean) {
        // Nothing is posted without a loaded room. The start event goes only to the matching room,
        // while the gift-message event is posted for chests in any room, with currentRoom marking
        // whether it is this one.
        if (manager.mRoomBean != null) {
            if (TextUtils.equals(giftChest2018StartBean.getRoomId(), manager.mRoomBean.getId())) {
                GiftChest2018StartEvent event = new GiftChest2018StartEvent(giftChest2018StartBean.getNts(),
                        giftChest2018StartBean.getBts(), giftChest2018StartBean.getEts(), giftChest2018StartBean.getBoxId());
                EventBus.getDefault().post(event);
            }

            RoomGiftMsgBean bean = new RoomGiftMsgBean();
            bean.setCurrentRoom(TextUtils.equals(giftChest2018StartBean.getRoomId(), manager.mRoomBean.getId()));
            bean.setGiftType(RoomGiftMsgBean.GIFT_CHEST_2018);
            bean.setDrid(giftChest2018StartBean.getRoomId());
            bean.setDn(giftChest2018StartBean.getAnchorNickName());
            RoomGiftMsgEvent roomGiftMsgEvent = new RoomGiftMsgEvent();
            roomGiftMsgEvent.roomGiftMsgBean = bean;
            EventBus.getDefault().post(roomGiftMsgEvent);
        }
    }

    /**
     * 宝箱中奖
     */
    @Override
    public void onGiftChest2018Get(GiftChest2018GetBean giftChest2018GetBean) {
        // The win event is posted for every message received, with no room check, copying only the
        // winner, anchor and gift fields.
        GiftChest2018GetEvent event = new GiftChest2018GetEvent();
        event.setNickname(giftChest2018GetBean.getNickname());
        event.setAnchorNickName(giftChest2018GetBean.getAnchorNickName());
        event.setGiftName(giftChest2018GetBean.getGiftName());
        event.setGiftNum(giftChest2018GetBean.getGiftNum());
        event.setGiftUnit(giftChest2018GetBean.getGiftUnit());
        EventBus.getDefault().post(event);
    }

    /**
     * pk信息
     */
    @Override
    public void onPkStatusChange(PkStatusBean bean) {
        LiveEventBus.get("event_pk_status_change").post(bean);
    }

    /**
     * 邀请pk信息
     */
    @Override
    public void onNbpkStatusChange(NbpkStatusBean yqnbpk) {
        LiveEventBus.get("event_socket_update_pk_status").post(yqnbpk);
    }

    @Override
    public void onModuleEventReceive(Response response) {
        // Responses are routed by their "type" value: for example, type "pkinfo" is posted on
        // channel "PKINFO". A missing or null type, or exactly "mrkl", is not forwarded; the
        // comparison is case-sensitive, so "MRKL" still is.
        if (response != null && response.mData != null && response.mData.containsKey("type")
                && response.mData.get("type") != null && !"mrkl".equals(response.mData.get("type"))) {
            Log.i("socket_info","onModuleEventReceive type: "+response.mData.get("type").toUpperCase(Locale.US));
            // Locale.US keeps the upper-casing the same whatever the device language, so channel
            // names match the ones subscribers use.
            LiveEventBus.get(response.mData.get("type").toUpperCase(Locale.US),Response.class).post(response);
        }
    }
}
