// Stand-in for the TVK download proxy's plain file download order: the file's address and the
// download type.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

public class TVKFileDownloadParam {
    private final String url;
    private final int dltype;

    public TVKFileDownloadParam(String url, int dltype) {
        this.url = url;
        this.dltype = dltype;
    }

    public String getUrl() {
        return url;
    }

    public int getdltype() {
        return dltype;
    }
}
