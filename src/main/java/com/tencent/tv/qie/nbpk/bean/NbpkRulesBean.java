/*
 * Serializable rule set for a session: time type, duration, round count, flow type and game type
 * as ints, plus match and line ids, a start time and current time, and a QR code path, each mapped
 * from a snake_case key.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NbpkRulesBean implements Serializable {
    @JSONField(name = "time_type")
    public int timeType;
    public int duration;
    @JSONField(name = "round_num")
    public int roundNum;
    /**
     * Starts at 1, so a payload lacking flow_type leaves 1 rather than 0.
     */
    @JSONField(name = "flow_type")
    public int flowType = 1;
    /**
     * Bound from key game_id although the field is named matchId.
     */
    @JSONField(name = "game_id")
    public String matchId;
    @JSONField(name = "line_id")
    public String lineId;
    @JSONField(name = "loading_player_start_time")
    public Long startTime;
    @JSONField(name = "current_time")
    public Long currentTime;
    @JSONField(name = "game_type")
    public int gameType;
    @JSONField(name = "qrcode_path")
    public String qrcodePath;


    @Override
    public String toString() {
        return "NbpkRulesBean{" +
                "timeType=" + timeType +
                ", duration=" + duration +
                ", roundNum=" + roundNum +
                ", flowType=" + flowType +
                ", matchId='" + matchId + '\'' +
                ", lineId='" + lineId + '\'' +
                ", startTime=" + startTime +
                ", currentTime=" + currentTime +
                ", gameType=" + gameType +
                ", qrcodePath='" + qrcodePath + '\'' +
                '}';
    }
}
