// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served SDK's registerApp loads a native
// library the host cannot load; Weibo is not installed here and its requests fail (see WBAPIFactory).
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;
}
