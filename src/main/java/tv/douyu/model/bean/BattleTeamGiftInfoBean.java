/*
 * Wraps one team's gift list. getList returns the stored list itself, which is null until setList
 * or binding fills it.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;
import com.tencent.tv.qie.room.normal.bean.BattleTeamGiftListBean;

public class BattleTeamGiftInfoBean implements Serializable{


    private List<BattleTeamGiftListBean> list;

    public List<BattleTeamGiftListBean> getList() {
        return list;
    }

    public void setList(List<BattleTeamGiftListBean> list) {
        this.list = list;
    }


}
