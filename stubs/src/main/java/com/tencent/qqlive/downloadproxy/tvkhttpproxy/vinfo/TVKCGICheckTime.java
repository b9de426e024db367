// Stand-in for the TVK download proxy's server-time check (vinfo): the last server time, the
// device clock when it was taken, and the server's rand key, which signed requests use. The check
// CGI can't be reached here, so the check never succeeds and the values stay unset.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

public class TVKCGICheckTime {
    public static long mServerTime;
    public static long mElapsedRealTime;
    public static String mRandKey = "";
    private static final TVKCGICheckTime INSTANCE = new TVKCGICheckTime();

    public static TVKCGICheckTime getInstance() {
        return INSTANCE;
    }

    public boolean getIsSuccess() {
        return false;
    }

    public void executeRequest() {
    }
}
