/*
 * Serializable record of one joined participant: call id, room id, join status and status, user
 * and team names, a score and the player uid, mapped from snake_case keys by fastjson annotations.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NbpkRecruiterBean implements Serializable {
    @JSONField(name = "call_id")
    public String callId;
    @JSONField(name = "room_id")
    public String roomID;
    @JSONField(name = "join_status")
    public int joinStatus;
    /**
     * No annotation, so it binds under the key status, separate from join_status above.
     */
    public int status;
    @JSONField(name = "user_name")
    public String userName;
    @JSONField(name = "team_name")
    public String teamName;
    /**
     * Kept as a String, so numeric use needs parsing and a null check.
     */
    public String score;
    /**
     * Bound from key player_id even though the field is named playerUid.
     */
    @JSONField(name = "player_id")
    public String playerUid;

    @Override
    public String toString() {
        return "NbpkRecruiterBean{" +
                "callId='" + callId + '\'' +
                ", roomID='" + roomID + '\'' +
                ", joinStatus=" + joinStatus +
                ", status=" + status +
                ", userName='" + userName + '\'' +
                ", teamName='" + teamName + '\'' +
                ", score='" + score + '\'' +
                ", playerUid='" + playerUid + '\'' +
                '}';
    }
}
