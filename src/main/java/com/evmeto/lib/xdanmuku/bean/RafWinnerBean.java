package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One winner of a raffle or card collection. Winners are the same when their nicknames are, which
 * is how a list of winners is searched for the current user.
 */
public class RafWinnerBean implements Serializable {
    private String uid;
    private String nickname;
    private String level;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RafWinnerBean && TextUtils.equals(nickname, ((RafWinnerBean) o).nickname);
    }

    @Override
    public int hashCode() {
        return nickname == null ? 0 : nickname.hashCode();
    }
}
