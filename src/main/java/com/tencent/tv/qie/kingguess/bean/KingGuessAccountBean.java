/*
 * Fastjson holder for account figures, mapping the total_beans, win_beans, rank and reward keys
 * onto camelCase properties. It carries the same four keys as KingGuessMainInfoBean.UserInfoBean.
 * Total beans and rank are ints, while win beans and reward stay strings as received.
 */
package com.tencent.tv.qie.kingguess.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class KingGuessAccountBean {
    @JSONField(name = "total_beans")
    private int totalBeans;
    @JSONField(name = "win_beans")
    private String winBeans;
    @JSONField(name = "rank")
    private int rank;
    @JSONField(name = "reward")
    private String reward;

    public int getRank() {
        return rank;
    }

    public String getReward() {
        return reward;
    }

    public int getTotalBeans() {
        return totalBeans;
    }

    public String getWinBeans() {
        return winBeans;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTotalBeans(int totalBeans) {
        this.totalBeans = totalBeans;
    }

    public void setWinBeans(String winBeans) {
        this.winBeans = winBeans;
    }
}
