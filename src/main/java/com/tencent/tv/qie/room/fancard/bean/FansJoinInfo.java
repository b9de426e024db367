/*
 * Holds the result of joining a fan group: room and anchor ids, group name and picture, the
 * first_mark flag, and gift and prop ids and counts. Field names equal the JSON keys as they
 * stand, so fastjson binds them without annotations.
 */
package com.tencent.tv.qie.room.fancard.bean;

import java.io.Serializable;

public class FansJoinInfo implements Serializable {
    /**
     * room_id : 100
     * first_mark : 1
     * grft_prop_id : 30
     * group_pic : http://scpic.chinaz.net/files/pic/pic9/201505/apic12768.jpg
     * gift_id : 401200501
     * anchor_uid : 513812
     * gift_prop_num : 30
     * group_name : 群名
     * gift_silver_num : 100
     */

    public int room_id;
    public int first_mark;
    public int grft_prop_id;
    public String group_pic;
    public int gift_id;
    public int anchor_uid;
    public int gift_prop_num;
    public String group_name;
    public int gift_silver_num;
}
