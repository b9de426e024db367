// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat is not installed here,
// video content of a share.
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
