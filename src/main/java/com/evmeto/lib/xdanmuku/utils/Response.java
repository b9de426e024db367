/*
 * Base type for every decoded message, holding the raw key-value map from MessageDecode.
 * instanceOf upper-cases the "type" string with Locale.US and looks up the Type constant of that
 * name. It then builds that constant's class reflectively through a public constructor taking a
 * HashMap. An unknown or null type makes valueOf throw, which is caught, so the result is a plain
 * Response over the same map. A constant whose class cannot be built that way makes getInstance
 * return null, and instanceOf passes that null straight to the caller. instanceOf itself never
 * sets mType, so mType stays NONE unless a subclass constructor changes it.
 */
package com.evmeto.lib.xdanmuku.utils;

import android.util.Log;

import com.evmeto.lib.xdanmuku.bean.AdminBean;
import com.evmeto.lib.xdanmuku.bean.BlackBean;
import com.evmeto.lib.xdanmuku.bean.ChatMsgBean;
import com.evmeto.lib.xdanmuku.bean.ChatResBean;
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
import com.evmeto.lib.xdanmuku.bean.UserEnterBean;
import com.evmeto.lib.xdanmuku.bean.UserGiftTitleBean;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Locale;

public class Response {
	private static final String TAG=Response.class.getSimpleName();
	public static Response instanceOf(String type, HashMap<String,String> keyValuePairs){
		Response response;
		try {
			Log.d("instanceOf---->",""+"gbmres".equals(type));
			// Locale.US keeps the case mapping independent of the device locale. For example
			// "chatmsg" becomes CHATMSG and is built as a ChatMsgBean. "foo" throws
			// IllegalArgumentException and a null type throws NullPointerException, and both land
			// in the catch below.
			response=Type.valueOf(type.toUpperCase(Locale.US)).getInstance(keyValuePairs);;

		} catch (Exception e) {
			Log.w(TAG, "error occured", e);
			response=new Response(keyValuePairs);
		}
		return response;
	}
	
	/**
	 * Each constant's name is the upper-cased wire type, and its argument is the class that
	 * instanceOf builds for it. Adding a message type means adding a constant whose class has a
	 * public HashMap constructor.
	 */
	public static enum Type{
		
        NONE(Response.class),
        ERROR(ErrorBean.class),
		LOGINRES(RoomBean.class),
		CHATMESSAGE(DanmukuBean.class),
		CHATMSG(ChatMsgBean.class),
		RSS(LiveStatusBean.class),
		SCL(DanmuSendResponseBean.class),
		SPBC(RoomGiftMsgBean.class),
		CHATRES(ChatResBean.class),
		USERENTER(RoomWelcomeMsgBean.class),
		UENTER(UserEnterBean.class),
		KEEPLIVE(KeepLiveBean.class),
		ROOM_HOTV(UpdateHotV.class),
		DGB(GiftNewBroadcastBean.class),
		RII(RoomIllegalNotifyBean.class),
		DSGR(GiftSendBackMsgBean.class),
		SETADMINRES(AdminBean.class),
		GIFT_TITLE(UserGiftTitleBean.class),
		UPGRADE(LevelUpBean.class),
		RANKUP(RankUpBean.class),
		RANKLIST(RankBean.class),
		RESOG(EggBean.class),
		MEMBERINFORES(MemberInfoBean.class),
		BLACKRES(BlackBean.class),
        SHARE_URL(ShareAward.class),
        GGBR(ChestGetBackBean.class),//领宝箱返回消息
        GGBP(ToolsRewardBean.class),
        GPBC(QieToolsBean.class),//道具礼物消息
        GGBB(RoomChestBean.class),
        GB(EGanChangeBean.class),
        GBMRES(Gbmres.class),
        RAFOWIF(RaffOwnerInfoBean.class),
        LDA(RaffStatusChangeBean.class),
        LDE(RaffEndBean.class),//抽奖结束时广播
        LDS(RafStartBean.class), //抽奖开始时广播
        QCE(CollectCardEndBean.class),//清空集卡效果
        QCS(CollectionCardStartBean.class),//加载集卡效果
        PACKET(RedPacketRainBean.class),//红包
        GSN(PingFenSocBean.class),//主播评分
        BOX(GiftChest2018StartBean.class),//礼物宝箱开始消息
        BOXSEND(GiftChest2018GetBean.class),//礼物宝箱领取消息
        PKSTC(PkStatusBean.class),//pk相关
        OLPKSTC(NbpkStatusBean.class);//pk相关

		private Class<? extends Response> mResponseCls;
		
		Type(Class<? extends Response> cls){
			this.mResponseCls=cls;
		}
		
		public Response getInstance(HashMap<String,String> data){
			
			Response response=null;
			try {
				// getConstructor finds only public constructors whose single parameter is exactly
				// HashMap. A missing constructor, or an exception inside it, is swallowed, and
				// null is returned.
				Constructor<? extends Response> constructor =mResponseCls.getConstructor(HashMap.class);
				response=constructor.newInstance(data);
			} catch (Exception e) {
			}
			return response;
		}
	}

	/**
	 * Defaults to NONE. The only place it is used here is toString.
	 */
	public Type mType=Type.NONE;

	/**
	 * Stays null when the no-argument constructor is used, and getValue and toString both
	 * dereference it.
	 */
	public HashMap<String, String> mData;

	public Response(HashMap<String, String> data) {
		this.mData = data;
	}

	public Response() {
	}
	
	public String getValue(String key) {
		// A missing key yields "" rather than null. For example, with data {type=x},
		// getValue("rid") returns "".
		return mData.containsKey(key)?mData.get(key):"";
	}
	
	@Override
	public String toString() {
		// Prints the constant name, four dots, and the map. A fallback response over {type=x}
		// prints "NONE....{type=x}".
		return this.mType.name()+"...."+this.mData.toString();
	}
}
