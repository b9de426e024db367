/*
 * Turns danmu connection callbacks into EventBus events for the portrait live screen. Each
 * override except onGiftNewBroadcast first runs the DefaultDanmuListener version, then posts to
 * the default bus. Connection and illegal-notify callbacks become violation events. Send results
 * become report, balance or success events. Hot-value and member updates repost the shared
 * DanmuManager.mRoomBean. The room-close event goes through updateHandler, and gift broadcasts go
 * straight to the manager without any event.
 */
package tv.douyu.portraitlive.listener;

import com.evmeto.lib.xdanmuku.bean.DanmuSendResponseBean;
import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.evmeto.lib.xdanmuku.bean.ErrorBean;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.evmeto.lib.xdanmuku.bean.GiftSendBackMsgBean;
import com.evmeto.lib.xdanmuku.bean.LiveStatusBean;
import com.evmeto.lib.xdanmuku.bean.MemberInfoBean;
import com.evmeto.lib.xdanmuku.bean.RoomBean;
import com.evmeto.lib.xdanmuku.bean.RoomIllegalNotifyBean;
import com.evmeto.lib.xdanmuku.bean.UpdateHotV;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.DefaultDanmuListener;

import de.greenrobot.event.EventBus;

import tv.douyu.portraitlive.event.DanmuUpdateRoomInfoEvent;
import tv.douyu.portraitlive.event.PortraitEganOrEdanNotEnoughEvent;
import tv.douyu.portraitlive.event.PortraitGiftSendResponseEvent;
import tv.douyu.portraitlive.event.PortraitOnlineNumEvent;
import tv.douyu.portraitlive.event.PortraitRoomCloseEvent;
import tv.douyu.portraitlive.event.PortraitRoomViolationsEvent;
import tv.douyu.portraitlive.event.SendDammuSuccessEvent;
import tv.douyu.portraitlive.event.ShowReportDialogEvent;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 竖屏弹幕事件
 *
 */
public class PortraitDanmuListener extends DefaultDanmuListener {

   /**
    * Default bus instance cached at construction; every event this listener posts goes here.
    */
   private EventBus eventBus;

   public PortraitDanmuListener(DanmuManager manger) {
      super(manger);
      eventBus = EventBus.getDefault();
   }

   @Override
   public void onError(ErrorBean errorBean) {
      super.onError(errorBean);
   }

   @Override
   public void onConnect(int type, RoomBean roomBean) {
      super.onConnect(type, roomBean);
      // Only connect type 100 queries task time and checks the room's illegal flag, and any flag
      // value other than "1" or "0" posts nothing.
      if (type == 100) {
         queryTaskTimeSafely();
         //房间可能违规
         if ("1".equals(roomBean.getIs_illegal())) {
            eventBus.post(new PortraitRoomViolationsEvent(true));
         } else if ("0".equals(roomBean.getIs_illegal())) {
            eventBus.post(new PortraitRoomViolationsEvent(false));
         }
      }
   }

   /**
    * Catches and prints any exception from queryTaskTime so onConnect still reaches the violation
    * check that follows it.
    */
   private void queryTaskTimeSafely() {
      try {
         manager.queryTaskTime();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * 弹幕发送结果
    *
    * @param danmukuBean
    */
   @Override
   public void onRoomSendDanmuRetrun(DanmukuBean danmukuBean) {
      super.onRoomSendDanmuRetrun(danmukuBean);
      String resCode = danmukuBean.getResCode();
      // Result codes other than 5 and 294 get only the base class handling.
      switch (resCode) {
         case "5":
            eventBus.post(new ShowReportDialogEvent());
            break;
         case "294":
            eventBus.post(new PortraitEganOrEdanNotEnoughEvent("294"));
            break;
      }
   }

   @Override
   public void onLiveStatusReceived(LiveStatusBean liveStatusBean) {
      super.onLiveStatusReceived(liveStatusBean);
      String liveStatus = liveStatusBean.getLiveStatus();
      String roomId = liveStatusBean.getRoomID();
      // The status is acted on only for the room currently held in DanmuManager.mRoomBean, and
      // equals is called on roomId, so the bean must supply a non-null room ID.
      if (DanmuManager.mRoomBean != null && roomId.equals(DanmuManager.mRoomBean.getId())) {
         if ("0".equals(liveStatus)) {//房间关闭
            // The close event is posted from a runnable queued on updateHandler, not directly from
            // this callback.
            updateHandler.post(new Runnable() {
               @Override
               public void run() {
                  eventBus.post(new PortraitRoomCloseEvent());
               }
            });
         }
      }
   }

   @Override
   public void onRoomSendResponse(DanmuSendResponseBean responseBean) {
      super.onRoomSendResponse(responseBean);
      // Every send response is reported as success; the response contents are not inspected here.
      eventBus.post(new SendDammuSuccessEvent());
   }

   @Override
   public void onGiftSendBackMsgBean(GiftSendBackMsgBean bean) {
      super.onGiftSendBackMsgBean(bean);
      eventBus.post(new PortraitGiftSendResponseEvent(bean));
   }

   @Override
   public void onRcvRiiReceived(RoomIllegalNotifyBean riibean, boolean flag) {
      super.onRcvRiiReceived(riibean, flag);
      if ("1".equals(riibean.getIi())) {
         eventBus.post(new PortraitRoomViolationsEvent(true));
      } else if ("0".equals(riibean.getIi())) {
         eventBus.post(new PortraitRoomViolationsEvent(false));
      }
   }

   @Override
   public void onRoomHotvReceived(UpdateHotV hotVBean) {
      super.onRoomHotvReceived(hotVBean);
      eventBus.post(new PortraitOnlineNumEvent(DanmuManager.mRoomBean));
   }

   /**
    * 成员信息变化时更新房间信息
    *
    * @param memberInfoBean
    */
   @Override
   public void onMemberInfo(MemberInfoBean memberInfoBean) {
      super.onMemberInfo(memberInfoBean);
      eventBus.post(new DanmuUpdateRoomInfoEvent(DanmuManager.mRoomBean));
   }

   @Override
   public void onGiftNewBroadcast(GiftNewBroadcastBean giftNewBroadcastBean) {
      // Unlike the other overrides, this one does not call the base implementation, and a null
      // broadcast is ignored.
      if (giftNewBroadcastBean != null) {
         UserInfoManger.getInstance().isSameUser(giftNewBroadcastBean.getUid());
         manager.postGiftMsg(giftNewBroadcastBean, true);
      }
   }

}
