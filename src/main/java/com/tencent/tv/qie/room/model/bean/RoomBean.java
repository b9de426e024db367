/*
 * Holds the room payload that fastjson builds, with JSONField binding each snake_case key to a
 * field, plus plain getters and setters. Both isSameRoom overloads compare the id inside the
 * nested RoomInfo, so they need roomInfo to be set on this bean.
 */
package com.tencent.tv.qie.room.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable {
    @JSONField(name = "pk_gift_conf")
    private BattleInfoBean battleInfoBean;
    @JSONField(name = "dm_sys_msg")
    private List<String> dmSysMsg;
    @JSONField(name = "giftbox_info")
    private List<GiftBoxInfoBean> giftBoxInfo;
    @JSONField(name = "gold_rank")
    private GoldRankBean goldRank;
    @JSONField(name = "pay_info")
    private PayInfo payInfo;
    @JSONField(name = "room_info")
    private RoomInfo roomInfo;
    /**
     * The scoreboard value is kept as a raw string, not parsed into an object.
     */
    @JSONField(name = "scoreboard")
    private String scoreBean;
    @JSONField(name = "tab_config")
    private List<RoomTabBean> tabConfig;
    @JSONField(name = "theme_info")
    public RoomThemeBean themeInfo;

    @JSONField(name = "voice_room")
    private VoiceRoomChatBean voiceRoom;
    @JSONField(name = "voice_room_set")
    private VoiceRoomSettingBean voiceRoomSet;
    /**
     * activityBean has no getter or setter; it is reached through the public field.
     */
    @JSONField(name = "activity")
    public ActivityBean activityBean;

    public BattleInfoBean getBattleInfoBean() {
        return battleInfoBean;
    }

    public List<String> getDmSysMsg() {
        return dmSysMsg;
    }

    public List<GiftBoxInfoBean> getGiftBoxInfo() {
        return giftBoxInfo;
    }

    public GoldRankBean getGoldRank() {
        return goldRank;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getScoreBean() {
        return scoreBean;
    }

    public List<RoomTabBean> getTabConfig() {
        return tabConfig;
    }

    public RoomThemeBean getThemeInfo() {
        return themeInfo;
    }

    public VoiceRoomChatBean getVoiceRoom() {
        return voiceRoom;
    }

    public VoiceRoomSettingBean getVoiceRoomSet() {
        return voiceRoomSet;
    }

    /**
     * A null argument gives false. Otherwise the two room ids are compared with TextUtils.equals,
     * which treats two null ids as equal. A null roomInfo on either bean throws
     * NullPointerException first.
     */
    public boolean isSameRoom(RoomBean roomBean) {
        return roomBean != null && TextUtils.equals(roomBean.getRoomInfo().getId(), getRoomInfo().getId());
    }

    public void setBattleInfoBean(BattleInfoBean battleInfoBean) {
        this.battleInfoBean = battleInfoBean;
    }

    public void setDmSysMsg(List<String> dmSysMsg) {
        this.dmSysMsg = dmSysMsg;
    }

    public void setGiftBoxInfo(List<GiftBoxInfoBean> giftBoxInfo) {
        this.giftBoxInfo = giftBoxInfo;
    }

    public void setGoldRank(GoldRankBean goldRank) {
        this.goldRank = goldRank;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setScoreBean(String scoreBean) {
        this.scoreBean = scoreBean;
    }

    public void setTabConfig(List<RoomTabBean> tabConfig) {
        this.tabConfig = tabConfig;
    }

    public void setThemeInfo(RoomThemeBean themeInfo) {
        this.themeInfo = themeInfo;
    }

    public void setVoiceRoom(VoiceRoomChatBean voiceRoom) {
        this.voiceRoom = voiceRoom;
    }

    public void setVoiceRoomSet(VoiceRoomSettingBean voiceRoomSet) {
        this.voiceRoomSet = voiceRoomSet;
    }

    /**
     * Compares a raw id string with this room's id. A null roomId matches only a null room id, and
     * roomInfo must not be null.
     */
    public boolean isSameRoom(String roomId) {
        return TextUtils.equals(roomId, getRoomInfo().getId());
    }
}
