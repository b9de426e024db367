// Stand-in for the Umeng share SDK (com.umeng.socialize): sharing and third-party sign-in
// are not rebuilt here; a WeChat mini program page to share.
package com.umeng.socialize.media;

public class UMMin extends UMediaObject {
    private final String url;
    private String userName;
    private String path;

    public UMMin(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
