package com.tencent.tv.qie.welfare.bean;

import com.tencent.tv.qie.usercenter.user.bean.EggRewardAdConfigBean;

import java.io.Serializable;

/**
 * The user's welfare state: level and experience, today's sign-in, the goose-egg reward video
 * settings, and whether the sign-in and video parts are on (1).
 */
public class WelfareUserInfoBean implements Serializable {
    public ExpInfo exp;
    public String sign_status;
    public EggRewardAdConfigBean edan;
    public int edanSwitchSign;
    public int edanSwitchIncentiveVideo;

    public static class ExpInfo implements Serializable {
        public String lv;
        public String expscore;
        public String current_score;
        public String next_score;
        public String edan;
    }
}
