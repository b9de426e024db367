// Stand-in for the Tencent ad SDK's report address of an ad item (com.tencent.ads.data).
package com.tencent.ads.data;

public class ReportItem {
    private String url;

    public ReportItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
