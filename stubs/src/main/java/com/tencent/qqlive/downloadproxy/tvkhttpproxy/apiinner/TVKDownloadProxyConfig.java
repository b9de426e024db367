// Stand-in for the TVK download proxy's configuration holder: keeps the server configuration
// texts the player hands on; the proxy engine that would read them can't run here.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public class TVKDownloadProxyConfig {
    private static final TVKDownloadProxyConfig INSTANCE = new TVKDownloadProxyConfig();
    private String serverConfig;
    private String updateServerConfig;

    public static TVKDownloadProxyConfig getInstance() {
        return INSTANCE;
    }

    public void setServerConfig(String serverConfig) {
        this.serverConfig = serverConfig;
    }

    public void setUpdateServerConfig(String updateServerConfig) {
        this.updateServerConfig = updateServerConfig;
    }
}
