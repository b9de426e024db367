/*
 * Declares the callbacks through which parsed server messages reach the app: one method per
 * message kind, plus connect, error and disconnect events. Each callback receives a single object.
 * Message objects such as RoomBean, RoomWelcomeMsgBean and ToolsRewardBean are Response subclasses
 * built from a HashMap<String,String> of fields and tagged with a Type. No method has a default
 * body, so an implementer must supply every one, even if only as an empty method.
 */
package com.evmeto.lib.xdanmuku.danmuku;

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
import com.evmeto.lib.xdanmuku.utils.Response;

/**
 * 所有服务器的返回数据都从这里流出
 */
public interface DanmuListener {

    /**
     * The RoomBean passed here is the LOGINRES reply, whose fields default to "" rather than null.
     */
    void onConnect(int i, RoomBean roomBean);

    void onError(ErrorBean errorBean);

    void onDisconnect();

    /**
     * Ordinary danmaku messages arrive here; onRoomSendDanmuRetrun receives the same DanmukuBean
     * type.
     */
    void onDanmakuReceived(DanmukuBean danmakuBean);

    void onMemberInfo(MemberInfoBean memberInfoBean);

    void onLiveStatusReceived(LiveStatusBean liveStatusBean);

    void onLevelUpBean(LevelUpBean levelUpBean);

    void onAdminBean(AdminBean adminBean);

    void onBlackBean(BlackBean blackBean);

    /**
     * This method takes a RankUpBean despite the parameter name; RankBean objects go to
     * onRankListReceived instead.
     */
    void onRankUpBean(RankUpBean rankBean);

    void onGbmres(Gbmres gbmres);

    void onCollectCardStartReceive(CollectionCardStartBean collectionCardStartBean);

    void onCollectCardEndReceive(CollectCardEndBean collectCardEndBean);

    void onRankListReceived(RankBean rankBean);

    /**
     * UpdateHotV.getUc gives the count, which is 0 when it was never set.
     */
    void onRoomHotvReceived(UpdateHotV updateHotV);

    void onRoomGiftMsgRecevied(RoomGiftMsgBean roomGiftMsgBean);

    void onRoomSendResponse(DanmuSendResponseBean danmuSendResponseBean);

    void onRoomSendDanmuRetrun(DanmukuBean danmukuDetailBean);

    //RII
    void onRcvRiiReceived(RoomIllegalNotifyBean roomIllegalNotifyBean, boolean isRetry);

    //keeplive
    void onRcvRoomKeepLiveReceived(KeepLiveBean roomKeepLiveBean);

    //userenter
    void onRcvRoomWelcomeMsgReceived(RoomWelcomeMsgBean roomWelcomeMsgBean);

    /**
     * Despite its capitalized name, this is an ordinary callback method like the others, taking a
     * ChestGetBackBean.
     */
    void ChestGetBackBean(ChestGetBackBean chestGetBackBean);

    /**
     * ShareAward exposes its values as public fields rather than through getters.
     */
    void onShareAward(ShareAward shareAward);

    void onRoomChestBean(RoomChestBean roomChestBean);


    void onPingFenBean(PingFenSocBean pingFenSocBean);

    /**
     * The parameter type is EGanChangeBean; the parameter name is only a label and does not match
     * it.
     */
    void onEGanChange(EGanChangeBean pingFenSocBean);

    void onGiftSendBackMsgBean(GiftSendBackMsgBean giftSendBackMsgBean);

    void onGiftNewBroadcast(GiftNewBroadcastBean giftNewBroadcastBean);

    void onRaffOwnerInfoReceive(RaffOwnerInfoBean rafOwnerInfo);

    void onRaffStatusChagneReceive(RaffStatusChangeBean rafstatusChageBean);

    void onRaffEndReceive(RaffEndBean raffEndBean);

    /**
     * This method receives the base Response type, so an implementer must check the runtime class
     * before casting to a specific bean.
     */
    void onModuleEventReceive(Response response);

    /**
     * The string fields of ToolsRewardBean may be null when they were never set.
     */
    void onReceivedToolsReward(ToolsRewardBean toolsRewardBean);

    void onRafStart(RafStartBean rafStartBean);

    void onUserGiftTitle(UserGiftTitleBean userGiftTitleBean);

    void brodcastUserReceivedTools(QieToolsBean qieToolsBean);

    void onRedPacketStart(RedPacketRainBean redPacketRainBean);

    /**
     * Each gift-chest callback takes its own bean type; the redPacketRainBean parameter name does
     * not reflect that type.
     */
    void onGiftChest2018Start(GiftChest2018StartBean redPacketRainBean);

    void onGiftChest2018Get(GiftChest2018GetBean redPacketRainBean);

    /**
     * The two PK callbacks take different bean types, PkStatusBean and NbpkStatusBean, so each
     * needs its own handling.
     */
    void onPkStatusChange(PkStatusBean pkStatusBean);
    void onNbpkStatusChange(NbpkStatusBean nbpkStatusBean);

    void onEggResponse(EggBean eggBean);
}
