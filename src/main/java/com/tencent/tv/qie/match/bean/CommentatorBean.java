/*
 * Serializable holder for a commentator's avatar, nickname and role, reached only through plain
 * getters and setters.
 */
package com.tencent.tv.qie.match.bean;

import java.io.Serializable;

/**
 * 主播bean
 */
public class CommentatorBean implements Serializable {
    private String logo;//用户头像

    private String nick;//昵称

    private String role;//评论员/已认证达人

    public String getLogo() {
        return logo;
    }

    public String getNick() {
        return nick;
    }

    public String getRole() {
        return role;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
