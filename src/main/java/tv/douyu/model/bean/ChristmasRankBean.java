/*
 * Serializable row of four string fields, user id, nickname, exp and level, each with a plain
 * getter and setter and no parsing.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 圣诞活动贡献榜的一行
 */
public class ChristmasRankBean implements Serializable {

    private String user_id;
    private String nickname;
    /**
     * exp and level are strings, so ordering rows by them as text puts "10" before "9"; they must
     * be parsed before numeric comparison.
     */
    private String exp;
    private String level;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
