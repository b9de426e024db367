/*
 * Holds the server's old-user identification result: the old-user flag, the nickname, whether a
 * restart reward was granted, and the reward items to display. Both flags arrive as strings, and
 * the two helper checks turn them into booleans.
 */
package com.tencent.tv.qie.olduser;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class OldUserIdentBean implements Serializable {

    private String is_old_user;
    private String nickname;
    private String restart_reward;                   //是否获得重启奖励  1是
    private List<OldUserRestartRewardConfigBean> restart_reward_config;  //重启奖励


    public String getIs_old_user() {
        return is_old_user;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRestart_reward() {
        return restart_reward;
    }

    public List<OldUserRestartRewardConfigBean> getRestart_reward_config() {
        return restart_reward_config;
    }

    public void setIs_old_user(String is_old_user) {
        this.is_old_user = is_old_user;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRestart_reward(String restart_reward) {
        this.restart_reward = restart_reward;
    }

    public void setRestart_reward_config(List<OldUserRestartRewardConfigBean> restart_reward_config) {
        this.restart_reward_config = restart_reward_config;
    }

    /**
     * Returns true only when the flag is exactly "1". Null, empty or any other value gives false,
     * because TextUtils.equals accepts null.
     */
    public Boolean isOldUser() {
        return TextUtils.equals(is_old_user, "1");

    }

    /**
     * Applies the same rule to the restart reward flag, where "1" means the reward was granted.
     */
    public Boolean isRestartReward() {
        return TextUtils.equals(restart_reward, "1");
    }
}
