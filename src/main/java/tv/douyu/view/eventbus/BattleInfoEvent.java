/*
 * Pairs an int type with a BattleInfoBean for battle updates.
 */
package tv.douyu.view.eventbus;

import tv.douyu.model.bean.BattleInfoBean;

public class BattleInfoEvent {

    /**
     * Both fields start unset, at 0 and null, until the setters run, because there is no
     * constructor that fills them.
     */
    private int type;
    private BattleInfoBean battleInfoBean;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BattleInfoBean getBattleInfoBean() {
        return battleInfoBean;
    }

    public void setBattleInfoBean(BattleInfoBean battleInfoBean) {
        this.battleInfoBean = battleInfoBean;
    }
}
