/*
 * Handles danmaku-server callbacks for the player screen on top of DefaultDanmuListener. Most
 * overrides run the superclass handler first, and onGiftNewBroadcast never calls it. Results reach
 * the UI through different routes: connect and illegal-room notices go out on LiveEventBus, gift
 * success goes out on EventBus, and room closing and failures reach the PlayerActivity through
 * dialogs, controller posts or toasts. Callback work that touches views is posted to the inherited
 * updateHandler.
 */
package com.tencent.tv.qie.danmuku;

import com.evmeto.lib.xdanmuku.bean.DanmuSendResponseBean;
import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.evmeto.lib.xdanmuku.bean.ErrorBean;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.evmeto.lib.xdanmuku.bean.GiftSendBackMsgBean;
import com.evmeto.lib.xdanmuku.bean.KeepLiveBean;
import com.evmeto.lib.xdanmuku.bean.LiveStatusBean;
import com.evmeto.lib.xdanmuku.bean.RoomBean;
import com.evmeto.lib.xdanmuku.bean.RoomIllegalNotifyBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import tv.douyu.misc.util.LogUtil;

import de.greenrobot.event.EventBus;

import tv.douyu.misc.util.Dlog;
import tv.douyu.portraitlive.event.PortraitGiftSendResponseEvent;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;

public class PlayDanmuListener extends DefaultDanmuListener {

    /**
     * The activity whose dialogs, flags and widgets these callbacks change; it is held for the
     * listener's whole life.
     */
    private PlayerActivity mActivity;

    public PlayDanmuListener(DanmuManager manager, PlayerActivity activity) {
        super(manager);
        mActivity = activity;
    }


    @Override
    public void onError(ErrorBean error) {
        super.onError(error);
        DanmuControl.post(5, 1);// 弹幕错误
    }

    @Override
    public void onConnect(int code, RoomBean roomBean) {
        super.onConnect(code, roomBean);
        // Only code 100 leads to the room-server step; any other code gets the base handling
        // alone.
        if (code == 100) {
            connectRoomServer(code, roomBean);
        }
    }

    /**
     * Broadcasts the room bean first, then asks for task time only while the user session has not
     * timed out. An exception from that check is printed and swallowed, so the connect callback
     * still completes.
     */
    private void connectRoomServer(int code, RoomBean roomBean) {
        LiveEventBus.get("EVENT_CONNECT_ROOM_SERVER").post(roomBean);

        try {
            if (!UserInfoManger.getInstance().isTimeOut()) {
                manager.queryTaskTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLiveStatusReceived(LiveStatusBean liveStatusBean) {
        super.onLiveStatusReceived(liveStatusBean);
        String status = liveStatusBean.getLiveStatus();
        String roomId = liveStatusBean.getRoomID();


        // Acts only for the room the manager holds and only when the status is "0". The null check
        // on mRoomBean comes first, and roomId must not be null.
        if (manager.mRoomBean != null && roomId.equals(manager.mRoomBean.getId()) && "0".equals(status)) {
            // The state change and both controller posts run through the handler instead of on the
            // callback thread.
            updateHandler.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       manager.mRoomBean.setState("0");
                                       PlayerActivityControl.post(17);
                                       PlayerActivityControl.post(18);

                                   }
                               }
            );
        }
    }


    @Override
    public void onRoomSendDanmuRetrun(DanmukuBean danmukuMsgBean) {
        super.onRoomSendDanmuRetrun(danmukuMsgBean);

        // Result codes other than "5" and "294" get no handling here beyond the base class.
        switch (danmukuMsgBean.getResCode()) {
            case "5":
                mActivity.getSmsWindow().showReportDialog();
                break;
            case "294"://鹅肝不足
                Dlog.i(Thread.currentThread() + "------------------------");
                mActivity.errorDialogShow(0, "发送失败,鹅肝不足");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRoomSendResponse(DanmuSendResponseBean danmuSendResponseBean) {
        super.onRoomSendResponse(danmuSendResponseBean);

    }

    @Override
    public void onGiftSendBackMsgBean(GiftSendBackMsgBean giftSendBackMsgBean) {
        LogUtil.d("cici", "giftSendBackMsgBean: " + giftSendBackMsgBean.toString());
        super.onGiftSendBackMsgBean(giftSendBackMsgBean);
        // Set to true on every gift response, whatever its result code.
        mActivity.isCantoGift = true;

        if (giftSendBackMsgBean != null) {
            switch (giftSendBackMsgBean.getR()) {
            case "0": // 礼物赠送成功

                // On success the event post and the balance update run through the handler; only
                // getSb() is passed, with empty strings for the other two values.
                updateHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PortraitGiftSendResponseEvent(giftSendBackMsgBean));
                        mActivity.mUIPlayerInfoWidget.mGiftWidget.setGooseEggAndGooseLiver("", giftSendBackMsgBean.getSb(), "");
                    }
                });
                break;
            case "283":
                mActivity.errorDialogShowEgg();
                break;
            // Every code other than "0" and "283" ends in the manager's UI-thread toast.
            default: // 礼物返回错误
                manager.toastOnUiThread("礼物赠送失败,请稍候重试");
                break;
            }
        }

    }

    @Override
    public void onGiftNewBroadcast(final GiftNewBroadcastBean giftNewBroadcastBean) {
        if (giftNewBroadcastBean != null) {
            // A broadcast is shown when gift display is switched on, or when the sender is the
            // current user, so a user's own gifts still show with display off.
            boolean isToShow = DanmuControl.isGiftShowed;
            isToShow = isToShow || UserInfoManger.getInstance().isSameUser(giftNewBroadcastBean.getUid());

            manager.postGiftMsg(giftNewBroadcastBean, isToShow);
        }
    }

    @Override
    public void onRcvRiiReceived(final RoomIllegalNotifyBean roomIllegalNotifyBean, boolean b) {
        super.onRcvRiiReceived(roomIllegalNotifyBean, b);
        LiveEventBus.get("EVENT_ON_RCVRII_RECEIVED").post(roomIllegalNotifyBean);
    }

    @Override
    public void onRcvRoomKeepLiveReceived(KeepLiveBean keepLiveBean) {
        super.onRcvRoomKeepLiveReceived(keepLiveBean);
    }

    @Override
    public void onDanmakuReceived(DanmukuBean bean) {
        super.onDanmakuReceived(bean);
    }
}
