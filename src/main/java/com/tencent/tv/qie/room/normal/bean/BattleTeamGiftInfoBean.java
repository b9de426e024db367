/*
 * Serializable wrapper around one team's list of BattleTeamGiftListBean entries; the getter
 * returns the stored list itself, which is null until set.
 */
package com.tencent.tv.qie.room.normal.bean;

import java.io.Serializable;
import java.util.List;

public class BattleTeamGiftInfoBean implements Serializable{
    private List<BattleTeamGiftListBean> list;

    public List<BattleTeamGiftListBean> getList() {
        return list;
    }

    public void setList(List<BattleTeamGiftListBean> list) {
        this.list = list;
    }
}
