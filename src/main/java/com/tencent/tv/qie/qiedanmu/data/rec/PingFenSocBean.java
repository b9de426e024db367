/*
 * Describes a scoring round and works out the current user's role in it. getUser_ident returns
 * user_ident once it is set; otherwise it derives the role from QieDanmuManager.getUid: 2 for a
 * referee, 1 for a listed player, 0 for anyone else. isReferee then combines that role with
 * referee_type to decide whether the user may score.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import android.text.TextUtils;

import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;

import java.io.Serializable;
import java.util.List;

public class PingFenSocBean implements Serializable {

    public int grade_type;//评分标准 1--10分 ，2--5分
    public int grade_model;
    public String take_turn_no;
    public String frequency_no;
    public float plan_cap;
    public List<String> plan_model;
    public int plan_order;
    public int plan_time;
    public int plan_type;
    public List<String> referee_list;
    public int referee_type;
    public List<PingFenMemberScore> player_list;
    public String grade_id;
    public String grade_name;
    public String grade_desc;
    public int grade_status;


    /**
     * Compares with TextUtils.equals, so a null uid matches a null entry; a null list gives false.
     */
    public static boolean isIn(String uid, List<String> uids) {
        if (uids != null) {
            for (String str : uids) {
                if (TextUtils.equals(str, uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int user_ident = -1;
    public int dataSource = 0;//0-9 直播间拉流中向服务器获取    10-系统自动拉取的历史数据

    public int getUser_ident() {
        // -1 means unset; referees are checked before players, so a uid in both lists gets 2.
        if (user_ident == -1) {
            String uid = QieDanmuManager.getUid();
            if (isIn(uid, referee_list)) {
                return 2;
            }//如果在评委列表
            if (player_list != null) {
                for (PingFenMemberScore p :
                        player_list) {
                    if (TextUtils.equals(p.player_uid, uid)) {
                        return 1;
                    }
                }
            }
            return 0;
        } else {
            return user_ident;
        }
    }

    /**
     * 判断自己是能不能打分的评委
     */
    public boolean isReferee() {
        String uid = QieDanmuManager.getUid();
        if (TextUtils.isEmpty(uid))
            return false;

        // Type 0 admits only referees, 1 only users in neither list, 2 anyone but players; e.g. a
        // referee under type 1 gets false, and any other type gives false.
        if (referee_type == 0) {
            return getUser_ident() == 2;
        } else if (referee_type == 1) {
            return getUser_ident() == 0;
        } else if (referee_type == 2) {
            return getUser_ident() != 1;
        }
        return false;
    }
}
