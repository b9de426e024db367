/*
 * Serializable pair of per-side gift data, teama and teamb, each a BattleTeamGiftInfoBean wrapping
 * a list of per-user entries; either side is null until set.
 */
package com.tencent.tv.qie.room.normal.bean;

import java.io.Serializable;

public class BattleGiftInfoBean implements Serializable {
    private BattleTeamGiftInfoBean teama;
    private BattleTeamGiftInfoBean teamb;

    public BattleTeamGiftInfoBean getTeama() {
        return teama;
    }

    public BattleTeamGiftInfoBean getTeamb() {
        return teamb;
    }

    public void setTeama(BattleTeamGiftInfoBean teama) {
        this.teama = teama;
    }

    public void setTeamb(BattleTeamGiftInfoBean teamb) {
        this.teamb = teamb;
    }
}
