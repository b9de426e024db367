/*
 * Serializable snapshot of a user's state in a room: private int and long fields behind getters
 * and setters, plus public fields with nested beans for guess, online reward, noble, fans and
 * bubble data. Four static nested classes describe those nested records. PayUserInfo is bound by
 * fastjson to the JSON key getPayUserInfo rather than a field-shaped name.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.room.fancard.bean.FansGroupInfoBean;
import com.tencent.tv.qie.room.fancard.bean.FansUserInfo;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.AdKingGuessBean;

public class PlayerUserBean implements Serializable {

    /**
     * followCheck, anchorKickCheck, sendStatus and checkAdmin are int codes read through getters;
     * the code gives them no named constants or ranges.
     */
    private int followCheck;


    private int anchorKickCheck;

    private int sendStatus;
    private int checkAdmin;

    /**
     * limitTime and kickLimitTime are long values with no unit stated in the code; they are stored
     * and returned unchanged.
     */
    private long limitTime;

    private long kickLimitTime;

    /**
     * 关闭状态
     * 声音游戏直播间：1登录关闭 2预约关闭 3宵禁关闭
     * 电台直播间：4登录关闭 5预约关闭 6宵禁关闭
     */
    public int close_status;

    /**
     * 隐藏状态
     */
    public int hide;
    /**
     * 是否互动游戏   0=未开通   1=开通
     */
    public int is_multibit;
    /**
     * 竞猜信息
     */
    public AdKingGuessBean kguess;
    /**
     * 闯关信息
     */
    public OnlineRewardBean onlineReward;

    /**
     * 贵族信息
     */
    public NobleInfo noble_ext;

    /**
     * 违规状态 0=未违规 1=违规 2=提示
     */
    public int violation_status;

    /**
     * 粉丝值
     */
    public FansInfo fansinfo;

    //土豪买票信息
    @JSONField(name = "getPayUserInfo")
    private PayUserInfo payUserInfo;

    //气泡
    public List<BubbleInfo> bubble;


    /**
     * Static, so instances need no enclosing PlayerUserBean; a plain public-field record for one
     * bubble entry.
     */
    public static class BubbleInfo {
        public int bubble_no;
        public String bubble_name;
        public long bubble_valid_timestamp;
    }

    public static class NobleInfo {
        public int noble_level;
        public String noble_name;
        public String noble_icon;
    }

    /**
     * groupInfo is bound to the group_info key through JSONField, while user_info uses its field
     * name directly.
     */
    public static class FansInfo {
        public FansUserInfo user_info;
        @JSONField(name = "group_info")
        public FansGroupInfoBean groupInfo;
    }

    /**
     * Holds only int flags and an int supTime, whereas PayInfo keeps sup_time as a long.
     */
    public static class PayUserInfo {
        private int isBuy;//1用户是否购票 0用户未购票

        private int isWatch; // 1可以购票 0不可购票

        private int isAllowWatch;//1用户可观看 0用户不可观看

        private int supTime;

        public int getIsAllowWatch() {
            return isAllowWatch;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public int getIsWatch() {
            return isWatch;
        }

        public int getSupTime() {
            return supTime;
        }

        public void setIsAllowWatch(int isAllowWatch) {
            this.isAllowWatch = isAllowWatch;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public void setIsWatch(int isWatch) {
            this.isWatch = isWatch;
        }

        public void setSupTime(int supTime) {
            this.supTime = supTime;
        }
    }

    public int getAnchorKickCheck() {
        return anchorKickCheck;
    }

    public int getCheckAdmin() {
        return checkAdmin;
    }

    public int getFollowCheck() {
        return followCheck;
    }

    public long getKickLimitTime() {
        return kickLimitTime;
    }

    public long getLimitTime() {
        return limitTime;
    }

    /**
     * Returns the object filled from the getPayUserInfo key, or null when that key was absent.
     */
    public PayUserInfo getPayUserInfo() {
        return payUserInfo;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setAnchorKickCheck(int anchorKickCheck) {
        this.anchorKickCheck = anchorKickCheck;
    }

    public void setCheckAdmin(int checkAdmin) {
        this.checkAdmin = checkAdmin;
    }

    public void setFollowCheck(int followCheck) {
        this.followCheck = followCheck;
    }

    public void setKickLimitTime(long kickLimitTime) {
        this.kickLimitTime = kickLimitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public void setPayUserInfo(PayUserInfo payUserInfo) {
        this.payUserInfo = payUserInfo;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

}
