/*
 * Builds the gift packet under "DANMU_EVENT_1002". parse() first fills gameId and teamId from
 * BattleInfoBean.id and Constants.SUPPORT_TEAM. It then writes gid and cnt, plus only the optional
 * keys whose values are non-zero or flagged.
 */
package com.tencent.tv.qie.qiedanmu.data.send;

import android.text.TextUtils;

import com.tencent.tv.qie.qiedanmu.core.DefaultSendBean;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import tv.douyu.misc.util.Constants;

public class SendGiftBean extends DefaultSendBean {

    public int gid;
    public int cnt;
    public int teamId;
    public int gameId;
    public int roomTemplate;
    public String voicePlayer;

    public SendGiftBean() {

    }

    public SendGiftBean(int gid, int cnt) {
        this.gid = gid;
        this.cnt = cnt;
    }

    public SendGiftBean(int gid, int cnt, int roomTemplate, String player) {
        this.gid = gid;
        this.cnt = cnt;
        this.roomTemplate = roomTemplate;
        this.voicePlayer = player;
    }

    @Override
    public byte[] parse() {
        if (!TextUtils.isEmpty(BattleInfoBean.id)) {
            // This parseInt is outside the try block, so a non-numeric battle id throws out of
            // parse().
            gameId = Integer.parseInt(BattleInfoBean.id);
            String res = Constants.SUPPORT_TEAM.get(BattleInfoBean.id);
            if (!TextUtils.isEmpty(res)) {
                this.teamId = Integer.parseInt(res);
            }
        }
        setOperation("DANMU_EVENT_1002");
        JSONObject json = new JSONObject();
        try {
            json.put("gid", this.gid);
            json.put("cnt", this.cnt);
            // Only roomTemplate 1 adds roomTemplate and voicePlayer; any other value leaves both
            // keys out.
            if(this.roomTemplate==1){
                json.put("roomTemplate", this.roomTemplate);
                json.put("voicePlayer", this.voicePlayer);
            }
            // Zero means unset, so zero teamId and gameId are omitted from the body.
            if (teamId != 0) {
                json.put("teamId", teamId);
            }
            if (gameId != 0) {
                json.put("gameId", this.gameId);
            }
            setBody(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.parse();
    }

    @Override
    public String toString() {
        return "SendGiftBean{" +
                "gid=" + gid +
                ", cnt=" + cnt +
                ", teamId=" + teamId +
                ", gameId=" + gameId +
                ", roomTemplate=" + roomTemplate +
                ", voicePlayer='" + voicePlayer + '\'' +
                '}';
    }
}
