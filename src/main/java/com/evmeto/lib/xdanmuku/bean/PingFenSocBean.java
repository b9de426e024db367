/*
 * Scoring-round message of type GSN, with public fields filled from the raw map through
 * MessagePack.getPingFenInfo. getUser_ident classifies the current uid against referee_list and
 * player_list. isReferee combines that role with referee_type and login state to give its answer.
 */
package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.user.manager.UserInfoManger;

public class PingFenSocBean extends Response implements Serializable {
    public String frequency_no;//频次id-降序
    public String grade_id;//房间号
    public String grade_name;//抽奖名称
    public String grade_desc;//抽奖描述
    public float plan_cap;//分数上限
    public int grade_model;//打分方式 1.自定义 2：点星星
    public int referee_type;//裁判或者人员名单类型打分 0：自定义人员名单，1：自定义裁判名单，2：无限制
    public List<String> referee_list;//裁判或者人员名单
    public int plan_type; //投放类型 0表示定时，1表示定时循环 2表示名单循环
    public int plan_time;// 如果00，则表示没有计时器，如果>0，则表示计时时间，秒为单位
    public List<String> plan_model;//数组，投放方式：0表示silver，1表示gold, 2表示strength，3表示weight，4表示泡泡值,
    public int plan_order;//抽取规则（0先进先出,1后进先出,2:任意一人）
    public int grade_status;//抽奖状态:1为开启打分，0为关闭打分
    public String take_turn_no;//打分项id
    public List<PingFenMemberScore> player_list;//打分的成员中奖名单信息
    public int grade_type;//类型 0：常驻，1：活动


    public int dataSource = 0;
    public int user_ident = -1; // -1未确定身份，0 表示普通用户，1表示选手，2表示评委

    public PingFenSocBean(HashMap<String, String> data) {
        super(data);
        mType = Type.GSN;
        MessagePack.getPingFenInfo(this,data);
    }

    public PingFenSocBean(){
        super();
    }

    /**
     * While user_ident is -1 the role is worked out afresh on each call and never stored. A uid in
     * referee_list gives 2 before player_list is checked, so a uid in both lists gives 2; a match
     * on player_uid gives 1; otherwise 0. Any other stored value is returned as is.
     */
    public int getUser_ident(){
        if (user_ident == -1){
            String uid = UserInfoManger.getInstance().getUid();
            if (isIn(uid,referee_list)) return 2;
            if (player_list != null) {
                for (PingFenMemberScore memberScore : player_list) {
                    if (TextUtils.equals(memberScore.player_uid,uid)){
                        return 1;
                    }
                }
            }
            return 0;
        }
        return user_ident;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null uid matches a null entry; a null list
     * gives false.
     */
    public static boolean isIn(String uid, List<String> list) {
        if (list != null){
            for (String s : list) {
                if (TextUtils.equals(s,uid)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false when the user is not logged in or referee_type is outside 0 to 2. Type 0 needs
     * role 2, type 1 needs role 0, and type 2 accepts any role but 1. For example, under type 2 a
     * uid found only in player_list gets role 1 and false.
     */
    public boolean isReferee(){
        if(UserInfoManager.Companion.getInstance().hasLogin()) {
            // 自定义人员打分
            if (referee_type == 0) {
                if (getUser_ident() == 2) {
                    return true;
                }
            } else if (referee_type == 1) {
                if (getUser_ident() == 0) {
                    return true;
                }
            } else if (referee_type == 2) {
                if (getUser_ident() != 1) {
                    return true;
                }
            }
        }
        return false;
    }
}
