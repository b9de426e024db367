// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad server is reachable here, so every ad load
// ends with "no ad"; how an ad video plays.
package com.qq.e.ads.cfg;

public class VideoOption {
    private VideoOption() {
    }

    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
