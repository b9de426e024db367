/*
 * Holds three strings: nickname, num and praize, the last kept with that spelling so its accessors
 * are getPraize and setPraize. num is text, so arithmetic on it needs a parse first.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 乐答宝箱领取消息
 */
public class TasksChestGetInfoBean implements Serializable {

    private String nickname;
    private String num;
    private String praize;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPraize() {
        return praize;
    }

    public void setPraize(String praize) {
        this.praize = praize;
    }
}
