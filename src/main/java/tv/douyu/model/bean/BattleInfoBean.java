/*
 * Models one battle state: two teams, the game id, the update type, the winning team, and the
 * winning anchor and user records. Plain accessors store and return each value unchanged.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import com.tencent.tv.qie.room.model.bean.BattleWinnerInfoBean;

public class BattleInfoBean implements Serializable{

    /**
     * Static, so one slot is shared by every caller in the process. Nothing in this class writes
     * it, and it stays null until other code assigns it.
     */
    public static BattleInfoBean battleInfoBean;

    private BattleTeamInfoBean teama;
    private BattleTeamInfoBean teamb;
    private String game_id;
    private String update_type;
    private String win_team;

    private BattleWinnerInfoBean win_anchor;
    private BattleWinnerInfoBean win_user;
    /**
     * Exposed as the property type through getType and setType rather than under its field name;
     * it is 0 until set.
     */
    private int mType;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public BattleTeamInfoBean getTeama() {
        return teama;
    }

    public void setTeama(BattleTeamInfoBean teama) {
        this.teama = teama;
    }

    public BattleTeamInfoBean getTeamb() {
        return teamb;
    }

    public void setTeamb(BattleTeamInfoBean teamb) {
        this.teamb = teamb;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    public String getWin_team() {
        return win_team;
    }

    public void setWin_team(String win_team) {
        this.win_team = win_team;
    }

    public BattleWinnerInfoBean getWin_anchor() {
        return win_anchor;
    }

    public void setWin_anchor(BattleWinnerInfoBean win_anchor) {
        this.win_anchor = win_anchor;
    }

    public BattleWinnerInfoBean getWin_user() {
        return win_user;
    }

    public void setWin_user(BattleWinnerInfoBean win_user) {
        this.win_user = win_user;
    }

}
