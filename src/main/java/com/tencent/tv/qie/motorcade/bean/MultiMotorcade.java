/*
 * Wraps one row of a mixed list for the multi-type adapter: a title row that carries only text, or
 * a joined or unjoined row that carries a MotorcadeInfoBean. The three static factories set type
 * together with the one payload field that type reads, so the other payload field stays null.
 * getItemType hands the type to the adapter, which uses it to pick a row layout.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiMotorcade implements MultiItemEntity {

    /**
     * These are the row kinds returned by getItemType; a plain new MultiMotorcade() keeps type 0,
     * which matches none of them.
     */
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_JOINED = 2;
    public static final int ITEM_TYPE_UNJOIN = 3;

    private int type;
    private String title;
    private MotorcadeInfoBean motorcadeInfo;

    public static MultiMotorcade createTitle(String title) {
        MultiMotorcade multiMotorcade = new MultiMotorcade();
        multiMotorcade.type = ITEM_TYPE_TITLE;
        multiMotorcade.title = title;
        return multiMotorcade;
    }

    public static MultiMotorcade createJoined(MotorcadeInfoBean data) {
        MultiMotorcade multiMotorcade = new MultiMotorcade();
        multiMotorcade.type = ITEM_TYPE_JOINED;
        multiMotorcade.motorcadeInfo = data;
        return multiMotorcade;
    }

    public static MultiMotorcade createUnJoined(MotorcadeInfoBean data) {
        MultiMotorcade multiMotorcade = new MultiMotorcade();
        multiMotorcade.type = ITEM_TYPE_UNJOIN;
        multiMotorcade.motorcadeInfo = data;
        return multiMotorcade;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public MotorcadeInfoBean getMotorcadeInfo() {
        return motorcadeInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setMotorcadeInfo(MotorcadeInfoBean motorcadeInfo) {
        this.motorcadeInfo = motorcadeInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
