// Stand-in for the Tencent ad SDK's report sender (com.tencent.ads.service): reports are dropped,
// so there is nothing to start.
package com.tencent.ads.service;

public class PingService {
    private static final PingService INSTANCE = new PingService();

    public static PingService getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
