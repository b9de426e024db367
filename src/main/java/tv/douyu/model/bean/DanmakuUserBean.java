/*
 * Serializable holder for six string values, uid, nick, ip, pg, rg and token, with a getter and
 * setter for each and no parsing or checks.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 点播弹幕服务器的登录信息
 */
public class DanmakuUserBean implements Serializable {

    private String uid;
    private String nick;
    /**
     * Stored as one string; nothing here splits out a port or checks its form.
     */
    private String ip;
    private String pg;
    private String rg;
    /**
     * The token is a plain field, so it goes into any serialized copy of this bean.
     */
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
