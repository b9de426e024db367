/*
 * Builds chat message packets and decides how a super message is paid for. parse() picks the
 * operation from the event-bus entry "DANMU_CONTROL12": when that entry is empty or "0", it uses
 * "DANMU_EVENT_1000" or "DANMU_EVENT_1001" depending on color and bubble; any other value is used
 * as the operation itself. canSendSuperDanmu combines MMKV flags with the card and egan checks,
 * which read the SuperDanmuBean stored under "DANMU_CONTROL13". It also sets the static
 * consumeTypes, which reportSensor later sends with the tracking event.
 */
package com.tencent.tv.qie.qiedanmu.data.send;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.qiedanmu.core.DefaultSendBean;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.room.SuperDanmuFirstTimeSendTip;
import com.tencent.tv.qie.room.common.bean.SuperDanmuBean;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.json.JSONObject;

import tv.douyu.misc.util.Constants;
import tv.douyu.view.view.player.PlayerActivityControl;

public class SendDanmuBean extends DefaultSendBean {
    public String content;
    public int teamId;
    public int color;
    public int bubble;

    //消耗类型
    public static int consumeTypes = 0;

    public SendDanmuBean() {

    }

    public SendDanmuBean(String content) {
        this.content = content;
    }

    // 战队id不需要主动传
    public SendDanmuBean(String content, int color) {
        this.content = content;
        this.color = color;
    }

    public SendDanmuBean(String content, int color, int teamId) {
        this.content = content;
        this.color = color;
        this.teamId = teamId;
    }

