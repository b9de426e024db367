/*
 * Pairs gift data for two sides, teama and teamb, each a BattleTeamGiftInfoBean. Either stays null
 * until set, so readers should check both before reading a list.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class BattleGiftInfoBean implements Serializable{

    private BattleTeamGiftInfoBean teama;
    private BattleTeamGiftInfoBean teamb;


    public BattleTeamGiftInfoBean getTeama() {
        return teama;
    }

    public void setTeama(BattleTeamGiftInfoBean teama) {
        this.teama = teama;
    }

    public BattleTeamGiftInfoBean getTeamb() {
        return teamb;
    }

    public void setTeamb(BattleTeamGiftInfoBean teamb) {
        this.teamb = teamb;
    }

}
