/*
 * Snapshot of match progress: the current round and the round, field, line, win and give-up
 * statuses as ints, plus the loading call uid, next field status and round id as strings, each
 * bound from its snake_case key.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NbpkMatchStatusBean implements Serializable {
    @JSONField(name = "current_round")
    public int currentRound;
    @JSONField(name = "round_status")
    public int roundStatus;
    @JSONField(name = "field_status")
    public int fieldStatus;
    @JSONField(name = "line_status")
    public int lineStatus;
    /**
     * Starts at -1, so a payload lacking win_status leaves -1, which is distinct from any 0 the
     * data sends.
     */
    @JSONField(name = "win_status")
    public int winStatus = -1;
    @JSONField(name = "loading_cuid")
    public String loadingCallUid;
    @JSONField(name = "give_up_status")
    public int giveupStatus;
    /**
     * A String, unlike the int statuses above, so a missing value is null, not 0; toString prints
     * it without quotes.
     */
    @JSONField(name = "field_next_status")
    public String fieldNextStatus;
    @JSONField(name = "round_id")
    public String roundId;

    @Override
    public String toString() {
        return "NbpkMatchStatusBean{" +
                "currentRound=" + currentRound +
                ", roundStatus=" + roundStatus +
                ", fieldStatus=" + fieldStatus +
                ", lineStatus=" + lineStatus +
                ", winStatus=" + winStatus +
                ", loadingCallUid='" + loadingCallUid + '\'' +
                ", giveupStatus=" + giveupStatus +
                ", fieldNextStatus=" + fieldNextStatus +
                ", roundId='" + roundId + '\'' +
                '}';
    }
}
