// Stand-in for the TVK player SDK's viewer account: the uin and login cookie the player is opened with.
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKUserInfo {
    private final String uin;
    private final String loginCookie;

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
}
