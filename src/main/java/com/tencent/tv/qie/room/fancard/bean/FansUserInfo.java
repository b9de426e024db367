/*
 * Describes the viewing user's fan card state for the current room and across all of their groups.
 * The intimacy fields hold grade and progress numbers, the wear_card_src fields describe the card
 * being worn and the room it came from, and fans_list carries one UserFansCardListBean per card.
 * Fields are named after the JSON keys, so fastjson binds them by name with no annotations.
 */
package com.tencent.tv.qie.room.fancard.bean;

import java.io.Serializable;
import java.util.List;

public class FansUserInfo implements Serializable {
    /**
     * current_group_grade_id : 1
     * current_user_grade_intimacy : 1
     * current_user_next_grade_intimacy : 1
     * current_day_received_gifts : true
     * wear_card_src_room_id : 1
     * current_user_total_intimacy : 1
     * group_name : 测试群粉丝
     * wear_card_src_room_show_status : 1
     * wear_card_src_room_show_type : 1
     * wear_card_src_uid : 0
     * join_current_group_mark : false
     * current_grade_total_intimacy : 25000000
     * current_day_intimacy : 0
     * has_any_card_mark : true
     * wear_card_src_room_show_style : 2
     * current_grade_next_intimacy : 25000000
     * wear_card_src_nickname :
     * current_grade : 5
     * group_id : 1
     * current_room_group_pic : http://scpic.chinaz.net/files/pic/pic9/201505/apic12768.jpg
     * wear_current_room_mark : true
     * fans_list : [{"uid":100002,"anchor_nickname":"直播主播","group_name":"测试群星班","wear_mark":true,"current_user_total_intimacy":100000000,"anchor_uid":100003,"wear_action":1,"room_show_status":1,"room_cate_id":5,"current_user_next_grade_intimacy":20000000,"current_grade_next_intimacy":1000,"current_grade":1,"room_id":int,"group_pic":"image","current_user_grade_intimacy":10000,"room_show_type":1,"group_id":1,"room_show_style":1,"current_grade_total_intimacy":1000},{"uid":100002,"anchor_nickname":"直播主播","group_name":"测试群粉丝","wear_mark":false,"current_user_total_intimacy":100000000,"anchor_uid":100004,"wear_action":0,"room_show_status":1,"room_cate_id":1,"current_user_next_grade_intimacy":20000000,"current_grade_next_intimacy":25000000,"current_grade":5,"room_id":2,"group_pic":"http://scpic.chinaz.net/files/pic/pic9/201505/apic12768.jpg","current_user_grade_intimacy":1,"room_show_type":1,"group_id":1,"room_show_style":2,"current_grade_total_intimacy":25000000},{"uid":100002,"anchor_nickname":"直播主播强","group_name":"测试群游侠班","wear_mark":false,"current_user_total_intimacy":100000000,"anchor_uid":100005,"wear_action":0,"room_show_status":1,"room_cate_id":1,"current_user_next_grade_intimacy":20000000,"current_grade_next_intimacy":20000000,"current_grade":4,"room_id":3,"group_pic":"http://scpic.chinaz.net/files/pic/pic9/201505/apic12768.jpg","current_user_grade_intimacy":15000000,"room_show_type":1,"group_id":1,"room_show_style":2,"current_grade_total_intimacy":100000000},{"uid":100002,"anchor_nickname":"直播主播牛","group_name":"测试群游侠班","wear_mark":false,"current_user_total_intimacy":100000000,"anchor_uid":100006,"wear_action":0,"room_show_status":1,"room_cate_id":1,"current_user_next_grade_intimacy":20000000,"current_grade_next_intimacy":20000000,"current_grade":4,"room_id":3,"group_pic":"http://scpic.chinaz.net/files/pic/pic9/201505/apic12768.jpg","current_user_grade_intimacy":15000000,"room_show_type":1,"group_id":1,"room_show_style":2,"current_grade_total_intimacy":100000000}]
     * user_card_total : 4
     * current_room_group_grade_id : 0
     * current_day_intimacy_limit : 0
     */

    public boolean current_group_grade_id;
    /**
     * Intimacy values are plain int; the sample's largest, 100000000, sits well inside int's limit
     * of about 2.1 billion.
     */
    public int current_user_grade_intimacy;
    public int current_user_next_grade_intimacy;
    /**
     * Boolean flags take the JSON true or false directly; an absent key leaves them false.
     */
    public boolean current_day_received_gifts;
    public int current_user_total_intimacy;
    public String group_name;
    public int current_day_intimacy;
    public boolean has_any_card_mark;
    public int current_grade_next_intimacy;
    public int current_grade;
    public int group_id;
    public String group_pic;
    public boolean wear_current_room_mark;
    /**
     * In the sample user_card_total is 4, matching the four entries in fans_list.
     */
    public int user_card_total;

    //挂戴
    public boolean wear_any_card_mark;
    /**
     * Declared as String although the sample shows a number, so callers compare this id as text.
     */
    public String wear_card_src_room_id;
    public int wear_card_src_room_show_status;
    public int wear_card_src_room_show_type;
    public String wear_card_src_uid;
    public boolean join_current_group_mark;
    public int current_grade_total_intimacy;
    /**
     * Held as String while the sibling show_status and show_type are int, so compare it as text.
     */
    public String wear_card_src_room_show_style;
    public String wear_card_src_nickname;
    public int current_day_intimacy_limit;
    public String current_room_group_pic;

    /**
     * Not in the sample; it stays 0 when the key is missing.
     */
    public int wear_card_src_room_cate_id;

    /**
     * Stays null when the key is missing, so check it before iterating; each element maps one
     * object of the sample array.
     */
    public List<UserFansCardListBean> fans_list;

}
