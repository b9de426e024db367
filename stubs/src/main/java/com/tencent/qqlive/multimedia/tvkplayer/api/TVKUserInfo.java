// Stand-in for the TVK player SDK's viewer account: the uin and login cookie the player is opened with.
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKUserInfo {
    private final String uin;
    private final String loginCookie;

    /** No viewer signed in. */
    public TVKUserInfo() {
        this(null, null);
    }

    public TVKUserInfo(String uin, String loginCookie) {
        this.uin = uin;
        this.loginCookie = loginCookie;
    }

    public String getUin() {
        return uin;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    /** How the viewer signed in. */
    public enum LoginType {
        LOGIN_QQ,
        LOGIN_WX
    }

    /** The viewer signed in with a uin counts as a QQ login; without one there is no login. */
    public LoginType getLoginType() {
        return uin == null || uin.isEmpty() ? null : LoginType.LOGIN_QQ;
    }

    /** No video account or WeChat id is given here. */
    public String getVUserId() {
        return "";
    }

    public String getWxOpenID() {
        return "";
    }

    public boolean isVip() {
        return false;
    }

    /** The viewer's paid kind. */
    public enum VipType {
        NONE,
        SUPPLEMENT_CARD
    }

    public VipType getVipType() {
        return VipType.NONE;
    }

    /** The app signs viewers in with a uin and cookie only: no OAuth token, open id, key or pf. */
    public String getAccessToken() {
        return "";
    }

    public String getOpenId() {
        return "";
    }

    public String getOauthConsumeKey() {
        return "";
    }

    public String getPf() {
        return "";
    }
}