    //第一次发送超级弹幕Tip
    public boolean canSendSuperDanmu() {

        // Returns true when the message may go out now. Returns false after opening the tip
        // dialog, which receives this bean through setSendable.
        boolean needShow = MmkvManager.Companion.getInstance().getMMKV().getBoolean("show_super_danmu_tip", true);
        boolean firstTime = MmkvManager.Companion.getInstance().getMMKV().getBoolean("send_super_danmu_tip_once", false);
        // hasSuperDanmuCard lowers the card count on the shared bean by one on every matching
        // call, even when it returns false.
        boolean hasCard = hasSuperDanmuCard();

        // A card takes precedence over egan. When neither is available, consumeTypes keeps its
        // earlier value.
        if (hasCard) {
            consumeTypes = 1;
        } else if(hasEnoughEgan()){
            consumeTypes = 0;
        }

        // Example: needShow true, firstTime false, no card goes to the dialog branch and returns
        // false. If any one of the three conditions holds, the message is sent directly and
        // "send_super_danmu_tip_once" is stored as false.
        if (firstTime || !needShow || hasCard) {
            MmkvManager.Companion.getInstance().getMMKV().putBoolean("send_super_danmu_tip_once", false);
            return true;
        } else {
            SuperDanmuFirstTimeSendTip superDanmuFirstTimeSendTip = new SuperDanmuFirstTimeSendTip();
            superDanmuFirstTimeSendTip.setSendable(this);
            // The cast requires the current activity to be a FragmentActivity; any other activity
            // throws ClassCastException.
            superDanmuFirstTimeSendTip.show(((FragmentActivity) QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(), "SuperDanmuFirstTimeSendTip");
            return false;
        }
    }

    public boolean hasEnoughEgan() {
        Object data = QieBaseEventBus.getData("DANMU_CONTROL13");
        if (data == null) {
            return false;
        }
        SuperDanmuBean bean = (SuperDanmuBean) data;
        String danmuType = (String) QieBaseEventBus.getData("DANMU_CONTROL12");
        // parseInt throws when the stored egan value is null or not numeric.
        int egan = Integer.parseInt(QieDanmuManager.getUserInfo("egan"));
        if (isSuperDanmu()) {
            if (TextUtils.equals(danmuType, "DANMU_EVENT_1005")) {
                // Example: egan 100 with yuchi 100 gives 0 and returns true; egan 99 returns
                // false. A type matching none of the three names falls through to false.
                if (egan - bean.energy.yuchi >= 0) {
                    return true;
                } else {
                    return false;
                }
            } else if (TextUtils.equals(danmuType, "DANMU_EVENT_1003")) {
                if (egan - bean.channel.yuchi >= 0) {
                    return true;
                } else {
                    return false;
                }
            } else if (TextUtils.equals(danmuType, "DANMU_EVENT_1004")) {
                if (egan - bean.world.yuchi >= 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public boolean hasSuperDanmuCard() {
        Object data = QieBaseEventBus.getData("DANMU_CONTROL13");

        if (data == null) {
            return false;
        }

        SuperDanmuBean bean = (SuperDanmuBean) data;

        String danmuType = (String) QieBaseEventBus.getData("DANMU_CONTROL12");

        if (isSuperDanmu()) {
            if (TextUtils.equals(danmuType, "DANMU_EVENT_1005")) {
                // Pre-decrement: num 1 becomes 0 and passes; num 0 becomes -1, returns false, and
                // stays at -1.
                if (--bean.energy.num >= 0) {
                    return true;
                } else {
                    return false;
                }
            } else if (TextUtils.equals(danmuType, "DANMU_EVENT_1003")) {
                if (--bean.channel.num >= 0) {
                    return true;
                } else {
                    return false;
                }
            } else if (TextUtils.equals(danmuType, "DANMU_EVENT_1004")) {
                if (--bean.world.num >= 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }


        return false;
    }


    //上报神策
    public static void reportSensor(String type, String content, RoomBean roomInfo) {

        Activity currentAct = QieActivityManager.getInstance().currentActivity();
        // roomLayout is 1 in landscape. It is 2 when a portrait activity's simple class name
        // contains "PortraitPlayerActivity", and 0 otherwise.
        int roomLayout=2;

        if (PlayerActivityControl.isLandscape(currentAct)) {
            roomLayout=1;

        } else if (!currentAct.getClass().getSimpleName().contains("PortraitPlayerActivity")) {
            roomLayout=0;
        }
        int spreadType=0;

        // spreadType is 1, 2 or 3 for the three super operation names, and 0 for anything else.
        if(type=="DANMU_EVENT_1005"){
            spreadType=1;
        }else if(type=="DANMU_EVENT_1003"){
            spreadType=2;
        }else if(type=="DANMU_EVENT_1004"){
            spreadType=3;
        }

        // Requires roomInfo.getRoomInfo() to be non-null, since owner, game name, nick and id are
        // all read from it.
        new SensorsManager.SensorsHelper().
                put("roomLayout", roomLayout).
                put("spreadTypes", spreadType).
                put("barrageContent", content).
                put("consumeTypes", consumeTypes).
                put("anchorID", roomInfo.getRoomInfo().getOwner_uid()).
                put("anchorType", roomInfo.getRoomInfo().getGameName()).
                put("nickName", roomInfo.getRoomInfo().getNick()).
                put("roomID", roomInfo.getRoomInfo().getId()).
                track("subarrageSend");
    }

    public boolean isSuperDanmu() {
        String type = (String) QieBaseEventBus.getData("DANMU_CONTROL12");
        // A null, empty or "0" type means a plain message; every other value counts as super.
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, "0")) {
            return true;
        }
        return false;
    }

    @Override
    public byte[] parse() {
        try {
            // The stored team for the current battle overrides any teamId given to the
            // constructor.
            if (!TextUtils.isEmpty(BattleInfoBean.id)) {
                String res = Constants.SUPPORT_TEAM.get(BattleInfoBean.id);
                if (!TextUtils.isEmpty(res)) {
                    this.teamId = Integer.parseInt(res);
                }
            }
            // Read per user from the key "Danmu_Bubble" plus the uid; defaults to 0 when unset.
            bubble = MmkvManager.Companion.getInstance().getMMKV().getInt("Danmu_Bubble" + QieDanmuManager.getUid(), 0);

            String type = (String) QieBaseEventBus.getData("DANMU_CONTROL12");

            if (!isSuperDanmu()) {

                // Example: color 0 and bubble 0 give "DANMU_EVENT_1000"; color 5 or any bubble
                // gives "DANMU_EVENT_1001".
                if (this.color != 0 || bubble != 0) {
                    setOperation("DANMU_EVENT_1001");
                } else {
                    setOperation("DANMU_EVENT_1000");
                }
            }else{
                setOperation(type);
            }
            JSONObject json = new JSONObject();
            json.put("content", this.content);
            if (this.teamId != 0) {
                json.put("teamId", this.teamId);
            }
            // When a bubble is set, color is left out of the body; color is only included when it
            // is positive.
            if (this.bubble != 0) {
                json.put("bubble", this.bubble);
            } else {
                if (this.color > 0) {
                    json.put("color", this.color);
                }
            }

            setBody(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.parse();
    }

    @Override
    public String toString() {
        return "SendDanmuBean{" +
                "content='" + content + '\'' +
                ", teamId=" + teamId +
                ", color=" + color +
                ", bubble=" + bubble +
                '}';
    }
}
