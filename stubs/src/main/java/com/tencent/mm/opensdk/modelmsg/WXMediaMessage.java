// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat is not installed here,
// the message a share request carries.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    /** The content of a message: text, image, video or web page. */
    public interface IMediaObject {
    }
}
