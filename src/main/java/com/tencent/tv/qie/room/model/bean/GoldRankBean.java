/*
 * Serializable holder of seven public strings: a switch value, two rank values and four image URL
 * strings.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class GoldRankBean implements Serializable {

    public String goldRankSwitch;
    public String entryImgUrl;
    public String rankMonth;
    public String rankWeek;
    public String roomWeekImgUrl;
    public String roomMonthImgUrl;
    public String listWeekImgUrl;

}
