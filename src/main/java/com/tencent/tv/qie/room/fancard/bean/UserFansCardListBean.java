/*
 * Describes one fan card in the user's list: its anchor, group name and picture, the room it
 * belongs to, whether it is worn, and its grade and intimacy numbers. Fields match the JSON keys
 * by name; sample keys with no field, such as wear_action, are dropped when parsed.
 */
package com.tencent.tv.qie.room.fancard.bean;

import java.io.Serializable;

public class UserFansCardListBean implements Serializable {

    /**
     * uid : 100002
     * anchor_nickname : 直播主播
     * group_name : 测试群星班
     * wear_mark : true
     * current_user_total_intimacy : 100000000
     * anchor_uid : 100003
     * wear_action : 1
     * room_show_status : 1
     * room_cate_id : 5
     * current_user_next_grade_intimacy : 20000000
     * current_grade_next_intimacy : 1000
     * current_grade : 1
     * room_id : int
     * group_pic : image
     * current_user_grade_intimacy : 10000
     * room_show_type : 1
     * group_id : 1
     * room_show_style : 1
     * current_grade_total_intimacy : 1000
     */

    public String uid;
    public String anchor_nickname;
    public String group_name;
    /**
     * In the FansUserInfo sample only the first entry has wear_mark true.
     */
    public boolean wear_mark;
    public int current_user_total_intimacy;
    public String anchor_uid;
    public int room_show_status;
    public int room_cate_id;
    public int current_user_next_grade_intimacy;
    public int current_grade_next_intimacy;
    public int current_grade;
    /**
     * room_id is a String, so the room is kept as whatever text the server sends.
     */
    public String room_id;
    public String group_pic;
    public int current_user_grade_intimacy;
    public int room_show_type;
    public int group_id;
    public String room_show_style;
    public int current_grade_total_intimacy;
}
