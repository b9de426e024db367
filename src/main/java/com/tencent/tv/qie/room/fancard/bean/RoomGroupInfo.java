package com.tencent.tv.qie.room.fancard.bean;

import java.io.Serializable;

/**
 * Every count here is a String. week_intimacy can carry text, as the sample's prefix shows, so do
 * not parse it directly as a number.
 */
public class RoomGroupInfo implements Serializable {
    /**
     * week_intimacy : 24小时内0
     * week_rank : 3
     * total_num : 7889
     * fans_name : 测试群粉丝
     * week_num : 1234
     * anchor_uid : 100004
     * opened_mark : true
     * join_mark : true
     * group_pic : http://scpic.chinaz.net/files/pic/pic9/201505/apic12768.jpg
     */

    public String week_intimacy;
    public String week_rank;
    public String total_num;
    public String fans_name;
    public String week_num;
    public String anchor_uid;
    public boolean opened_mark;
    public boolean join_mark;
    public String group_pic;
}
