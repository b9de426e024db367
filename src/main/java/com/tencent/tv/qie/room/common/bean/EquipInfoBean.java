/*
 * Serializable detail record for an item. Most fields are strings, while join_fans_mark, maxCnt
 * and yuchi are ints and tags holds a GiftTagBean.
 */
package com.tencent.tv.qie.room.common.bean;

import com.tencent.tv.qie.room.model.bean.GiftTagBean;

import java.io.Serializable;

public class EquipInfoBean implements Serializable {

    public String type;
    public String intimate;
    public String description;
    public String intro;
    public String name;
    public String pcIcon;
    public String path;
    public String exp;
    public int join_fans_mark;
    public String mobIcon;
    public int maxCnt;
    public int yuchi;
    /**
     * Kept as a String while maxCnt is an int, so readers must parse it before doing arithmetic.
     */
    public String maxOverlayCnt;
    public String useRange;
    public String gifIcon;
    public String relId;
    public String directUse;
    public GiftTagBean tags;
}
